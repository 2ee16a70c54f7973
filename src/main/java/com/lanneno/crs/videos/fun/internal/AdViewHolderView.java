/*
 * Pool entry that pairs one AdView with a hold flag. The flag is true while a banner uses the view
 * and false once the view is released and free for AdViewPool.get to reuse.
 */
package com.lanneno.crs.videos.fun.internal;

import com.baidu.mobads.AdView;

/**
 * 广告视图缓存
 */
public class AdViewHolderView {
    private AdView adView;
    private boolean isHold;

    public AdViewHolderView(AdView adView) {
        this.adView = adView;
        // New entries start held because the pool hands the view out as it creates it.
        isHold = true;
    }

    public AdViewHolderView setIsHold(boolean isHold) {
        this.isHold = isHold;
        return this;
    }

    public boolean isHold() {
        return isHold;
    }

    public AdView getAdView() {
        return adView;
    }

    @Override
    public String toString() {
        return "AdViewHolderView{" +
                "adView=" + adView +
                ", isHold=" + isHold +
                '}';
    }
}
