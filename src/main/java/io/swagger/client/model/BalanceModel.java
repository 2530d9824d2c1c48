/*
 * Holds an account's money figures from JSON as Integer amounts, covering the spendable, frozen
 * and gifted balances. Gson maps each field by its @SerializedName key, and every field starts as
 * null, so a missing key stays null. fromJson and fromListJson wrap JsonUtil and turn a null parse
 * result into ApiException 10000.
 */
package io.swagger.client.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 余额信息模型
 */
@ApiModel(description = "余额信息模型")
public class BalanceModel implements Serializable {

	/**
	 * 用户余额
	 */
	@SerializedName("balance")
	private Integer balance = null;

	/**
	 * 预授权总金额
	 */
	@SerializedName("frozenamount")
	private Integer frozenamount = null;

	/**
	 * 提现冻结总金额
	 */
	@SerializedName("transfersamount")
	private Integer transfersamount = null;

	/**
	 * 赠送账户余额
	 */
	@SerializedName("givenbalance")
	private Integer givenbalance = null;

	
	/**
	 * 用户余额
	 * @return balance
	 **/
	@ApiModelProperty(value = "用户余额")
	public Integer getBalance() {
		return balance;
	}

	/**
	 * Amounts are stored as given. There is no sign check, and no relation is enforced between
	 * balance and the frozen or withdrawal totals.
	 */
	public void setBalance(Integer balance) {
		this.balance = balance;
	}

	
	/**
	 * 预授权总金额
	 * @return frozenamount
	 **/
	@ApiModelProperty(value = "预授权总金额")
	public Integer getFrozenamount() {
		return frozenamount;
	}

	public void setFrozenamount(Integer frozenamount) {
		this.frozenamount = frozenamount;
	}

	
	/**
	 * 提现冻结总金额
	 * @return transfersamount
	 **/
	@ApiModelProperty(value = "提现冻结总金额")
	public Integer getTransfersamount() {
		return transfersamount;
	}

	public void setTransfersamount(Integer transfersamount) {
		this.transfersamount = transfersamount;
	}

	
	/**
	 * 赠送账户余额
	 * @return givenbalance
	 **/
	@ApiModelProperty(value = "赠送账户余额")
	public Integer getGivenbalance() {
		return givenbalance;
	}

	public void setGivenbalance(Integer givenbalance) {
		this.givenbalance = givenbalance;
	}

    
    /**
     * Writes four field lines. For example, balance 1500 and frozenamount null print as "
     * balance: 1500" and "  frozenamount: null".
     */
    @Override
	public String toString() {
		  StringBuilder sb = new StringBuilder();
	    sb.append("class BalanceModel {\n");
	    
	    sb.append("  balance: ").append(balance).append("\n");
	    sb.append("  frozenamount: ").append(frozenamount).append("\n");
	    sb.append("  transfersamount: ").append(transfersamount).append("\n");
	    sb.append("  givenbalance: ").append(givenbalance).append("\n");
	    sb.append("}\n");
	    return sb.toString();
	}

	public String toJson() {
		return JsonUtil.toJson(this);
	}
 
	public static BalanceModel fromJson(String jsonString) throws ApiException {
		BalanceModel model = JsonUtil.fromJson(jsonString, BalanceModel.class);
		// A null from JsonUtil becomes ApiException 10000, so a returned model is never null.
		if(model == null)
		{
			throw new ApiException(10000, "model is null");
		}
		return model;
	} 
	public static List<BalanceModel> fromListJson(String jsonString) throws ApiException {
        List<BalanceModel> list = JsonUtil.fromJsonList(jsonString, BalanceModel.class);
		// An empty list passes; only null throws.
		if(list == null)
		{
			throw new ApiException(10000, "model is null");
		}
        return list;
    }
}
