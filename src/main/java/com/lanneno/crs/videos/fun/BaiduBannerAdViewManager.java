/*
 * React Native view manager that registers RCTBaiduBannerView. It builds one BaiduBannerView per
 * JS element with the activity given at construction, binds the ad event names to onAdReady-style
 * props, and forwards the adPlaceId, recycled and scope props. The prop setters only record
 * values. The ad itself is built once per update batch in onAfterUpdateTransaction and is released
 * when React drops the view.
 */
package com.lanneno.crs.videos.fun;

import android.app.Activity;

import com.galsavel.lang.Strings;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.lanneno.crs.videos.fun.internal.AdViewEvent;
import com.lanneno.crs.videos.fun.internal.BaiduBannerView;

import java.util.Map;

/**
 * 定义客户端直接管理广告视图对象的管理器
 */
public class BaiduBannerAdViewManager extends SimpleViewManager<BaiduBannerView> {
    private Activity activity;

    public BaiduBannerAdViewManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "RCTBaiduBannerView";
    }

    @Override
    protected BaiduBannerView createViewInstance(ThemedReactContext themedReactContext) {
        return new BaiduBannerView(activity, themedReactContext);
    }

    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.of(
                AdViewEvent.eventNameForType(AdViewEvent.TYPE_SWITCH),
                MapBuilder.of("registrationName", "onAdSwitch"),

                AdViewEvent.eventNameForType(AdViewEvent.TYPE_FAILED),
                MapBuilder.of("registrationName", "onAdFailed"),

                AdViewEvent.eventNameForType(AdViewEvent.TYPE_CLICK),
                MapBuilder.of("registrationName", "onAdClick"),

                AdViewEvent.eventNameForType(AdViewEvent.TYPE_SHOW),
                MapBuilder.of("registrationName", "onAdShow"),

                AdViewEvent.eventNameForType(AdViewEvent.TYPE_READY),
                MapBuilder.of("registrationName", "onAdReady")
        );
    }

    @ReactProp(name = "adPlaceId")
    public void setAdPlaceId(BaiduBannerView adView, String placeId) {
        Logger.info("RCTBaiduAdView", "构造广告位：" + placeId);
        adView.setPlaceId(placeId);
    }

    /**
     * Defaults to true, so banners use the pool unless JS passes recycled={false}.
     */
    @ReactProp(name = "recycled", defaultBoolean = true)
    public void setRecycled(BaiduBannerView adView, boolean recycled) {
        Logger.info("RCTBaiduAdView", "设置是否可复用：" + recycled);
        adView.setRecycled(recycled);
    }

    @ReactProp(name = "scope")
    public void setScope(BaiduBannerView adView, String scope) {
        Logger.info("RCTBaiduAdView", "设置广告位复用范围：" + scope);
        // A null or blank scope falls back to app, the pool's default scope.
        adView.setScope(Strings.isBlank(scope) ? "app" : scope);
    }

    @Override
    protected void onAfterUpdateTransaction(BaiduBannerView baiduBannerView) {
        super.onAfterUpdateTransaction(baiduBannerView);
        Logger.info("RCTBaiduAdView", "onAfterUpdateTransaction：");
        try {
            // Runs after every prop of the batch is set, so initAdView sees the place id, scope
            // and recycled flag together. Errors are only printed, so a failing ad does not break
            // the update.
            baiduBannerView.initAdView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDropViewInstance(BaiduBannerView baiduBannerView) {
        super.onDropViewInstance(baiduBannerView);
        baiduBannerView.dropAdView();
    }
}
