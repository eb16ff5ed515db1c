/*
 * Checks the bookings tab, opened with ivsearch, against orders placed through CheckoutTestBase. A
 * placed order shows as Pending with its id, and partner actions show after the activity resumes.
 * A recycled row drops the call button, a later order hides the empty panel, and being offline on
 * resume closes the dialog. MainActivity is held as a controller so tests can pause and resume it,
 * and each server-side change is checked after such a resume.
 */
package com.customer.oooele.services.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.CheckoutTestBase;
import com.customer.oooele.services.R;
import com.customer.oooele.services.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class UpcomingFragmentTest extends CheckoutTestBase {

    /**
     * Kept as a controller and not just the activity, so pause().resume() can be driven from the
     * tests.
     */
    private ActivityController<MainActivity> main;
    /**
     * Id of the order placed by openBookings, shown on screen after Order id:.
     */
    private String booking;

    /**
     * Books item 201 and places the order before MainActivity is built, so the tab's first load
     * already includes it.
     */
    private void openBookings() throws Exception {
        signInAndBook(201);
        booking = placeOrder();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().ivsearch.performClick();
        waitForStatus("Pending");
    }

    /**
     * Books item 201 but places no order, then opens the tab and waits for relativehidedata to be
     * visible. The null check is needed because that view is absent until the tab's fragment is
     * inflated.
     */
    private View noBookings() throws Exception {
        signInAndBook(201);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView home = main.get().findViewById(R.id.recycleHome);
        // Waiting for the home grid's adapter lets the home screen finish loading before the tab
        // switch.
        waitFor(() -> home.getAdapter() != null);
        main.get().ivsearch.performClick();
        waitFor(() -> main.get().findViewById(R.id.relativehidedata) != null
                && main.get().findViewById(R.id.relativehidedata).getVisibility() == View.VISIBLE);
        return main.get().findViewById(R.id.relativehidedata);
    }

    /**
     * Waits until row 0 of the booking list exists and its status text equals status. The list is
     * looked up again on every check because it is absent until the tab is shown.
     */
    private void waitForStatus(String status) {
        waitFor(() -> {
            RecyclerView list = main.get().findViewById(R.id.recycleBooking);
            return list != null && list.findViewHolderForAdapterPosition(0) != null && status.equals(
                    ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_status)).getText().toString());
        });
    }

    @Test
    public void placedBookingShowsAsPending() throws Exception {
        openBookings();
        assertEquals("Order id: " + booking, ((TextView) main.get().findViewById(R.id.open_order_id)).getText().toString());
    }

    @Test
    public void partnerActionsShowOnResume() throws Exception {
        openBookings();
        // The partner accepts on the server, and the screen is checked only after pause and
        // resume.
        partner(booking, "accept");
        main.pause().resume();
        waitForStatus("Accepted");
        // Clears earlier started intents so the next one read is the dial from the call button.
        shadowOf(main.get()).clearNextStartedActivities();
        View call = main.get().findViewById(R.id.callVendor);
        assertEquals(View.VISIBLE, call.getVisibility());
        call.performClick();
        Intent dial = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000001", dial.getDataString());

        // Starting the job on the server moves the row's status on to Processing.
        partner(booking, "start");
        main.pause().resume();
        waitForStatus("Processing");
    }

    @Test
    public void rowRecycledFromAcceptedToPendingHidesTheCall() throws Exception {
        openBookings();
        partner(booking, "accept");
        // A second order for item 202 gives one Accepted row and one Pending row, and their order
        // in the list is not assumed.
        book(user.getId(), 202);
        placeOrder();
        main.pause().resume();
        RecyclerView list = main.get().findViewById(R.id.recycleBooking);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        RecyclerView.Adapter adapter = list.getAdapter();
        adapter.onBindViewHolder(holder, 0);
        // Finds the accepted position by binding position 0 and checking the call button: visible
        // gives 0, otherwise 1.
        int accepted = holder.itemView.findViewById(R.id.callVendor).getVisibility() == View.VISIBLE ? 0 : 1;
        // Binding the accepted row and then the pending row into one holder checks that the
        // pending bind hides the call button the accepted bind showed.
        adapter.onBindViewHolder(holder, accepted);
        adapter.onBindViewHolder(holder, 1 - accepted);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.callVendor).getVisibility());
        assertEquals("Pending", ((TextView) holder.itemView.findViewById(R.id.text_status)).getText().toString());
    }

    @Test
    public void bookingsOnALaterResumeHideTheEmptyPanel() throws Exception {
        View empty = noBookings();
        // The empty panel was visible after the first load; placing an order and resuming must
        // hide that same view.
        booking = placeOrder();
        main.pause().resume();
        waitForStatus("Pending");
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void offlineResumeClosesTheDialog() throws Exception {
        noBookings();
        // Clearing the active network just before resume sends the reload down its offline path.
        shadowOf(main.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.pause().resume();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
