// Stand-in for the Weex SDK's URI rewrite hook, supplied by the host app.
package org.apache.weex.adapter;

import android.net.Uri;

import org.apache.weex.WXSDKInstance;

public interface URIAdapter {
    /**
     * Turns uri, as written in a page, into the address to load. ns is the caller's namespace
     * (null when none), type the kind of resource, e.g. "image" or "web".
     */
    Uri rewrite(WXSDKInstance instance, String ns, String type, Uri uri);
}
