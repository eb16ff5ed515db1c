/*
 * Tests the UPI step of checkout: PaymentActivity sends the amount to an outside UPI app through a
 * upi: VIEW intent and moves to OrderSuccessActivity only when that app's reply reports success.
 * Robolectric has no such app, so installUpiApp registers a fake one; before that, the pay click
 * starts nothing and a toast explains why.
 */
package com.customer.oooele.services.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.customer.oooele.services.CheckoutTestBase;
import com.customer.oooele.services.Checkoutorder.OrderSuccessActivity;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.PlaceOrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PaymentActivityTest extends CheckoutTestBase {

    /**
     * Registers a fake activity with a filter for VIEW intents of scheme upi, so the package
     * manager resolves the app's payment intent to it.
     */
    private void installUpiApp(Activity activity) throws Exception {
        ComponentName upi = new ComponentName("com.example.upi", "com.example.upi.Pay");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(upi);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("upi");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(upi, filter);
    }

    private Intent pay(PaymentActivity pay) {
        pay.findViewById(R.id.btn_pay).performClick();
        // Null when the click started no activity.
        return shadowOf(pay).getNextStartedActivity();
    }

    @Test
    public void successfulUpiPaymentGoesToOrderSuccess() throws Exception {
        ChoosePaymentActivity choose = toPaymentChoice(102);
        choose.findViewById(R.id.payupi).performClick();
        choose.findViewById(R.id.payment).performClick();
        PaymentActivity pay = next(choose, PaymentActivity.class);
        installUpiApp(pay);
        Intent upi = pay(pay);
        // The am query parameter carries the total with two decimals.
        assertEquals("600.00", upi.getData().getQueryParameter("am"));
        // Returns the UPI app's answer to the activity; the Status field inside the response extra
        // decides success.
        shadowOf(pay).receiveResult(upi, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=1&Status=SUCCESS"));
        PlaceOrderBean bean = bean(next(pay, OrderSuccessActivity.class));
        assertEquals(ADDRESS, bean.getAddress());
        assertEquals(600.0, bean.getTotalAmount(), 0);
    }

    @Test
    public void noUpiAppOrFailedPaymentPlacesNothing() throws Exception {
        PlaceOrderBean bean = new PlaceOrderBean();
        bean.setTotalAmount(200);
        // Built directly with just an amountData bean, since neither case reaches order placement.
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("amountData", bean)).setup().get();
        assertNull(pay(pay));
        assertEquals("No UPI app found, please install one to continue", ShadowToast.getTextOfLatestToast());

        installUpiApp(pay);
        Intent upi = pay(pay);
        shadowOf(pay).receiveResult(upi, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=1&Status=FAILURE"));
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
