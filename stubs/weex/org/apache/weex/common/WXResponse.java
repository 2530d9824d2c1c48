// Stand-in for the Weex SDK's HTTP response record filled by the HTTP adapter.
package org.apache.weex.common;

public class WXResponse {
    /** HTTP status as text, or "-1" when no status was received. */
    public String statusCode;
    public byte[] originalData;
    public String errorCode;
    public String errorMsg;
}
