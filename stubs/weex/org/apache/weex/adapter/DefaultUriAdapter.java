// Stand-in for the Weex SDK's default URI hook: resolves relative URIs against the page's URL.
package org.apache.weex.adapter;

import android.net.Uri;
import android.text.TextUtils;

import org.apache.weex.WXSDKInstance;

public class DefaultUriAdapter implements URIAdapter {
    @Override
    public Uri rewrite(WXSDKInstance instance, String ns, String type, Uri uri) {
        if (uri == null || uri.isAbsolute() || instance == null || TextUtils.isEmpty(instance.getBundleUrl())) {
            return uri;
        }
        String base = instance.getBundleUrl();
        String path = uri.toString();
        if (path.startsWith("/")) {
            Uri baseUri = Uri.parse(base);
            return baseUri.buildUpon().encodedPath(path).build();
        }
        int slash = base.lastIndexOf('/');
        return Uri.parse((slash >= 0 ? base.substring(0, slash + 1) : "") + path);
    }
}
