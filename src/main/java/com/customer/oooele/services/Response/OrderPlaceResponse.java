package com.customer.oooele.services.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cart of one date, with its total, minimum amount and conveyance charge.
 */
public class OrderPlaceResponse {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<ResponseCategoryBean> data;
    @SerializedName("total_amount")
    @Expose
    private double totalAmount;
    @SerializedName("min_amount")
    @Expose
    private double minAmount;
    @SerializedName("extra_charges")
    @Expose
    private double extraCharges;

    public boolean getStatus() {
        return status;
    }

    public List<ResponseCategoryBean> getData() {
        return data;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public double getExtraCharges() {
        return extraCharges;
    }
}
