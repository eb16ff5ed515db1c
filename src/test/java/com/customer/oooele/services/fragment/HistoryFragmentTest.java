/*
 * Tests the history list in MainActivity against the stub server. A booking placed through the API
 * and taken by the partner through accept, start and complete must appear with its order id. With
 * no bookings, the empty panel must appear.
 */
package com.customer.oooele.services.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.CheckoutTestBase;
import com.customer.oooele.services.R;
import com.customer.oooele.services.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryFragmentTest extends CheckoutTestBase {

    private MainActivity openHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selects the history menu item, then idles the main looper so the fragment is shown.
        shadowOf(main).clickMenuItem(R.id.action_history);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void completedBookingMovesToHistory() throws Exception {
        signInAndBook(201);
        String booking = placeOrder();
        // The three partner actions are sent in order, taking the booking to completed before
        // history is opened.
        for (String action : new String[]{"accept", "start", "complete"}) partner(booking, action);
        MainActivity main = openHistory();
        RecyclerView list = main.findViewById(R.id.recycleBooking);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Order id: " + booking, ((TextView) main.findViewById(R.id.history_order_id)).getText().toString());

        main.ivsearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> main.findViewById(R.id.relativehidedata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void noBookingsShowsTheEmptyPanel() throws Exception {
        // Signs in without booking anything, so the user has no orders.
        signInAndBook();
        MainActivity main = openHistory();
        waitFor(() -> main.findViewById(R.id.relativehidedata).getVisibility() == View.VISIBLE);
    }
}
