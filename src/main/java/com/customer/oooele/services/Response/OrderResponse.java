/*
 * Gson model of an order: a name, its Subservice line items, and three amounts read from the JSON
 * keys Amount, SaveAmount and TotalAmount.
 */
package com.customer.oooele.services.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderResponse {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("subservice")
    @Expose
    private List<Subservice> subservice = null;
    /**
     * The amounts are boxed Integer, so a key missing from the JSON leaves null, and unboxing that
     * into an int throws NullPointerException.
     */
    @SerializedName("Amount")
    @Expose
    private Integer amount;
    @SerializedName("SaveAmount")
    @Expose
    private Integer saveAmount;
    @SerializedName("TotalAmount")
    @Expose
    private Integer totalAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Subservice> getSubservice() {
        return subservice;
    }

    public void setSubservice(List<Subservice> subservice) {
        this.subservice = subservice;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(Integer saveAmount) {
        this.saveAmount = saveAmount;
    }

    public Integer getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Integer totalAmount) {
        this.totalAmount = totalAmount;
    }

}
