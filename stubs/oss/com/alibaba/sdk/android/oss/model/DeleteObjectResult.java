// Stand-in for the object-storage SDK's delete result (status 204 when the object is gone).
package com.alibaba.sdk.android.oss.model;

public class DeleteObjectResult extends OSSResult {
}
