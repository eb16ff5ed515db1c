package com.customer.oooele.services.bean;

/**
 * One visit time slot.
 */
public class BanVisit {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
