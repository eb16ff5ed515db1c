package com.customer.oooele.services.Response;

import com.customer.oooele.services.bean.DescriptionBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Items of one sub-service.
 */
public class ResponseDesc {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<DescriptionBean> data;

    public boolean isStatus() {
        return status;
    }

    public List<DescriptionBean> getData() {
        return data;
    }
}
