// Stand-in for the Weex SDK's box shorthand keys: edges and corners of a border.
package org.apache.weex.dom;

public final class CSSShorthand {
    public enum EDGE {
        TOP, BOTTOM, LEFT, RIGHT, ALL
    }

    public enum CORNER {
        BORDER_TOP_LEFT, BORDER_TOP_RIGHT, BORDER_BOTTOM_RIGHT, BORDER_BOTTOM_LEFT, ALL
    }

    private CSSShorthand() {
    }
}
