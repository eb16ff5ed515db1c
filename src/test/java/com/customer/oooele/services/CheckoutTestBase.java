package com.customer.oooele.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.bean.LoginBean;
import com.customer.oooele.services.bean.PlaceOrderBean;
import com.customer.oooele.services.ui.ChoosePaymentActivity;
import com.customer.oooele.services.ui.MainActivity;
import com.customer.oooele.services.ui.MapsActivity;

import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Signs in and books items on the stand-in server, then checks out as the app does. */
public abstract class CheckoutTestBase extends AppTestBase {
    protected static final String ADDRESS = "12 Lake Road";
    protected LoginBean user;

    protected void signInAndBook(int... items) throws IOException {
        user = signIn("9876543210");
        for (int id : items) {
            book(user.getId(), id);
        }
    }

    /** Places the booked cart through the server and returns the first booking's id. */
    protected String placeOrder() throws IOException {
        return api().PlaceOrderApi(form("user_id", user.getId(), "booking_date", "2030-01-02", "visit_time", "09:00 AM"))
                .execute().body().getData().get(0).getSubservice().get(0).getComplaintID();
    }

    /** The service partner's action (accept, start, complete) on a booking. */
    protected void partner(String booking, String action) throws IOException {
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "partner-booking-action")
                .post(form("booking_id", booking, "action", action)).build()).execute().close();
    }

    /** From the cart tab of MainActivity: picks the first time slot and presses Save. */
    protected MapsActivity saveCart(int... items) throws IOException {
        signInAndBook(items);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.txtcart.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView slots = main.findViewById(R.id.recycledate), cart = main.findViewById(R.id.recycleItem);
        waitFor(() -> slots.getAdapter() != null && cart.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        slots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txttime).performClick();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.save_item).performClick();
        return next(main, MapsActivity.class);
    }

    protected ChoosePaymentActivity toPaymentChoice(int... items) throws IOException {
        MapsActivity maps = saveCart(items);
        ((EditText) maps.findViewById(R.id.edit_address)).setText(ADDRESS);
        maps.findViewById(R.id.btn_confirm).performClick();
        return next(maps, ChoosePaymentActivity.class);
    }

    protected static PlaceOrderBean bean(Activity activity) {
        return (PlaceOrderBean) activity.getIntent().getSerializableExtra("amountData");
    }

    /** The activity started from {@code from}, checked to be of the given type and set up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
