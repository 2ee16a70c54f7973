/*
 * Supplies React Native with two native modules built on the application context and one banner
 * view manager built on the activity given at construction. The activity has to be kept in a field
 * because createViewManagers receives only the React application context.
 */
package com.lanneno.crs.videos.fun;

import android.app.Activity;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.lanneno.crs.videos.fun.internal.BaiduCommonModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Hands on the Baidu ad modules and the banner view manager, which builds its ads with the activity.
 */
public class BaiduAdViewPackage implements ReactPackage {
    /**
     * Set once in the constructor, so every view manager created later gets the same activity.
     */
    private Activity activity;

    public BaiduAdViewPackage(Activity activity) {
        this.activity = activity;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Both modules share the one context; Arrays.asList gives a fixed-size list.
        return Arrays.asList(
                new BaiduAdSettingModule(reactContext),
                new BaiduCommonModule(reactContext));
    }

    @Override
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new BaiduBannerAdViewManager(activity));
    }
}
