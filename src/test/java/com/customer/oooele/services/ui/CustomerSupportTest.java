/*
 * Checks the customer support screen. The email link opens a chooser around a mailto SENDTO
 * intent, and the call link uses ACTION_CALL once CALL_PHONE is granted and requests that
 * permission otherwise. Back finishes the activity. A fresh CustomerSupport is built before each
 * test.
 */
package com.customer.oooele.services.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.customer.oooele.services.AppTestBase;
import com.customer.oooele.services.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CustomerSupportTest extends AppTestBase {
    private CustomerSupport support;

    @Before
    public void openSupport() {
        support = Robolectric.buildActivity(CustomerSupport.class).setup().get();
    }

    /**
     * Clicks a view and returns the intent of the activity it started, or null if it started none.
     */
    private Intent click(int id) {
        support.findViewById(id).performClick();
        return shadowOf(support).getNextStartedActivity();
    }

    @Test
    public void emailOpensChooserAndCallDials() {
        Intent chooser = click(R.id.text_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent itself in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The permission is granted before the call click, so that click goes straight to
        // ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent call = click(R.id.txt_call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        click(R.id.back);
        assertTrue(support.isFinishing());
    }

    @Test
    public void callWithoutPermissionAsksForIt() {
        // Without CALL_PHONE the click must not start ACTION_CALL, and the permission request it
        // makes must name CALL_PHONE first.
        assertNotEquals(Intent.ACTION_CALL, click(R.id.txt_call).getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(support).getLastRequestedPermission().requestedPermissions[0]);
    }
}
