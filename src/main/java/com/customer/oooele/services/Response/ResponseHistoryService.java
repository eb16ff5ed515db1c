package com.customer.oooele.services.Response;

import com.customer.oooele.services.bean.BeanHistoryService;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Upcoming or past bookings.
 */
public class ResponseHistoryService {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<BeanHistoryService> data;

    public boolean getStatus() {
        return status;
    }

    public List<BeanHistoryService> getData() {
        return data;
    }
}
