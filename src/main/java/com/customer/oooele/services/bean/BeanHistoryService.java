package com.customer.oooele.services.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One booked item, upcoming or past.
 */
public class BeanHistoryService {

    @SerializedName("complaint_id")
    @Expose
    private String complaint_id;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("accepted")
    @Expose
    private String accepted;
    @SerializedName("serv")
    @Expose
    private String serv;
    @SerializedName("subserv")
    @Expose
    private String subserv;
    @SerializedName("fault")
    @Expose
    private String fault;
    @SerializedName("unit_rate")
    @Expose
    private String unitRate;
    @SerializedName("charges")
    @Expose
    private String charges;
    @SerializedName("booking_date")
    @Expose
    private String booking_date;
    @SerializedName("visit_date")
    @Expose
    private String visit_date;
    @SerializedName("visit_time")
    @Expose
    private String visit_time;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("created_at")
    @Expose
    private String created_at;
    @SerializedName("callnumber")
    @Expose
    private String callnumber;

    public String getComplaint_id() {
        return complaint_id;
    }

    public String getStatus() {
        return status;
    }

    public String getAccepted() {
        return accepted;
    }

    public String getServ() {
        return serv;
    }

    public String getSubserv() {
        return subserv;
    }

    public String getFault() {
        return fault;
    }

    public String getUnitRate() {
        return unitRate;
    }

    public String getCharges() {
        return charges;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public String getVisit_date() {
        return visit_date;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public String getAddress() {
        return address;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCallnumber() {
        return callnumber;
    }
}
