package com.customer.oooele.services.Response;

import com.customer.oooele.services.bean.ServicesBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Services list; status is the text "true" or "false".
 */
public class ResponseServices {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("data")
    @Expose
    private List<ServicesBean> data;

    public String getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    public List<ServicesBean> getData() {
        return data;
    }
}
