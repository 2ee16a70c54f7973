/*
 * Exercises the banner view, its manager and the ad view pool against AdView, which reports ready
 * and show when attached to a window and click on a tap, and reports nothing after destroy().
 * JsBridge creates, shows and drops banners as React would and collects their events. So silence
 * after a click proves an ad was destroyed, and identity checks on child views tell whether the
 * pool handed back the same ad.
 */
package com.lanneno.crs.videos.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.lanneno.crs.videos.fun.internal.AdViewEvent;
import com.lanneno.crs.videos.fun.internal.AdViewHolder;
import com.lanneno.crs.videos.fun.internal.AdViewPool;
import com.lanneno.crs.videos.fun.internal.BaiduBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BaiduBannerTest {
    private final JsBridge bridge = new JsBridge();

    @Test
    public void pooledBannersTakeTheOneAdInTurnAndDroppingFreesIt() {
        // With recycled true the banner takes its ad from the pool.
        BaiduBannerView first = bridge.createBanner("adPlaceId", "pooled", "recycled", true);
        bridge.show(first);
        AdView ad = (AdView) first.getChildAt(0);
        bridge.drop(first);
        // Dropping detaches the ad from the banner, so the pool can give it a new parent.
        assertNull(ad.getParent());

        // Without the recycled prop the banner uses the pool too.
        BaiduBannerView second = bridge.createBanner("adPlaceId", "pooled");
        // The very same AdView instance: the freed entry for place id pooled went to the next
        // banner.
        assertSame(ad, second.getChildAt(0));
    }

    @Test
    public void privateBannerHasItsOwnAdDestroyedOnDrop() {
        BaiduBannerView banner = bridge.createBanner("adPlaceId", "private", "recycled", false);
        bridge.show(banner);
        AdView ad = (AdView) banner.getChildAt(0);
        // A private ad carries no holder tag.
        assertNull(ad.getTag(R.id.tag_of_ad_view_holder));
        bridge.drop(banner);
        bridge.events.clear();
        ad.performClick();
        // destroy() cleared the listener, so the click produces no event.
        assertEquals(0, bridge.events.size());
    }

    @Test
    public void adCallbacksBecomeEventsForTheBannerMappedToTheirProps() {
        BaiduBannerView banner = bridge.createBanner("adPlaceId", "events");
        // Attaching fires ready then show; the click and the two direct calls add click, failed
        // and switch, five events in that order.
        bridge.show(banner);
        banner.getChildAt(0).performClick();
        banner.onAdFailed("no fill");
        banner.onAdSwitch();

        final List<WritableMap> payloads = new ArrayList<>();
        RCTEventEmitter emitter = new RCTEventEmitter() {
            @Override
            public void receiveEvent(int targetTag, String eventName, WritableMap event) {
                // Each event is addressed to the view tag JsBridge gave the banner.
                assertEquals(banner.getId(), targetTag);
                payloads.add(event);
            }

            @Override
            public void receiveTouches(String eventName, com.facebook.react.bridge.WritableArray touches,
                                       com.facebook.react.bridge.WritableArray changedIndices) {
            }
        };
        for (Event event : bridge.events) {
            event.dispatch(emitter);
        }
        // The manager's exported constants map each top-prefixed event name to the on-prefixed
        // prop JS registers, for example topAdClick to onAdClick.
        Map<?, ?> props = (Map<?, ?>) bridge.uiManager.getConstants().get("customDirectEventTypes");
        String[][] expected = {{"topAdReady", "onAdReady"}, {"topAdShow", "onAdShow"},
                {"topAdClick", "onAdClick"}, {"topAdFailed", "onAdFailed"}, {"topAdSwitch", "onAdSwitch"}};
        assertEquals(expected.length, payloads.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(banner.getId(), payloads.get(i).getInt("target"));
            assertEquals(expected[i][0], payloads.get(i).getString("eventName"));
            assertEquals("", payloads.get(i).getString("adPlaceId"));
            assertEquals(MapBuilder.of("registrationName", expected[i][1]), props.get(expected[i][0]));
        }
        // A type with no event name, such as 0, throws instead of producing an event.
        assertThrows(IllegalStateException.class, () -> AdViewEvent.eventNameForType(0));
    }

    @Test
    public void poolNeverHandsAHeldEntryToAnotherBanner() {
        AdViewHolder holder = new AdViewHolder().setAdPlaceId("held").setAdSize(AdSize.Banner);
        AdView held = AdViewPool.getInstance().get(holder);
        AdView other = AdViewPool.getInstance().get(holder);
        // The first get leaves its view held, so a second get for an equal holder builds a new
        // view rather than sharing it.
        assertNotSame(held, other);
        // The entry is other's now, so releasing the replaced view leaves it held.
        AdViewPool.getInstance().releaseAdView(held);
        // With other still held, a third get builds yet another view.
        AdView third = AdViewPool.getInstance().get(holder);
        assertNotSame(other, third);
        AdViewPool.getInstance().releaseAdView(third);
        // Releasing the entry's current view frees the entry, so the next get returns that same
        // view.
        assertSame(third, AdViewPool.getInstance().get(holder));
    }

    @Test
    public void holdersAreEqualByPlaceSizeAndScopeNotParent() {
        AdViewHolder holder = new AdViewHolder().setAdPlaceId("p").setAdSize(AdSize.Banner);
        AdViewHolder elsewhere = new AdViewHolder().setAdPlaceId("p").setAdSize(AdSize.Banner)
                .setParent(bridge.createBanner());
        assertEquals(holder, elsewhere);
        // Parent is left out of equals and hashCode, so a holder built for another banner finds
        // the same pool entry.
        assertEquals(holder.hashCode(), elsewhere.hashCode());
        assertNotEquals(holder, new AdViewHolder().setAdPlaceId("p").setAdSize(AdSize.Banner).setScope("list"));
        assertNotEquals(holder, new AdViewHolder().setAdPlaceId("q").setAdSize(AdSize.Banner));
        // Scope, place id and size each count, and a missing size differs from Banner.
        assertNotEquals(holder, new AdViewHolder().setAdPlaceId("p"));
    }

    @Test
    public void samePlaceIdAgainLeavesTheAdWhileANewOneReplacesIt() {
        BaiduBannerView banner = bridge.createBanner("adPlaceId", "dirty", "recycled", false);
        AdView ad = (AdView) banner.getChildAt(0);
        // Initialising again with the same place id keeps a single child.
        banner.setPlaceId("dirty").initAdView();
        assertEquals(1, banner.getChildCount());
        banner.setPlaceId("dirty-2").initAdView();
        assertEquals(1, banner.getChildCount());
        bridge.events.clear();
        ad.performClick();
        // A new place id swaps the ad, still one child, and the old ad no longer reports clicks,
        // so it was destroyed.
        assertEquals(0, bridge.events.size());

        // A pooled banner frees its old ad for the next banner with that place id.
        BaiduBannerView pooled = bridge.createBanner("adPlaceId", "moved");
        AdView moved = (AdView) pooled.getChildAt(0);
        // A pooled banner instead returns its old ad to the pool, and the next banner for moved
        // receives it.
        pooled.setPlaceId("moved-2").initAdView();
        assertEquals(1, pooled.getChildCount());
        assertSame(moved, bridge.createBanner("adPlaceId", "moved").getChildAt(0));
    }
}
