/*
 * Plain holder for a named cart category: its CartSubServiceBean items and three int amounts, each
 * with a getter and setter.
 */
package com.customer.oooele.services.Response;

import java.util.List;

public class ResponseCartCategoryBean
{
    /**
     * These fields carry no SerializedName, so a field-name-based mapper uses the capitalized
     * names Amount, SaveAmount and TotalAmount as keys. Being primitives, they read 0 when unset.
     */
    private int Amount;

    private int SaveAmount;

    private int TotalAmount;

    private String name;

    private List<CartSubServiceBean> subservice;

    public int getAmount ()
    {
        return Amount;
    }

    public void setAmount (int Amount)
    {
        this.Amount = Amount;
    }

    public int getSaveAmount ()
    {
        return SaveAmount;
    }

    public void setSaveAmount (int SaveAmount)
    {
        this.SaveAmount = SaveAmount;
    }

    public int getTotalAmount ()
    {
        return TotalAmount;
    }

    public void setTotalAmount (int TotalAmount)
    {
        this.TotalAmount = TotalAmount;
    }

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public List<CartSubServiceBean> getSubservice ()
    {
        return subservice;
    }

    public void setSubservice (List<CartSubServiceBean> subservice)
    {
        this.subservice = subservice;
    }
}
