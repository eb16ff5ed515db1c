package com.customer.oooele.services.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One slide of a banner, quiz or advertisement slider.
 */
public class ImageBean {

    @SerializedName("banner_img")
    @Expose
    private String banner_img;

    public String getBanner_img() {
        return banner_img;
    }
}
