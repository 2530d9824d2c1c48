package com.belvabex.zq.model;

/**
 * An area in a pick list, with whether it is the checked one.
 */
public class AreaModelWrapper {
    private final AreaModel data;
    private boolean check;

    public AreaModelWrapper(AreaModel data) {
        this.data = data;
    }

    public AreaModel getData() {
        return data;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
