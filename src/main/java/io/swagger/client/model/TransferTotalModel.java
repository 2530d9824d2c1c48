/*
 * Holds a transfer summary that Gson fills from the JSON keys totalAmount, transfersLimit and
 * isAllow, with plain getters and setters that neither check nor convert values.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

public class TransferTotalModel {

    @SerializedName("totalAmount")
    private Integer totalAmount;

    @SerializedName("transfersLimit")
    private Integer transfersLimit;

    /**
     * isAllow is a boxed Integer, not a Boolean, so it keeps whatever number the JSON sends and
     * stays null when the key is absent.
     */
    @SerializedName("isAllow")
    private Integer isAllow;

    public Integer getIsAllow() {
        return isAllow;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public Integer getTransfersLimit() {
        return transfersLimit;
    }

    public void setIsAllow(Integer isAllow) {
        this.isAllow = isAllow;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransfersLimit(Integer transfersLimit) {
        this.transfersLimit = transfersLimit;
    }
}
