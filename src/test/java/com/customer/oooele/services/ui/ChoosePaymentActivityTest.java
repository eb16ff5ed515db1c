/*
 * Checks where ChoosePaymentActivity sends the order bean. Cash on delivery leads to
 * OrderSuccessActivity, while UPI or no choice leads to PaymentActivity, and each carries the bean
 * it was given. The first test reaches the screen through checkout with item 102 and a total of
 * 600. The second builds it directly from an amountData extra.
 */
package com.customer.oooele.services.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.customer.oooele.services.CheckoutTestBase;
import com.customer.oooele.services.Checkoutorder.OrderSuccessActivity;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.PlaceOrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChoosePaymentActivityTest extends CheckoutTestBase {

    @Test
    public void cashGoesToOrderSuccessWithTheBean() throws Exception {
        ChoosePaymentActivity choose = toPaymentChoice(102);
        choose.findViewById(R.id.cashond).performClick();
        choose.findViewById(R.id.payment).performClick();
        PlaceOrderBean bean = bean(next(choose, OrderSuccessActivity.class));
        assertEquals(ADDRESS, bean.getAddress());
        assertEquals(600.0, bean.getTotalAmount(), 0);
    }

    @Test
    public void onlineOrNoChoiceGoesToPayment() throws Exception {
        PlaceOrderBean bean = new PlaceOrderBean();
        bean.setAddress(ADDRESS);
        // The 0 entry means pressing payment with no option picked; that path and the UPI path
        // must both pass the bean on to PaymentActivity.
        for (int choice : new int[]{R.id.payupi, 0}) {
            ChoosePaymentActivity choose = Robolectric.buildActivity(ChoosePaymentActivity.class,
                    new Intent().putExtra("amountData", bean)).setup().get();
            if (choice != 0) choose.findViewById(choice).performClick();
            choose.findViewById(R.id.payment).performClick();
            assertEquals(ADDRESS, bean(next(choose, PaymentActivity.class)).getAddress());
        }
    }
}
