/*
 * Checks the item list inside a sub-service: price and warranty text, booking and removing items,
 * the booked state after rows are rebound, and the dialog when the device is offline. Each test
 * reaches the list through SignedIn.openItems, so it runs against a signed-in MainActivity. Cart
 * changes are confirmed with serverCart and not only through the buttons.
 */
package com.customer.oooele.services.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SubServicesFragmentTest extends SignedIn {

    @Test
    public void itemsShowPricesAndBookingGoesToCart() throws Exception {
        View item = row(openItems(0, 0), R.id.desc_Recycle, 0);
        assertEquals("Gas refill", text(item, R.id.titleTxt));
        assertEquals("Warranty : 30 Days", text(item, R.id.warrantyTxt));
        assertEquals("MRP : 2500", text(item, R.id.titleamount));
        assertEquals("Store Price : 2000", text(item, R.id.title_sp_price));
        // Booking swaps book_now for bookedBtn once the request returns, so the test waits for
        // that before reading the server cart.
        item.findViewById(R.id.book_now).performClick();
        waitFor(() -> item.findViewById(R.id.bookedBtn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, item.findViewById(R.id.book_now).getVisibility());
        assertEquals("Gas refill", serverCart().get(0).getName());
        // shown waits for CartFragment to replace the item list in the container after
        // checkoutNow.
        item.findViewById(R.id.checkoutNow).performClick();
        shown(CartFragment.class);
    }

    @Test
    public void bookedItemShowsBookedAndRemoveTakesItOut() throws Exception {
        // Item 102 is booked on the server before the screen opens. The second row, Deep cleaning,
        // must load as booked while the first stays bookable.
        book(102);
        View v = openItems(0, 0);
        View item = row(v, R.id.desc_Recycle, 1);
        assertEquals("Deep cleaning", text(item, R.id.titleTxt));
        assertEquals(View.VISIBLE, item.findViewById(R.id.bookedBtn).getVisibility());
        assertEquals(View.VISIBLE, row(v, R.id.desc_Recycle, 0).findViewById(R.id.book_now).getVisibility());
        item.findViewById(R.id.RemoveNow).performClick();
        waitFor(() -> item.findViewById(R.id.book_now).getVisibility() == View.VISIBLE);
        assertTrue(serverCart().isEmpty());
    }

    @Test
    public void reboundRowsShowTheirOwnCartState() throws Exception {
        View v = openItems(0, 0);
        View item = row(v, R.id.desc_Recycle, 0);
        item.findViewById(R.id.book_now).performClick();
        waitFor(() -> item.findViewById(R.id.bookedBtn).getVisibility() == View.VISIBLE);
        RecyclerView list = v.findViewById(R.id.desc_Recycle);
        // The same holder is rebound by hand to act like recycling without any scrolling.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // scrolled off and back: the booked row stays booked
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, item.findViewById(R.id.bookedBtn).getVisibility());
        // recycled for a row not in the cart: it can be booked
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 1);
        // The holder last showed a booked row, so binding row 1 must reset both the visibility and
        // the enabled state of book_now.
        assertEquals(View.VISIBLE, item.findViewById(R.id.book_now).getVisibility());
        assertTrue(item.findViewById(R.id.book_now).isEnabled());
    }

    @Test
    public void offlineItemsCloseTheDialog() {
        View sub = row(openService(0), R.id.recycleMenu, 0);
        // A null active network makes the app see itself as offline before the sub-service click.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        sub.findViewById(R.id.desc_btn).performClick();
        shown(SubServicesFragment.class);
        // After the offline path runs, the most recent dialog must not be left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
