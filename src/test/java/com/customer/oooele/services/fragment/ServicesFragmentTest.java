/*
 * Opens service cards from the home grid through SignedIn.openService and checks the
 * ServicesFragment header and sub-service list. Card 0 lists two sub-services in order. Card 2 has
 * none, so txt_hide shows and linkjh is gone.
 */
package com.customer.oooele.services.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.customer.oooele.services.R;

import org.junit.Test;

public class ServicesFragmentTest extends SignedIn {

    @Test
    public void cardOpensServiceWithHeaderAndSubServices() {
        View v = openService(0);
        assertEquals("AC Service", text(v, R.id.HeadingServ));
        assertEquals("Cool again", text(v, R.id.TitleServ));
        assertEquals("Split AC", text(row(v, R.id.recycleMenu, 0), R.id.txtMenu));
        assertEquals("Window AC", text(row(v, R.id.recycleMenu, 1), R.id.txtMenu));
    }

    @Test
    public void serviceWithoutSubServicesShowsTxtHide() {
        View v = openService(2);
        // Waiting on txt_hide lets the sub-service load finish before the other views are checked.
        waitFor(() -> v.findViewById(R.id.txt_hide).getVisibility() == View.VISIBLE);
        assertEquals("Painting", text(v, R.id.HeadingServ));
        assertEquals(View.GONE, v.findViewById(R.id.linkjh).getVisibility());
    }
}
