package com.alronor.sanyawallet.common;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * An image URL for Glide whose cache key leaves out the query, so a signed URL (whose signature
 * changes on every request) still hits the cached picture.
 */
public class UrlGlideModel extends GlideUrl {
    private final String url;

    public UrlGlideModel(String url) {
        super(url.isEmpty() ? "http://localhost/" : url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        int q = url.indexOf('?');
        return q < 0 ? url : url.substring(0, q);
    }
}
