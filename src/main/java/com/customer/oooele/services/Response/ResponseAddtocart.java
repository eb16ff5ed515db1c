package com.customer.oooele.services.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of add-to-cart; status is the text "true" or "false".
 */
public class ResponseAddtocart {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("cart_id")
    @Expose
    private String cart_id;

    public String getStatus() {
        return status;
    }

    public String getCart_id() {
        return cart_id;
    }
}
