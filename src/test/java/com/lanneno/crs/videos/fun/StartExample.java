/*
 * Walks the app's native side once: it sets ad filters, warms a banner place, hashes a string and
 * logs a page start, then shows and clicks a banner and replays the collected events through a
 * recording emitter, printing each step.
 */
package com.lanneno.crs.videos.fun;

import android.view.View;
import android.widget.TextView;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.galsavel.react.GalsavelLangModule;
import com.lanneno.crs.videos.fun.internal.BaiduBannerView;
import com.lanneno.crs.videos.fun.internal.BaiduCommonModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app started in its host, Robolectric, with the JavaScript side's part done once: the README's
 * start command runs it and it prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        JsBridge bridge = new JsBridge();
        System.out.println("Started " + bridge.activity + " with " + bridge.packages);
        // Echoes Android log calls to standard output while the modules run, so the AdSettings,
        // pool and statistics messages print in order.
        ShadowLog.stream = System.out;

        BaiduAdSettingModule setting = bridge.module("BaiduAdSetting");
        setting.setBaiduAd(JavaOnlyMap.of("city", "Beijing", "keys", "video,search"));
        // Warms place 2015351 in the pool before any banner asks for it.
        setting.createBanners(JavaOnlyArray.of(JavaOnlyMap.of("adPlaceId", "2015351")));

        List<String> calls = new ArrayList<>();
        ((GalsavelLangModule) bridge.module("DWLang")).md5("CResourceSearch",
                JsBridge.recorder(Promise.class, calls));
        // Prints the recorded resolve call with its hex digest.
        System.out.println("DWLang.md5(\"CResourceSearch\") -> " + calls);
        ((BaiduCommonModule) bridge.module("BaiduStatistics")).onPageStart("Home");

        BaiduBannerView banner = bridge.createBanner("adPlaceId", "2015351", "scope", "app");
        bridge.show(banner);
        View ad = banner.getChildAt(0);
        // The ad is a TextView whose text joins size, ad and place id, for example Banner ad
        // 2015351.
        System.out.println("Banner " + banner.getId() + " shows " + ((TextView) ad).getText());
        // Adds a click event after the ready and show events fired by attaching.
        ad.performClick();
        // Log echo stops here so that the event lines print on their own.
        ShadowLog.stream = null;

        RCTEventEmitter emitter = JsBridge.recorder(RCTEventEmitter.class, calls);
        // Drops the md5 record so that calls holds only the dispatched events.
        calls.clear();
        for (Event event : bridge.events) {
            // Each dispatch calls receiveEvent on the recorder, which records the view tag, event
            // name and payload.
            event.dispatch(emitter);
        }
        for (String call : calls) {
            System.out.println("Event " + call);
        }
    }
}
