/*
 * Value key for AdViewPool: place id, ad size and reuse scope decide equality and hash, so
 * separately built holders with the same three values find the same pool entry. The parent
 * container is stored but left out of equals and hashCode, so banners in different containers
 * share an entry. The setters return this for chaining.
 */
package com.lanneno.crs.videos.fun.internal;

import android.view.ViewGroup;

import com.baidu.mobads.AdSize;

/**
 * 广告视图引用持有
 */
public class AdViewHolder {

    // 广告位
    private String adPlaceId;

    // 广告尺寸
    private AdSize adSize;

    // 当前使用挂载点
    private ViewGroup parent;

    // 广告位资源重用范围(默认为app)
    private String scope = "app";

    /**
     * 读取广告位编号
     *
     * @return 百度广告位编号
     */
    public String getAdPlaceId() {
        return adPlaceId;
    }

    /**
     * 设置广告位
     */
    public AdViewHolder setAdPlaceId(String adPlaceId) {
        this.adPlaceId = adPlaceId;
        return this;
    }

    /**
     * 设置显示父级容器
     *
     * @param parent 广告位父级容器
     */
    public AdViewHolder setParent(ViewGroup parent) {
        this.parent = parent;
        return this;
    }

    /**
     * 读取广告位尺寸
     */
    public AdSize getAdSize() {
        return adSize;
    }

    /**
     * 设置广告位尺寸
     */
    public AdViewHolder setAdSize(AdSize adSize) {
        this.adSize = adSize;
        return this;
    }


    /**
     * 设置广告位资源重用范围
     *
     * @param scope 重用范围
     * @return 当前实例(链式调用)
     */
    public AdViewHolder setScope(String scope) {
        this.scope = scope;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AdViewHolder that = (AdViewHolder) o;

        // Null-safe place id comparison, in which two null ids match.
        if (adPlaceId != null ? !adPlaceId.equals(that.adPlaceId) : that.adPlaceId != null) {
            return false;
        }
        // Size is compared by reference, so holders match only when they point at the same AdSize
        // instance, such as AdSize.Banner.
        if (adSize != that.adSize) return false;
        return scope != null ? scope.equals(that.scope) : that.scope == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual 31 multiplier, so equal holders
        // always get equal hashes.
        int result = adPlaceId != null ? adPlaceId.hashCode() : 0;
        result = 31 * result + (adSize != null ? adSize.hashCode() : 0);
        result = 31 * result + (scope != null ? scope.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdViewHolder{" +
                "adPlaceId='" + adPlaceId + '\'' +
                ", adSize=" + adSize +
                ", scope='" + scope + '\'' +
                '}';
    }
}
