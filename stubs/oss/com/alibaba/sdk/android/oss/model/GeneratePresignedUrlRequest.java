// Stand-in for the object-storage SDK's request for a time-limited download link.
package com.alibaba.sdk.android.oss.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class GeneratePresignedUrlRequest {
    private final String bucketName;
    private final String key;
    private final long expiration;
    private final Map<String, String> queryParameter = new LinkedHashMap<>();

    /** expiration is the link's lifetime in seconds. */
    public GeneratePresignedUrlRequest(String bucketName, String key, long expiration) {
        this.bucketName = bucketName;
        this.key = key;
        this.expiration = expiration;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public long getExpiration() {
        return expiration;
    }

    public Map<String, String> getQueryParameter() {
        return queryParameter;
    }

    public void addQueryParameter(String key, String value) {
        queryParameter.put(key, value);
    }
}
