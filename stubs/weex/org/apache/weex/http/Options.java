// Stand-in for the Weex SDK's fetch options: only the response type names are used.
package org.apache.weex.http;

public class Options {
    public enum Type {
        json, text, jsonp, base64
    }
}
