/*
 * Mutable holder for one service line: item name, price, MRP, image reference, a total amount, a
 * Number string and two int counters, all reached through getters and setters. Prices and the
 * total are kept as Strings, so any arithmetic on them needs parsing by the caller.
 */
package com.customer.oooele.services.model;

public class items {
    /**
     * Number is never set by either constructor; only setNumber fills it.
     */
    String serviceItem,ServicePrice,ServiceMrp,ServiceImg,Number;
    String totalAmount;
    /**
     * remove and plus start at 0 and change only through their setters.
     */
    int remove,plus;

    /**
     * Sets five of the eight fields; Number stays null and both counters stay 0.
     */
    public items(String serviceItem,String ServicePrice,String ServiceMrp,String ServiceImg,String totalAmount)
    {
        this.serviceItem=serviceItem;
        this.ServicePrice=ServicePrice;
        this.ServiceMrp=ServiceMrp;
        this.ServiceImg=ServiceImg;
        this.totalAmount=totalAmount;
    }
    public items(){}

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public int getRemove() {
        return remove;
    }

    public void setRemove(int remove) {
        this.remove = remove;
    }

    public int getPlus() {
        return plus;
    }

    public void setPlus(int plus) {
        this.plus = plus;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(String serviceItem) {
        this.serviceItem = serviceItem;
    }

    public String getServicePrice() {
        return ServicePrice;
    }

    public void setServicePrice(String servicePrice) {
        ServicePrice = servicePrice;
    }

    public String getServiceMrp() {
        return ServiceMrp;
    }

    public void setServiceMrp(String serviceMrp) {
        ServiceMrp = serviceMrp;
    }

    public String getServiceImg() {
        return ServiceImg;
    }

    public void setServiceImg(String serviceImg) {
        ServiceImg = serviceImg;
    }
}
