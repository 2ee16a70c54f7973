/*
 * Single React Native activity that hosts the JS component CResourceSearch with developer support
 * turned off. On creation it starts the analytics agent and initializes AdViewPool with itself,
 * and it reports resume and pause to that agent. Its native host is built lazily and lists the
 * main, lang and ad view packages.
 */
package com.lanneno.crs.videos.fun;

import android.os.Bundle;

import com.galsavel.react.GalsavelPackage;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.umeng.analytics.MobclickAgent;
import com.lanneno.crs.videos.fun.internal.AdViewPool;

import java.util.Arrays;
import java.util.List;

public class MainActivity extends ReactActivity {

    private ReactNativeHost mReactNativeHost;

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "CResourceSearch";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AdViewPool.getInstance stays null until the init call below, and pooled ad views are
        // built with this activity. Init must therefore run before any banner is initialized.
        super.onCreate(savedInstanceState);

        // 友盟数据统计注册
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APPKEY", "Baidu"));


        // 初始化广告池
        AdViewPool.init(this);
    }

    @Override
    protected ReactNativeHost getReactNativeHost() {
        // The host is built on first request and then cached, so every caller shares one host and
        // one package list.
        if (mReactNativeHost == null) {
            mReactNativeHost = createNativeHost();
        }
        return mReactNativeHost;
    }

    @Override
    protected boolean getUseDeveloperSupport() {
        return false;
    }

    private ReactNativeHost createNativeHost() {
        return new ReactNativeHost(getApplication()) {
            @Override
            protected boolean getUseDeveloperSupport() {
                return false;
            }

            @Override
            protected List<ReactPackage> getPackages() {
                return Arrays.asList(
                        new MainReactPackage(),
                        new GalsavelPackage(),
                        new BaiduAdViewPackage(MainActivity.this)
                );
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
