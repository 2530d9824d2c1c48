package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;
import java.util.List;

/**
 * 可购买的次票: local and non-local passes
 **/
@ApiModel(description = "可购买的次票: local and non-local passes")
public class TicketListModel implements Serializable {

  @SerializedName("localticket")
  private List<TicketModel> localticket = null;
  @SerializedName("nonlocalticket")
  private List<TicketModel> nonlocalticket = null;

  public List<TicketModel> getLocalticket() {
    return localticket;
  }

  public List<TicketModel> getNonlocalticket() {
    return nonlocalticket;
  }
}
