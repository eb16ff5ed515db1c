/*
 * Callback carrying an updated list of SubserviceBean cart items and the affected position.
 */
package com.customer.oooele.services.Interface;

import com.customer.oooele.services.Response.SubserviceBean;

import java.util.List;

public interface OnCartActionListeners {
    void onCartUpdate(List<SubserviceBean> cartSubServiceBeans, int position);
}
