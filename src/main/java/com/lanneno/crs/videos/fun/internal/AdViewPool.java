/*
 * Pool of ad views keyed by AdViewHolder value. get reuses a released view for an equal key, or
 * else builds a new one with the stored activity and records it as held. releaseAdView finds the
 * entry through the holder tagged on the view and marks it free. init must run first, and the map
 * is static, so every instance shares it.
 */
package com.lanneno.crs.videos.fun.internal;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.lanneno.crs.videos.fun.Logger;
import com.lanneno.crs.videos.fun.MainActivity;
import com.lanneno.crs.videos.fun.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告视图资源池
 */
public final class AdViewPool {
    public static String TAG = "AdViewPool";

    // 单例模式
    private static AdViewPool INSTANCE = null;

    // 广告视图资源池
    private static Map<AdViewHolder, AdViewHolderView> ADVIEW_POOL = new HashMap<>();

    // 当前Activity上下文(用于构造广告实例)
    private MainActivity mainActivity;

    /**
     * 初始化缓存池
     */
    public static void init(MainActivity mainActivity) {
        // Replaces any earlier instance without clearing the static map, so entries built before
        // stay in the pool.
        INSTANCE = new AdViewPool();
        INSTANCE.mainActivity = mainActivity;
    }

    /**
     * 单例模式
     */
    public static AdViewPool getInstance() {
        return INSTANCE;
    }

    /**
     * 根据名称与缓存范围获取广告实例
     *
     * @param adViewHolder 广告位持有者
     * @return 百度广告(AdView)
     */
    public AdView get(AdViewHolder adViewHolder) {
        AdViewHolderView item;
        AdView adView = null;
        synchronized (ADVIEW_POOL) {
            item = ADVIEW_POOL.get(adViewHolder);
        }
        // For example, a view released by a dropped banner has isHold false, so the next get with
        // an equal place id, size and scope marks it held and returns it.
        if (item != null && !item.isHold()) {
            // 如果之前有释放的广告，则重复使用
            adView = item.setIsHold(true).getAdView();
        }
        if (adView == null) {
            // 如果之前没有释放的广告，则重新构建一个新的广告
            adView = new AdView(mainActivity, adViewHolder.getAdSize() != null ? adViewHolder.getAdSize() : AdSize.Banner, adViewHolder.getAdPlaceId());
            // 将持有者记录到广告视图上，释放时据此查找
            Logger.info(TAG, "新建广告视图：" + adViewHolder);
            // The tag is the holder itself, and its value equality lets releaseAdView find the
            // entry later.
            adView.setTag(R.id.tag_of_ad_view_holder, adViewHolder);
            synchronized (ADVIEW_POOL) {
                // put replaces any held entry for the same key, so the map keeps only the newest
                // view per key.
                ADVIEW_POOL.put(adViewHolder, new AdViewHolderView(adView));
            }
        } else {
            Logger.info(TAG, "可复用广告视图：" + adViewHolder);
        }
        return adView;
    }

    /**
     * 释放实例中的广告
     *
     * @param adView 广告对象
     */
    public void releaseAdView(AdView adView) {
        // Views without this tag were not built by the pool and are ignored, as is a view whose
        // entry a newer view has since replaced.
        AdViewHolder adViewHolder = (AdViewHolder) adView.getTag(R.id.tag_of_ad_view_holder);
        Logger.info(TAG, "释放广告资源");
        if (adViewHolder != null) {
            synchronized (ADVIEW_POOL) {
                AdViewHolderView adViewHolderView = ADVIEW_POOL.get(adViewHolder);
                if (adViewHolderView != null && adViewHolderView.getAdView() == adView) {
                    Logger.info(TAG, "释放广告视图：" + adViewHolder);
                    adViewHolderView.setIsHold(false);
                }
            }
        }
    }
}
