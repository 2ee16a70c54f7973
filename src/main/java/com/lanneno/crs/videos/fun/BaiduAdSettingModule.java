/*
 * Native module BaiduAdSetting lets JavaScript set the ad SDK's global city and keyword filters
 * and pre-build banner views. createBanners takes a view from AdViewPool and releases it at once,
 * which leaves a free pooled view for the first banner with that place id and scope.
 */
package com.lanneno.crs.videos.fun;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.galsavel.lang.Strings;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.lanneno.crs.videos.fun.internal.AdViewHolder;
import com.lanneno.crs.videos.fun.internal.AdViewPool;

/**
 * 封装百度广告设置模块，提供百度广告Key的设定。
 */
public class BaiduAdSettingModule extends ReactContextBaseJavaModule {

    /**
     * 模块名称
     */
    public static final String BAIDU_AD_SETTING = "BaiduAdSetting";


    public BaiduAdSettingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return BAIDU_AD_SETTING;
    }

    @ReactMethod
    public void setBaiduAd(ReadableMap options) {
        // A null map or an absent key leaves that setting as it was, and the two keys are set
        // independently.
        if (options == null) {
            return;
        }
        if (options.hasKey("city")) {
            // 设置百度广告城市过滤关键字
            AdSettings.setCity(options.getString("city"));
            logInfo(String.format("设置广告城市过滤关键字：%s", options.getString("city")));
        }
        if (options.hasKey("keys")) {
            String keyString = options.getString("keys");
            if (keyString != null) {
                // 设置百度广告过滤关键字
                String[] keys = keyString.split(",");
                // The split does no trimming and drops trailing empties: "a,b," gives ["a","b"]
                // and "a, b" gives ["a"," b"].
                AdSettings.setKey(keys);
                logInfo(String.format("设置广告过滤关键字：%s", keyString));
            }
        }
    }

    @ReactMethod
    public void createBanners(ReadableArray places) {
        if (places == null) {
            return;
        }
        // 遍历需要预先加载资源的广告位
        for (int i = 0; i < places.size(); i++) {
            ReadableMap place = places.getMap(i);
            String placeId = place.getString("adPlaceId");
            // Entries without a usable place id are skipped.
            if (Strings.isBlank(placeId)) {
                continue;
            }
            // 读取可复用范围
            String scopeName = "app";
            if (place.hasKey("scope")) {
                scopeName = place.getString("scope");
            }

            // Builds the same key that BaiduBannerView builds for a recycled banner: Banner size,
            // the place id and the scope, which defaults to app. The warmed view is therefore the
            // one that banner will reuse.
            AdViewHolder holder = new AdViewHolder();
            holder.setAdPlaceId(placeId);
            holder.setScope(scopeName);
            holder.setAdSize(AdSize.Banner);
            AdView adView = AdViewPool.getInstance().get(holder);
            if (adView != null) {
                // Marks the entry free right away so that a banner can take it.
                AdViewPool.getInstance().releaseAdView(adView);
            }
        }
    }

    void logInfo(String message) {
        // A null message becomes empty, and Logger then drops it.
        Logger.info(getName(), message == null ? "" : message);
    }
}
