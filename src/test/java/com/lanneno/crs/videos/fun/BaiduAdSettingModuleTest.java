/*
 * Drives the ad settings module through JsBridge and checks what reaches the Android log, which
 * Robolectric's ShadowLog records: the ad filters under AdSettings and the pool's messages under
 * AdViewPool.
 */
package com.lanneno.crs.videos.fun;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaiduAdSettingModuleTest {
    private final JsBridge bridge = new JsBridge();
    /**
     * Found by the name the module reports, which JsBridge used as the map key.
     */
    private final BaiduAdSettingModule setting = bridge.module("BaiduAdSetting");

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void cityAndKeysReachAdSettingsAndNullOptionsChangeNothing() {
        setting.setBaiduAd(JavaOnlyMap.of("city", "Beijing", "keys", "a,b"));
        setting.setBaiduAd(null);
        // The comma list arrives as an array printed as [a, b], and the null call adds nothing, so
        // the log holds exactly two entries.
        assertEquals(List.of("city=Beijing", "keys=[a, b]"), logs("AdSettings"));
    }

    @Test
    public void warmedPlaceIsReusedAndBlankIdIsSkipped() {
        // The blank place id leaves no trace in the pool log, while the warm one is built before
        // any banner exists.
        setting.createBanners(JavaOnlyArray.of(
                JavaOnlyMap.of("adPlaceId", " "),
                JavaOnlyMap.of("adPlaceId", "warm", "scope", "list")));
        bridge.createBanner("adPlaceId", "warm", "scope", "list");
        String holder = "AdViewHolder{adPlaceId='warm', adSize=Banner, scope='list'}";
        // Four pool messages, in order, all for the warm holder; the last comes from createBanner,
        // whose holder equals the warmed one by place id, size and scope.
        assertEquals(List.of("新建广告视图：" + holder, "释放广告资源", "释放广告视图：" + holder,
                "可复用广告视图：" + holder), logs("AdViewPool"));
    }
}
