/*
 * React Native event for a banner that carries one of five types, from ready to switch. Each type
 * maps to a fixed topAd name, which the view manager binds to a JS prop. dispatch sends the view
 * tag, place id, size and name to the emitter for that view as a map.
 */
package com.lanneno.crs.videos.fun.internal;

import com.baidu.mobads.AdSize;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class AdViewEvent extends Event<AdViewEvent> {
    /**
     * 事件类型：就绪
     */
    public static final int TYPE_READY = 1;

    /**
     * 事件类型：展示
     */
    public static final int TYPE_SHOW = 2;

    /**
     * 事件类型：点击
     */
    public static final int TYPE_CLICK = 3;

    /**
     * 事件类型：失败
     */
    public static final int TYPE_FAILED = 4;

    /**
     * 事件类型：切换
     */
    public static final int TYPE_SWITCH = 5;

    // 广告位
    private String adPlaceId;
    // 广告尺寸
    private AdSize adSize;
    // 事件类型
    private int eventType;

    /**
     * 事件名称
     */
    public static String eventNameForType(int eventType) {
        // These names must stay in step with the manager's registration map; for example,
        // TYPE_SWITCH (5) becomes topAdSwitch.
        switch (eventType) {
            case TYPE_READY:
                return "topAdReady";
            case TYPE_SHOW:
                return "topAdShow";
            case TYPE_CLICK:
                return "topAdClick";
            case TYPE_FAILED:
                return "topAdFailed";
            case TYPE_SWITCH:
                return "topAdSwitch";
        }
        // Any value outside 1 to 5 throws, so building a name for an unknown type fails.
        throw new IllegalStateException(
                "Invalid adview event: " + eventType);
    }

    /**
     * 构造器
     */
    public AdViewEvent(int tagId, long timestampMs, int eventType) {
        super(tagId, timestampMs);
        this.eventType = eventType;
    }

    /**
     * 读取广告位
     */
    public String getAdPlaceId() {
        return adPlaceId;
    }

    /**
     * 读取广告尺寸
     */
    public AdSize getAdSize() {
        return adSize;
    }

    @Override
    public String getEventName() {
        return eventNameForType(eventType);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The event is routed to the view with this tag, the same id the banner passes in as
        // tagId.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    /**
     * 序列化事件数据
     */
    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        // A null place id or size is written as an empty string, so JS gets string fields; the
        // size is written using its toString.
        eventData.putString("adPlaceId", getAdPlaceId() == null ? "" : getAdPlaceId());
        eventData.putString("adSize", getAdSize() == null ? "" : getAdSize().toString());
        eventData.putString("eventName", getEventName());
        return eventData;
    }
}
