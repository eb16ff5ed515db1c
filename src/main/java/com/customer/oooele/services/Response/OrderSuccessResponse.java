package com.customer.oooele.services.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of placing an order: dates and the ordered services.
 */
public class OrderSuccessResponse {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("booking_date")
    @Expose
    private String bookingDate;
    @SerializedName("visit_time")
    @Expose
    private String visitTime;
    @SerializedName("data")
    @Expose
    private List<OrderResponse> data;

    public boolean getStatus() {
        return status;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public List<OrderResponse> getData() {
        return data;
    }
}
