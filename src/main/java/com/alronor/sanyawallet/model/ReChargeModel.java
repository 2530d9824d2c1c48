package com.alronor.sanyawallet.model;

/**
 * One recharge amount on offer (whole yuan) and whether it is the chosen one.
 */
public class ReChargeModel {
    private int money;
    private boolean select;

    public ReChargeModel(int money, boolean select) {
        this.money = money;
        this.select = select;
    }

    public int getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
