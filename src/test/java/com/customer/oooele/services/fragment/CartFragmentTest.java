/*
 * Robolectric tests of the cart tab, run against the stub server through the signed-in
 * MainActivity from SignedIn. Items are booked on the server first, and the cart is opened by
 * tapping its tab. Each test waits on the shown total, because the fragment fills from network
 * answers. The tests cover grouping by service and the 500 minimum with its 50 conveyance charge.
 * They also cover plus, minus and delete keeping the server in step, a reused row re-enabling
 * minus, a refused delete keeping its row, a timeline day reloading the slots, and the messages
 * for saving without a time or with an empty cart.
 */
package com.customer.oooele.services.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.SubserviceBean;
import com.customer.oooele.services.bean.PlaceOrderBean;
import com.customer.oooele.services.ui.MapsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;

public class CartFragmentTest extends SignedIn {
    private View cart;

    /**
     * Pending transactions are flushed first, so before is the fragment actually shown. The wait
     * ends once the tab puts a new fragment in the container, which matters when the cart is
     * opened a second time.
     */
    private void openCart() {
        main.getSupportFragmentManager().executePendingTransactions();
        Object before = main.getSupportFragmentManager().findFragmentById(R.id.container);
        main.findViewById(R.id.txtcart).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) != before);
        cart = shown(CartFragment.class).getView();
    }

    /**
     * Returns row i of the sub-service list nested in the given category row.
     */
    private View line(int category, int i) {
        return row(row(cart, R.id.recycleItem, category), R.id.recycleHome, i);
    }

    private void waitForTotal(String total) {
        // Totals are compared as text, such as "2150.0".
        waitFor(() -> text(cart, R.id.txt_fillamount).equals(total));
    }

    /**
     * Taps the slot at this position and then Save, and returns the PlaceOrderBean handed to
     * MapsActivity. Any other started screen fails the test.
     */
    private PlaceOrderBean save(int slot) {
        row(cart, R.id.recycledate, slot).performClick();
        cart.findViewById(R.id.save_item).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), next.getComponent().getClassName());
        return (PlaceOrderBean) next.getSerializableExtra("amountData");
    }

    private static void assertBean(PlaceOrderBean b, String date, String time, double total, double charge) {
        assertEquals(date, b.getDate());
        assertEquals(time, b.getTime());
        assertEquals(total, b.getTotalAmount(), 0);
        // minAmount is read by reflection, and every cart in these tests expects 500.
        assertEquals(500.0, (double) ReflectionHelpers.getField(b, "minAmount"), 0);
        assertEquals(charge, b.getExtraCharges(), 0);
    }

    @Test
    public void cartShowsBookedItemsByServiceAndSaveOpensMaps() throws Exception {
        // With both services booked, the total is 2150.0, above the 500 minimum. So no
        // extra-charge row shows and the saved bean has a charge of 0.
        book(101);
        book(201);
        openCart();
        assertEquals("AC Service", text(row(cart, R.id.recycleItem, 0), R.id.cateogyname));
        assertEquals("Plumbing", text(row(cart, R.id.recycleItem, 1), R.id.cateogyname));
        assertEquals("Tap repair", text(line(1, 0), R.id.itemName));
        assertEquals("₹ 150", text(line(1, 0), R.id.itemPrice));
        assertEquals("1", text(line(1, 0), R.id.Number));
        waitForTotal("2150.0");
        assertEquals(View.GONE, cart.findViewById(R.id.charges_extra_fee).getVisibility());
        // Slot 1 in today's list is 11:00 AM.
        assertBean(save(1), LocalDate.now().toString(), "11:00 AM", 2150, 0);
    }

    @Test
    public void belowMinimumChargeIsShownAndCharged() throws Exception {
        book(201);
        openCart();
        // 200.0 is below the 500 minimum, so the conveyance row appears and the bean carries a
        // charge of 50.
        waitForTotal("200.0");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.charges_extra_fee).getVisibility());
        assertEquals("Conveyance charges: ₹50", text(cart, R.id.charges_tv));
        assertBean(save(0), LocalDate.now().toString(), "09:00 AM", 200, 50);
        // Each plus waits for its total before the next tap. By 600.0 the charge row is hidden and
        // the bean's charge is 0.
        for (String total : new String[]{"350.0", "500.0", "600.0"}) {
            line(0, 0).findViewById(R.id.plus_btn).performClick();
            waitForTotal(total);
        }
        assertEquals(View.GONE, cart.findViewById(R.id.charges_extra_fee).getVisibility());
        assertBean(save(0), LocalDate.now().toString(), "09:00 AM", 600, 0);
    }

    @Test
    public void plusMinusAndDeleteChangeTheCart() throws Exception {
        book(101);
        book(201);
        openCart();
        // Plus on Tap repair raises 2150 to 2300. The server quantity is polled separately from
        // the shown total.
        line(1, 0).findViewById(R.id.plus_btn).performClick();
        waitForTotal("2300.0");
        assertEquals("2", text(line(1, 0), R.id.Number));
        waitFor(() -> serverQty("Tap repair") == 2);
        line(1, 0).findViewById(R.id.minus_btn).performClick();
        waitForTotal("2150.0");
        waitFor(() -> serverQty("Tap repair") == 1);
        // Minus at quantity 1 takes the line to 0. This removes Tap repair, and only one category
        // is left.
        line(1, 0).findViewById(R.id.minus_btn).performClick();
        waitForTotal("2000.0");
        waitFor(() -> serverQty("Tap repair") == 0);
        RecyclerView categories = cart.findViewById(R.id.recycleItem);
        waitFor(() -> categories.getAdapter().getItemCount() == 1);
        // Deleting the last line empties the cart: the empty panel shows, the list panel hides,
        // and the server cart is empty.
        line(0, 0).findViewById(R.id.delete).performClick();
        waitFor(() -> cart.findViewById(R.id.relihidedata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.findViewById(R.id.linlat).getVisibility());
        assertTrue(serverCart().isEmpty());
    }

    @Test
    public void recycledRowAfterOfflineMinusKeepsMinusUsable() throws Exception {
        book(201);
        book(202);
        openCart();
        waitForTotal("450.0");
        // With no active network, the minus tap ends with that button disabled.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        line(0, 0).findViewById(R.id.minus_btn).performClick();
        waitFor(() -> !line(0, 0).findViewById(R.id.minus_btn).isEnabled());
        // the disabled holder is recycled for the next row, whose quantity is 1
        RecyclerView lines = row(cart, R.id.recycleItem, 0).findViewById(R.id.recycleHome);
        RecyclerView.ViewHolder holder = lines.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) lines.getAdapter()).onBindViewHolder(holder, 1);
        assertTrue(holder.itemView.findViewById(R.id.minus_btn).isEnabled());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.minus_disable).getVisibility());
    }

    @Test
    public void refusedRemoveKeepsTheRow() throws Exception {
        book(201);
        openCart();
        waitForTotal("200.0");
        // Removing 201 on the server first means the screen's own delete is refused. The row must
        // remain once the latest dialog has closed.
        api().RemoveCart(form("user_id", user, "s_id", "201")).execute();
        line(0, 0).findViewById(R.id.delete).performClick();
        RecyclerView lines = row(cart, R.id.recycleItem, 0).findViewById(R.id.recycleHome);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, lines.getAdapter().getItemCount());
    }

    /**
     * Looks up a line's quantity in the server cart by name. A missing line counts as 0, and a
     * failed call fails the test.
     */
    private int serverQty(String name) {
        try {
            for (SubserviceBean line : serverCart()) if (line.getName().equals(name)) return line.getUserqty();
            return 0;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void timelineDayReloadsSlotsAndDatesTheOrder() throws Exception {
        book(101);
        openCart();
        RecyclerView slots = cart.findViewById(R.id.recycledate);
        waitFor(() -> slots.getAdapter() != null);
        RecyclerView.Adapter<?> first = slots.getAdapter();
        ((ViewGroup) ((ViewGroup) cart.findViewById(R.id.datePickerTimeline)).getChildAt(0)).getChildAt(20).performClick();
        waitFor(() -> slots.getAdapter() != first);
        // That day lists five slots, and the last one, at position 4, is 05:00 PM.
        assertEquals(5, slots.getAdapter().getItemCount());
        assertBean(save(4), LocalDate.now().plusDays(20).toString(), "05:00 PM", 2000, 0);
    }

    @Test
    public void saveIsRefusedWithoutTimeOrWithEmptyCart() throws Exception {
        // Nothing is booked yet, so the empty panel must appear before Save is pressed.
        openCart();
        waitFor(() -> cart.findViewById(R.id.relihidedata).getVisibility() == View.VISIBLE);
        cart.findViewById(R.id.save_item).performClick();
        assertEquals("Your cart is empty", ShadowToast.getTextOfLatestToast());
        book(201);
        openCart();
        waitForTotal("200.0");
        // With items in the cart but no slot tapped, Save asks for a time.
        cart.findViewById(R.id.save_item).performClick();
        assertEquals("Please select time", ShadowToast.getTextOfLatestToast());
    }
}
