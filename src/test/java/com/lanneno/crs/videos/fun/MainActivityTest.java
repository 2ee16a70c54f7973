/*
 * Starts the activity through JsBridge and checks what start-up leaves behind: a React root view
 * as the content, the three packages in registration order, the Umeng app key and channel, and the
 * ad pool. It then pauses the activity and waits for Umeng's preferences to record the session.
 */
package com.lanneno.crs.videos.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.shell.MainReactPackage;
import com.galsavel.react.GalsavelPackage;
import com.lanneno.crs.videos.fun.internal.AdViewPool;
import com.umeng.analytics.AnalyticsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithItsPackagesAnalyticsAndPoolAndPairsResumeWithPause() throws Exception {
        JsBridge bridge = new JsBridge();
        MainActivity activity = bridge.activity;
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ReactRootView);
        assertEquals(3, bridge.packages.size());
        // JsBridge skips MainReactPackage, so only the other two supply modules and view managers.
        assertTrue(bridge.packages.get(0) instanceof MainReactPackage);
        assertTrue(bridge.packages.get(1) instanceof GalsavelPackage);
        assertTrue(bridge.packages.get(2) instanceof BaiduAdViewPackage);
        assertEquals("YOUR_UMENG_APPKEY", AnalyticsConfig.getAppkey(activity));
        assertEquals("Baidu", AnalyticsConfig.getChannel(activity));
        assertNotNull(AdViewPool.getInstance());

        // Umeng keeps a session on resume and adds the activity's time to it on pause, in the
        // background.
        bridge.controller.pause();
        SharedPreferences umeng = activity.getSharedPreferences("umeng_general_config", 0);
        // Umeng writes on another thread, so this polls up to 100 times at 100 ms, about ten
        // seconds, until the activities key appears.
        for (int i = 0; i < 100 && !umeng.contains("activities"); i++) {
            Thread.sleep(100);
        }
        assertNotNull(umeng.getString("session_id", null));
        // A session id is set, and the paused activity's class name is among the recorded
        // activities.
        assertTrue(umeng.getString("activities", "").contains(MainActivity.class.getName()));
    }
}
