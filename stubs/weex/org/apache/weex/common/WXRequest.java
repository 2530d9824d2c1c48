// Stand-in for the Weex SDK's HTTP request record handed to the HTTP adapter.
package org.apache.weex.common;

import java.util.Map;

public class WXRequest {
    /** Request headers. */
    public Map<String, String> paramMap;
    public String url;
    public String method;
    public String body;
    public int timeoutMs = 3000;
    public String instanceId;
}
