/*
 * Extends a map SDK BusStep with six UI state flags, each false until set. The constructor copies
 * the given step's bus line, walk, railway and taxi parts into the new object. The flags are
 * independent getter and setter pairs, and no method here changes one flag when another is set.
 */
package com.alronor.sanyawallet.ui.routeplan.busresult;

import com.amap.api.services.route.BusStep;

public class SchemeBusStep extends BusStep{
    private boolean highlighted = false;
    private boolean expanded = false;
    private boolean selected = false;
    private boolean checked = false;
    private boolean hidden = false;
    private boolean drawn = false;

    public SchemeBusStep(BusStep busStep) {
        // A null step is accepted and yields an object whose parts keep the superclass defaults,
        // so callers need not filter nulls before wrapping.
        if (busStep != null) {
            setBusLine(busStep.getBusLine());
            setWalk(busStep.getWalk());
            setRailway(busStep.getRailway());
            setTaxi(busStep.getTaxi());
        }
    }

    public boolean getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean getHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean getDrawn() {
        return drawn;
    }

    public void setDrawn(boolean drawn) {
        this.drawn = drawn;
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
