// Stand-in for the AMap map SDK's camera change: a rule that turns the current camera (and view size) into the next.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Rule {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Rule rule;

    CameraUpdate(Rule rule) {
        this.rule = rule;
    }
}
