package com.customer.oooele.services.Response;

import com.customer.oooele.services.bean.ImageBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Slider images; status is the text "true" or "false".
 */
public class ResponseImage {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("data")
    @Expose
    private List<ImageBean> data;

    public String getStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }

    public List<ImageBean> getData() {
        return data;
    }
}
