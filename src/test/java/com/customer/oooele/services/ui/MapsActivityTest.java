/*
 * Checks MapsActivity, where the saved cart gets its delivery address and location before the
 * payment choice. With item 102 the bean passed on holds the address, string coordinates of 0.0, a
 * time of 09:00 AM and a total of 600. An empty address is refused with a toast and nothing
 * starts. Once fine location is granted and a last GPS fix is set, confirming copies that fix into
 * the bean.
 */
package com.customer.oooele.services.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import com.customer.oooele.services.CheckoutTestBase;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.PlaceOrderBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MapsActivityTest extends CheckoutTestBase {

    @Test
    public void savedCartGetsAddressAndGoesToPaymentChoice() throws Exception {
        PlaceOrderBean bean = bean(toPaymentChoice(102));
        assertEquals(ADDRESS, bean.getAddress());
        // With no location available the coordinates stay 0.0, stored as strings.
        assertEquals("0.0", bean.getLatitude());
        assertEquals("0.0", bean.getLongitude());
        assertEquals("09:00 AM", bean.getTime());
        assertEquals(600.0, bean.getTotalAmount(), 0);
    }

    @Test
    public void refusesEmptyAddressAndUsesLastKnownLocation() throws Exception {
        MapsActivity maps = saveCart(201);
        maps.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please enter your address", ShadowToast.getTextOfLatestToast());
        // The refused confirm must not start any activity.
        assertNull(shadowOf(maps).getNextStartedActivity());

        // Granting fine location and setting a last-known GPS fix of 12.5, 77.25 gives the
        // activity a position to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.5);
        here.setLongitude(77.25);
        shadowOf((LocationManager) maps.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ((EditText) maps.findViewById(R.id.edit_address)).setText("4 Hill St");
        maps.findViewById(R.id.btn_confirm).performClick();
        PlaceOrderBean bean = bean(next(maps, ChoosePaymentActivity.class));
        // The doubles come back in their Java string form, 12.5 and 77.25.
        assertEquals("12.5", bean.getLatitude());
        assertEquals("77.25", bean.getLongitude());
        assertEquals("4 Hill St", bean.getAddress());
    }
}
