package com.customer.oooele.services.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a cart category.
 */
public class CartSubServiceBean {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("qty")
    @Expose
    private int qty;
    @SerializedName("rate")
    @Expose
    private int rate;
    @SerializedName("tamount")
    @Expose
    private int tamount;
    @SerializedName("save_amount")
    @Expose
    private int save_amount;
    @SerializedName("discount")
    @Expose
    private int discount;
    @SerializedName("complaintID")
    @Expose
    private String complaintID;

    public String getName() {
        return name;
    }

    public int getQty() {
        return qty;
    }

    public int getRate() {
        return rate;
    }

    public int getTamount() {
        return tamount;
    }

    public int getSave_amount() {
        return save_amount;
    }

    public int getDiscount() {
        return discount;
    }

    public String getComplaintID() {
        return complaintID;
    }
}
