/*
 * Robolectric tests of the order-confirmation screen reached after checkout. One test drives the
 * real flow from the payment choice with cash on delivery. It then checks what the stub server
 * recorded, what the screen shows, and that the server cart is empty afterwards. The other tests
 * build the screen directly from a hand-made PlaceOrderBean or its adapters. They check that both
 * continue and back return to MainActivity and close the screen, that a rotation places no second
 * order, and that a reused row with no sub-services gets no nested adapter.
 */
package com.customer.oooele.services.Checkoutorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.CheckoutTestBase;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.OrderResponse;
import com.customer.oooele.services.Response.ResponseCartCategoryBean;
import com.customer.oooele.services.bean.PlaceOrderBean;
import com.customer.oooele.services.ui.ChoosePaymentActivity;
import com.customer.oooele.services.ui.MainActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderSuccessActivityTest extends CheckoutTestBase {

    /**
     * Reads the text of the TextView with this id under the given view. A missing id or a
     * non-TextView makes the test fail with an exception.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void cashOrderIsPlacedAndShown() throws Exception {
        // Item 201 alone makes a cart of 200.0, below the 500 minimum, so the order carries the
        // 50.0 conveyance charge checked below.
        ChoosePaymentActivity choose = toPaymentChoice(201);
        // Selects cash on delivery before pressing the payment button. next() then requires the
        // started screen to be OrderSuccessActivity.
        choose.findViewById(R.id.cashond).performClick();
        choose.findViewById(R.id.payment).performClick();
        OrderSuccessActivity done = next(choose, OrderSuccessActivity.class);
        RecyclerView lines = done.findViewById(R.id.recycleItemd);
        // The list fills only after the screen's network answer arrives, so the looper runs until
        // the first row is laid out.
        waitFor(() -> lines.findViewHolderForAdapterPosition(0) != null);

        // The cart tab opens on today, and saveCart does not change the day, so the placed booking
        // is dated today.
        String today = LocalDate.now().toString();
        Map<String, String> booking = server.bookings().get(0);
        assertEquals(today, booking.get("booking_date"));
        assertEquals("09:00 AM", booking.get("visit_time"));
        assertEquals(ADDRESS, booking.get("address"));
        // Only an address was typed on MapsActivity, and the coordinates sent to the server are
        // 0.0.
        assertEquals("0.0", booking.get("g_lat"));
        assertEquals("0.0", booking.get("g_lng"));
        // amount is the 200.0 item total. The 50.0 charge is shown on its own line below and is
        // not added into it.
        assertEquals("200.0", booking.get("amount"));

        assertEquals("Booking Date :" + today, text(done.getWindow().getDecorView(), R.id.text_booking));
        assertEquals("Visit Time : 09:00 AM", text(done.getWindow().getDecorView(), R.id.text_visitdate));
        assertEquals("50.0", text(done.getWindow().getDecorView(), R.id.charges_amount));
        assertEquals("200.0", text(done.getWindow().getDecorView(), R.id.overallamount));
        View row = lines.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Plumbing", text(row, R.id.cateogyname));
        RecyclerView sub = row.findViewById(R.id.recycleHome);
        assertEquals("Tap repair", text(sub.findViewHolderForAdapterPosition(0).itemView, R.id.txt_installation));
        // Once the order is placed, the server has no cart for this user and day, so CheckMyCart's
        // status is false.
        assertFalse(api().CheckMyCart(form("user_id", user.getId(), "city_id", "1", "booking_date", today)).execute().body().getStatus());
    }

    @Test
    public void continueAndBackReturnToMain() throws Exception {
        // Signs in with an empty cart, so a saved user exists when the screen starts.
        signInAndBook();
        PlaceOrderBean bean = new PlaceOrderBean();
        bean.setDate("2030-01-02");
        bean.setTime("09:00 AM");
        bean.setAddress(ADDRESS);
        bean.setLatitude("0.0");
        bean.setLongitude("0.0");
        // The screen reads its order data from the "amountData" extra, the same key that bean()
        // reads.
        Intent intent = new Intent().putExtra("amountData", bean);
        OrderSuccessActivity done = Robolectric.buildActivity(OrderSuccessActivity.class, intent).setup().get();
        done.findViewById(R.id.cntine).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // isFinishing confirms the screen closed itself rather than staying under MainActivity.
        assertTrue(done.isFinishing());

        // A fresh instance is built so the back press starts from a screen that is not already
        // finishing.
        done = Robolectric.buildActivity(OrderSuccessActivity.class, intent).setup().get();
        done.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void turningTheScreenPlacesNoSecondOrder() throws Exception {
        ChoosePaymentActivity choose = toPaymentChoice(201);
        choose.findViewById(R.id.cashond).performClick();
        choose.findViewById(R.id.payment).performClick();
        ActivityController<OrderSuccessActivity> done =
                Robolectric.buildActivity(OrderSuccessActivity.class, shadowOf(choose).getNextStartedActivity()).setup();
        // Waits for the view with id bar to be hidden, which is taken as the end of the first
        // load.
        waitFor(() -> done.get().findViewById(R.id.bar).getVisibility() == View.GONE);
        Configuration turned = new Configuration(done.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        done.configurationChange(turned);
        waitFor(() -> done.get().findViewById(R.id.bar).getVisibility() == View.GONE);
        // After the rotation, the list must still hold exactly one category row, the single
        // Plumbing booking.
        assertEquals(1, ((RecyclerView) done.get().findViewById(R.id.recycleItemd)).getAdapter().getItemCount());
    }

    @Test
    public void recycledRowWithoutSubServicesShowsNone() {
        // Gson reads this single-quoted JSON leniently. Row 0 has one sub-service and row 1 has
        // none.
        String json = "[{'name':'Plumbing','subservice':[{'name':'Tap repair'}]},{'name':'Painting','subservice':[]}]";
        Context app = RuntimeEnvironment.getApplication();
        Gson gson = new Gson();
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{
                new ServiceOrdersAdapter(app, gson.fromJson(json, new TypeToken<List<OrderResponse>>() {}.getType())),
                new OrderSuccessAdapter(app, gson.fromJson(json, new TypeToken<ArrayList<ResponseCartCategoryBean>>() {}.getType()))}) {
            // One holder is bound to row 0 and then reused for row 1, as RecyclerView does when
            // scrolling. Each of the two adapters must leave the nested list without an adapter.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
            adapter.onBindViewHolder(holder, 0);
            adapter.onBindViewHolder(holder, 1);
            assertNull(((RecyclerView) holder.itemView.findViewById(R.id.recycleHome)).getAdapter());
        }
    }
}
