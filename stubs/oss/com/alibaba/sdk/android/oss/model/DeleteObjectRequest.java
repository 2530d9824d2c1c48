// Stand-in for the object-storage SDK's delete request.
package com.alibaba.sdk.android.oss.model;

public class DeleteObjectRequest extends OSSRequest {
    public DeleteObjectRequest(String bucketName, String objectKey) {
        super(bucketName, objectKey);
    }
}
