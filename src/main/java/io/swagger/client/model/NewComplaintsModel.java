/*
 * Holds a complaint record: content text, a phone number, three attachment slots, a category id
 * and name, a status, reply text, the time strings handat and creatat, and trade, refund and
 * pay-channel references, plus two further Integers, type and num. Unlike the other models, it
 * carries no @SerializedName or swagger annotations, so its JSON key names rest on how JsonUtil
 * maps plain fields, and renaming a field may change the key. The accessors store and return
 * values unchanged. toJson and the static parsers delegate to JsonUtil, and the parsers raise
 * ApiException 10000 when JsonUtil gives null.
 */
package io.swagger.client.model;

import io.swagger.client.ApiException;
import io.swagger.client.JsonUtil;

import java.io.Serializable;
import java.util.List;

public class NewComplaintsModel implements Serializable {

    /**
     * All fields default to null and use boxed or String types, so a partly filled complaint can
     * be built. Unboxing an unset Integer such as status or typeid into a primitive throws
     * NullPointerException.
     */
    private Integer id = null;
    private String content = null;
    private String phoneno = null;
    /**
     * The three attachment fields are independent Strings; nothing here requires them to be filled
     * in order or checks what they contain.
     */
    private String enclosurea = null;
    private String enclosureb = null;
    private String enclosurec = null;
    private Integer typeid = null;
    private String typename = null;
    /**
     * status is a bare Integer with no codes defined in this class, and the setter accepts any
     * value.
     */
    private Integer status = null;
    private String replycontent = null;
    /**
     * handat and creatat are raw Strings with no parsing, ordering or format check.
     */
    private String handat = null;
    private String creatat = null;
    /**
     * tradeno, outtradeno and refundno are plain Strings with no link to each other enforced here;
     * any may be set without the others.
     */
    private String tradeno = null;
    private String outtradeno = null;
    private String refundno = null;
    private String paychannel = null;

    /**
     * type and num are two further nullable Integers, set and read through the accessors below
     * like the rest.
     */
    private Integer type = null;
    private Integer num = null;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getNum() {
        return num;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public String getEnclosurea() {
        return enclosurea;
    }

    public void setEnclosurea(String enclosurea) {
        this.enclosurea = enclosurea;
    }

    public String getEnclosureb() {
        return enclosureb;
    }

    public void setEnclosureb(String enclosureb) {
        this.enclosureb = enclosureb;
    }

    public String getEnclosurec() {
        return enclosurec;
    }

    public void setEnclosurec(String enclosurec) {
        this.enclosurec = enclosurec;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getReplycontent() {
        return replycontent;
    }

    public void setReplycontent(String replycontent) {
        this.replycontent = replycontent;
    }

    public String getHandat() {
        return handat;
    }

    public void setHandat(String handat) {
        this.handat = handat;
    }

    public String getCreatat() {
        return creatat;
    }

    public void setCreatat(String creatat) {
        this.creatat = creatat;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getOuttradeno() {
        return outtradeno;
    }

    public void setOuttradeno(String outtradeno) {
        this.outtradeno = outtradeno;
    }

    public String getRefundno() {
        return refundno;
    }

    public void setRefundno(String refundno) {
        this.refundno = refundno;
    }

    public String getPaychannel() {
        return paychannel;
    }

    public void setPaychannel(String paychannel) {
        this.paychannel = paychannel;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ComplaintsModel {\n");

        sb.append("  id: ").append(id).append("\n");
        sb.append("  content: ").append(content).append("\n");
        sb.append("  phoneno: ").append(phoneno).append("\n");
        sb.append("  enclosurea: ").append(enclosurea).append("\n");
        sb.append("  enclosureb: ").append(enclosureb).append("\n");
        sb.append("  enclosurec: ").append(enclosurec).append("\n");
        sb.append("  typeid: ").append(typeid).append("\n");
        sb.append("  typename: ").append(typename).append("\n");
        sb.append("  status: ").append(status).append("\n");
        sb.append("  replycontent: ").append(replycontent).append("\n");
        sb.append("  handat: ").append(handat).append("\n");
        sb.append("  creatat: ").append(creatat).append("\n");
        sb.append("  tradeno: ").append(tradeno).append("\n");
        sb.append("  outtradeno: ").append(outtradeno).append("\n");
        sb.append("  refundno: ").append(refundno).append("\n");
        sb.append("  paychannel: ").append(paychannel).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    /**
     * Conversion to JSON is left wholly to JsonUtil, with no validation of content or phone number
     * first.
     */
    public String toJson() {
        return JsonUtil.toJson(this);
    }

    /**
     * A null from JsonUtil becomes ApiException 10000, so a returned value is never null. None of
     * its fields are validated, so content or phoneno may still be null.
     */
    public static NewComplaintsModel fromJson(String json) throws ApiException {
        NewComplaintsModel item = JsonUtil.fromJson(json, NewComplaintsModel.class);
        if (item == null) {
            throw new ApiException(10000, "model is null");
        } else {
            return item;
        }
    }

    /**
     * An empty list passes through; only null throws.
     */
    public static List<NewComplaintsModel> fromListJson(String json) throws ApiException {
        List<NewComplaintsModel> list = JsonUtil.fromJsonList(json, NewComplaintsModel.class);
        if (list == null) {
            throw new ApiException(10000, "model is null");
        } else {
            return list;
        }
    }
}
