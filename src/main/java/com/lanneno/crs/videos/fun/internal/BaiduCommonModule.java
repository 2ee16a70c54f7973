/*
 * Native module BaiduStatistics. Its page, event, update-check and ad-entry methods only write log
 * lines. commitAdInfo and getAdAccountInfo keep an ad account's id, nick and info string in
 * private SharedPreferences named after the module.
 */
package com.lanneno.crs.videos.fun.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.lanneno.crs.videos.fun.Logger;

/**
 * 百度统计模块，提供页面统计等与App的交互接口
 */
public class BaiduCommonModule extends ReactContextBaseJavaModule {

    public BaiduCommonModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "BaiduStatistics";
    }

    @ReactMethod
    public void onPageStart(String pageName) {
        Logger.info(getName(), "页面启动：" + pageName);
    }

    @ReactMethod
    public void onPageEnd(String pageName) {
        Logger.info(getName(), "页面关闭：" + pageName);
    }

    @ReactMethod
    public void onEvent(String eventName, String label) {
        Logger.info(getName(), "事件统计：" + eventName + "，" + label);
    }

    @ReactMethod
    public void checkUpdate() {
        Logger.info(getName(), "检测应用版本");
    }

    @ReactMethod
    public void goAdViews() {
        Logger.info(getName(), "点击广告赚钱");
    }

    @ReactMethod
    public void commitAdInfo(String baiduId, String nick, String accountInfo, Callback callback) {
        // Committing null for a field removes it, so getAdAccountInfo then returns null for that
        // field.
        Logger.info(getName(), "提交广告账户：" + baiduId);
        // commit writes synchronously, so the callback comes once the values are kept.
        adAccount().edit()
                .putString("baiduId", baiduId)
                .putString("nick", nick)
                .putString("accountInfo", accountInfo)
                .commit();
        // The callback is invoked with no arguments.
        callback.invoke();
    }

    @ReactMethod
    public void getAdAccountInfo(Callback callback) {
        SharedPreferences account = adAccount();
        // Values come back in the order baiduId, nick, accountInfo, and any value never committed
        // is null.
        callback.invoke(account.getString("baiduId", null), account.getString("nick", null),
                account.getString("accountInfo", null));
    }

    private SharedPreferences adAccount() {
        // The preferences file name is the module name, BaiduStatistics, and private mode limits
        // the file to this app.
        return getReactApplicationContext().getSharedPreferences(getName(), Context.MODE_PRIVATE);
    }
}
