/*
 * Gson model of one order line item, the element type of OrderResponse's subservice list. It
 * carries a name, rate, quantity, amount, saving, discount and complaint identifier.
 */
package com.customer.oooele.services.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Subservice {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The numbers are boxed Integer, so keys absent from the JSON stay null; callers doing
     * arithmetic must check for null before unboxing.
     */
    @SerializedName("rate")
    @Expose
    private Integer rate;
    @SerializedName("qty")
    @Expose
    private Integer qty;
    @SerializedName("tamount")
    @Expose
    private Integer tamount;
    /**
     * The Java name saveAmount differs from the JSON key save_amount. The field can be renamed
     * without changing the key, but editing the annotation string changes the JSON it reads.
     */
    @SerializedName("save_amount")
    @Expose
    private Integer saveAmount;
    @SerializedName("discount")
    @Expose
    private Integer discount;
    @SerializedName("complaintID")
    @Expose
    private String complaintID;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public Integer getTamount() {
        return tamount;
    }

    public void setTamount(Integer tamount) {
        this.tamount = tamount;
    }

    public Integer getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(Integer saveAmount) {
        this.saveAmount = saveAmount;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public String getComplaintID() {
        return complaintID;
    }

    public void setComplaintID(String complaintID) {
        this.complaintID = complaintID;
    }

}
