/*
 * Plain holder pairing a category name with its SubserviceBean list; the list is null until
 * setSubservice is called.
 */
package com.customer.oooele.services.Response;

import java.util.List;

public class ResponseCategoryBean {

    private String name;
    private List<SubserviceBean> subservice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubserviceBean> getSubservice() {
        return subservice;
    }

    public void setSubservice(List<SubserviceBean> subservice) {
        this.subservice = subservice;
    }
}
