// Stand-in for the object-storage SDK's request base: the bucket and object key addressed.
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {
    private String bucketName;
    private String objectKey;

    public OSSRequest(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }
}
