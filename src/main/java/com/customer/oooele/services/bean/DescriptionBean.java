package com.customer.oooele.services.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bookable item of a sub-service, with this user's cart state.
 */
public class DescriptionBean {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subservice_id")
    @Expose
    private String subservice_id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("rate")
    @Expose
    private String rate;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("warranty_days")
    @Expose
    private String warranty_days;
    @SerializedName("benefits")
    @Expose
    private String benefits;
    @SerializedName("conditions")
    @Expose
    private String conditions;
    @SerializedName("add_to_cart")
    @Expose
    private String add_to_cart;
    @SerializedName("cart_id")
    @Expose
    private String cart_id;

    public String getId() {
        return id;
    }

    public String getSubservice_id() {
        return subservice_id;
    }

    public String getTitle() {
        return title;
    }

    public String getRate() {
        return rate;
    }

    public String getAmount() {
        return amount;
    }

    public String getWarranty_days() {
        return warranty_days;
    }

    public String getBenefits() {
        return benefits;
    }

    public String getConditions() {
        return conditions;
    }

    public String getAdd_to_cart() {
        return add_to_cart;
    }

    public void setAdd_to_cart(String add_to_cart) {
        this.add_to_cart = add_to_cart;
    }

    public String getCart_id() {
        return cart_id;
    }
}
