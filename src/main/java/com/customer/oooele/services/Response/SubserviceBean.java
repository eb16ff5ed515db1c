/*
 * Plain mutable holder for one subservice entry. It is the element type of ResponseCategoryBean's
 * list and of the cart list passed through OnCartActionListeners. It carries identity fields (id,
 * name, complaintID), two separate quantity fields userqty and qty, pricing values, and text such
 * as video, benefits and conditions.
 */
package com.customer.oooele.services.Response;

public class SubserviceBean {
    /**
     * int fields default to 0 and String fields to null until set.
     */
    private int id;
    private String name;
    /**
     * item_amt is a String while rates, tamount and save_amount are int, so callers must parse it
     * before combining it with them.
     */
    private String item_amt;
    private String complaintID;
    /**
     * userqty and qty are independent fields; setting one never changes the other.
     */
    private int userqty;
    private int qty;
    private int rates;
    private int tamount;
    private int save_amount;
    private String video;
    private int discount;
    /**
     * warranty_days is a plain int with no range check, so any value, negative included, is stored
     * as given.
     */
    private int warranty_days;
    private String benefits;
    private String conditions;

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getTamount() {
        return tamount;
    }

    public void setTamount(int tamount) {
        this.tamount = tamount;
    }

    public int getSave_amount() {
        return save_amount;
    }

    public void setSave_amount(int save_amount) {
        this.save_amount = save_amount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getComplaintID() {
        return complaintID;
    }

    public void setComplaintID(String complaintID) {
        this.complaintID = complaintID;
    }

    public String getItem_amt() {
        return item_amt;
    }

    public void setItem_amt(String item_amt) {
        this.item_amt = item_amt;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUserqty() {
        return userqty;
    }

    public void setUserqty(int userqty) {
        this.userqty = userqty;
    }

    public int getRates() {
        return rates;
    }

    public void setRates(int rates) {
        this.rates = rates;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getWarranty_days() {
        return warranty_days;
    }

    public void setWarranty_days(int warranty_days) {
        this.warranty_days = warranty_days;
    }

    public String getBenefits() {
        return benefits;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }
}
