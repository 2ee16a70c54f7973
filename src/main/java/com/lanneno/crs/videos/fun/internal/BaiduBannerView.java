/*
 * Native banner container behind RCTBaiduBannerView that holds one ad view at its bottom edge.
 * Prop setters only record the place id, scope and reuse mode and mark the view dirty. initAdView
 * then rebuilds the ad once, either taking a view from AdViewPool or building a private one, and
 * dropAdView releases or destroys it. Ad SDK callbacks are turned into AdViewEvents on this view's
 * React tag, which the manager exposes as onAd props.
 */
package com.lanneno.crs.videos.fun.internal;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdSize;
import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.galsavel.lang.Strings;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.lanneno.crs.videos.fun.Logger;

import org.json.JSONObject;

public class BaiduBannerView extends RelativeLayout implements AdViewListener {
    // 调试显示标签
    static String TAG = "RCTBaiduAdView";

    // 是否需要初始化
    private boolean mIsDirty;

    // 是否可复用
    private boolean recycled = true;

    // 广告位ID
    private String placeId;

    // 广告位复用范围(默认为app)
    private String scope = "app";

    /**
     * Used only to build non-pooled ad views; pooled views are built with the pool's activity.
     */
    private Activity activity;

    // 广告视图
    private AdView adView;

    /**
     * 构造器
     *
     * @param activity 上下文活动
     * @param context  上下文
     */
    public BaiduBannerView(Activity activity, ThemedReactContext context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onAdReady(AdView adView) {
        Logger.info(TAG, "onAdReady：" + placeId);
        // The context is the ThemedReactContext given to the constructor, so the cast holds.
        // Events go through the UI manager's dispatcher keyed by this view's React id, and the JS
        // onAdReady prop receives them.
        EventDispatcher eventDispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
        eventDispatcher.dispatchEvent(new AdViewEvent(getId(), SystemClock.uptimeMillis(), AdViewEvent.TYPE_READY));
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        Logger.info(TAG, "onAdShow：" + placeId);
        EventDispatcher eventDispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
        eventDispatcher.dispatchEvent(new AdViewEvent(getId(), SystemClock.uptimeMillis(), AdViewEvent.TYPE_SHOW));
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        Logger.info(TAG, "onAdClick：" + placeId);
        EventDispatcher eventDispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
        eventDispatcher.dispatchEvent(new AdViewEvent(getId(), SystemClock.uptimeMillis(), AdViewEvent.TYPE_CLICK));
    }

    @Override
    public void onAdFailed(String message) {
        Log.i(TAG, "onAdFailed：" + placeId);
        EventDispatcher eventDispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
        // Failure is reported like the other callbacks: only the event type is sent and the SDK
        // message is not passed on.
        eventDispatcher.dispatchEvent(new AdViewEvent(getId(), SystemClock.uptimeMillis(), AdViewEvent.TYPE_FAILED));
    }

    @Override
    public void onAdSwitch() {
        Logger.info(TAG, "onAdSwitch：" + placeId);
        EventDispatcher eventDispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
        eventDispatcher.dispatchEvent(new AdViewEvent(getId(), SystemClock.uptimeMillis(), AdViewEvent.TYPE_SWITCH));
    }

    /**
     * 设置广告位ID
     *
     * @param placeId 百度广告位ID
     * @return 当前实例(链式调用)
     */
    public BaiduBannerView setPlaceId(String placeId) {
        // For example, a first id "a" sets dirty, setting "a" again clears it, and changing to "b"
        // sets it. A null new id after a stored one also counts as a change.
        if (this.placeId != null) {
            // 如果广告位未发生变化则为非脏
            if (this.placeId.equals(placeId)) {
                mIsDirty = false;
            } else {
                mIsDirty = true;
            }
        } else {
            mIsDirty = true;
        }
        // 记录广告位
        this.placeId = placeId;
        return this;
    }

    /**
     * 是否可复用
     *
     * @param recycled 否或是
     * @return 当前实例(链式调用)
     */
    public BaiduBannerView setRecycled(boolean recycled) {
        this.recycled = recycled;
        // Unlike setPlaceId, this always marks the view dirty, even when the value is unchanged;
        // setScope does the same.
        this.mIsDirty = true;
        return this;
    }

    /**
     * 设置广告位复用范围
     *
     * @param scope 广告位复用范围
     * @return 当前实例(链式调用)
     */
    public BaiduBannerView setScope(String scope) {
        this.scope = scope;
        this.mIsDirty = true;
        return this;
    }

    /**
     * 初始化广告位
     */
    public void initAdView() {
        // Nothing happens unless there is a change and a non-blank place id, so repeated update
        // batches do not rebuild the ad.
        if (!mIsDirty || Strings.isBlank(placeId)) {
            // 如果没有变动或者广告位为空
            return;
        }
        Logger.info(TAG, "初始化广告：" + placeId);
        // 移除并释放之前的广告
        dropAdView();

        // Dropping the old ad first lets the pool hand back that same view when the key is
        // unchanged, instead of building a second one.
        if (recycled) {
            // 使用池化资源复用模式
            AdViewHolder adViewHolder = new AdViewHolder();
            adViewHolder.setAdSize(AdSize.Banner);
            // 广告位资源重用范围
            adViewHolder.setScope(scope);
            // The parent is stored on the holder but is not part of its key.
            adViewHolder.setParent(this);
            adViewHolder.setAdPlaceId(placeId);

            // 从池中获取广告视图
            adView = AdViewPool.getInstance().get(adViewHolder);

            // 如果父视图不同
            if (adView.getParent() != this) {
                // 设置百度变化监听者
                adView.setListener(this);

                // 从原父视图中移除
                if (adView.getParent() != null) {
                    // An Android view can have only one parent, so a pooled view still shown by
                    // another banner is removed from it first. Setting the listener above moves
                    // its ad callbacks to this banner.
                    Logger.info(TAG, "从原父视图中移除，并添加到当前视图：" + placeId);
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                // 添加到底部
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The ad takes full width and content height and is pinned to the bottom of this
                // layout.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                addView(adView, layoutParams);
            } else {
                Logger.info(TAG, "可复用广告位属于当前父视图：" + placeId);
            }
        } else {
            // 非复用模式，直接添加到当前控件中
            adView = new AdView(activity, AdSize.Banner, placeId);
            // Non-pooled views are built with the activity passed at construction and are
            // destroyed in dropAdView.
            adView.setListener(this);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(adView, layoutParams);
        }
        // 初始化完成，后续无变动时不再重复添加
        mIsDirty = false;
    }

    /**
     * 销毁广告
     */
    public void dropAdView() {
        // Called before each rebuild and by the manager when React drops the view; it does nothing
        // before any ad has been built.
        if (adView != null) {
            // A pooled ad is detached and marked free in the pool, while the field still refers to
            // it. A non-pooled ad is detached, destroyed and the field cleared.
            removeView(adView);
            if (recycled) {
                Logger.info(TAG, "销毁广告：" + placeId);
                AdViewPool.getInstance().releaseAdView(adView);
            } else {
                adView.destroy();
                adView = null;
            }
        }
    }
}
