// Stand-in for the Weex SDK's image quality hint for image loaders.
package org.apache.weex.dom;

public enum WXImageQuality {
    ORIGINAL, LOW, NORMAL, HIGH, AUTO
}
