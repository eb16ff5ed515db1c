/*
 * Callback that receives a chosen time string, as AdapterTime sends it.
 */
package com.customer.oooele.services.Interface;

public interface OnTimeListner {
    void onTime(String time);
}
