// Stand-in for the object-storage SDK's download request.
package com.alibaba.sdk.android.oss.model;

public class GetObjectRequest extends OSSRequest {
    public GetObjectRequest(String bucketName, String objectKey) {
        super(bucketName, objectKey);
    }
}
