package com.customer.oooele.services.Response;

import com.customer.oooele.services.bean.SubServicesBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Sub-services of one service.
 */
public class ResponseSubService {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("data")
    @Expose
    private List<SubServicesBean> data;

    public boolean isStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    public List<SubServicesBean> getData() {
        return data;
    }
}
