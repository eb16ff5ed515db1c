/*
 * Plain data holder for one record of six text values: an id, a title, video links, warranty days,
 * benefits and conditions. Values come in through the six-argument constructor or the setters and
 * leave only through the getters, with no other logic.
 */
package com.customer.oooele.services.model;

public class Read {
    /**
     * Every field, warranty_days included, is a String, so any number it holds must be parsed by
     * the caller.
     */
    String id,title,video_links,warranty_days,benefits,conditions ;
    public Read(String id,String title,String video_links,String warranty_days,String benefits,String conditions)
    {
        this.id=id;
        this.title=title;
        this.video_links=video_links;
        this.warranty_days=warranty_days;
        this.benefits=benefits;
        this.conditions=conditions;
    }
    /**
     * Leaves all six fields null until their setters run.
     */
    public Read(){}

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_links() {
        return video_links;
    }

    public void setVideo_links(String video_links) {
        this.video_links = video_links;
    }

    public String getWarranty_days() {
        return warranty_days;
    }

    public void setWarranty_days(String warranty_days) {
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
