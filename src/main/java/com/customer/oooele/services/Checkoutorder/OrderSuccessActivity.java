/*
 * Shows the outcome of placing a service order. onCreate reads a PlaceOrderBean passed in the
 * intent extra "amountData", copies its location, date, time, address and total into fields, shows
 * the total and any extra charges, and then calls getOrderDetails. getOrderDetails posts those
 * fields, the saved user's id and a fixed city id to the place-order endpoint. On a successful
 * reply it shows the booking and visit labels and hands the returned orders to
 * ServiceOrdersAdapter. The back button and the continue button both leave this screen for
 * MainActivity, with different task clearing.
 */
package com.customer.oooele.services.Checkoutorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.OrderSuccessResponse;
import com.customer.oooele.services.Response.ResponseCartCategoryBean;
import com.customer.oooele.services.bean.PlaceOrderBean;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;
import com.customer.oooele.services.ui.MainActivity;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderSuccessActivity extends AppCompatActivity implements View.OnClickListener {


    ArrayList<ResponseCartCategoryBean> responseCartCategoryBeans;
    Button cntine;
    RelativeLayout rel_hide;
    RelativeLayout rel_top;
    RecyclerView recycleItem;
    AVLoadingIndicatorView bar;
    String User_ID;
    TextView txtcont, txt_booking, txt_visitdate, txt_contu;
    String latitude, longitude, date, time, address, amount;
    /**
     * Sent as city_id in every order request; nothing in this class assigns it another value.
     */
    String StrCITY = "1";
    /**
     * Filled from the server reply and read only to build the booking label.
     */
    String Strbooking_date;
    ImageView img_check;
    RecyclerView.LayoutManager layoutManager;
    TextView tvTotalAmount, textViewCharges;
    LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_recycler);
        responseCartCategoryBeans = new ArrayList<>();
        // The saved user's id is read once here and sent as user_id with the order request.
        User_ID = AppPreferences.getSavedUser(this).getId();
        layout = findViewById(R.id.charges_ll);
        // find() must run before getOrderDetails, because the request callbacks write to the views
        // it looks up, starting with the progress bar.
        find();

        // The starting intent must carry extras holding a PlaceOrderBean under "amountData".
        // Without any extras, getExtras() returns null and this line throws.
        PlaceOrderBean placeOrderBean = (PlaceOrderBean) getIntent().getExtras().getSerializable("amountData");
        latitude = placeOrderBean.getLatitude();
        longitude = placeOrderBean.getLongitude();
        date = placeOrderBean.getDate();
        time = placeOrderBean.getTime();
        address = placeOrderBean.getAddress();
        tvTotalAmount = findViewById(R.id.overallamount);
        textViewCharges = findViewById(R.id.charges_amount);
        // The charges row keeps its layout visibility unless the extra charge is non-zero. A
        // charge of 0 leaves the row as laid out; any other value makes the row visible and shows
        // the value.
        if(placeOrderBean.getExtraCharges()!=0){
            layout.setVisibility(View.VISIBLE);
            textViewCharges.setText(String.valueOf(placeOrderBean.getExtraCharges()));
        }
        // Stored as text because the same string is displayed here and later sent as the "amount"
        // form value.
        amount = String.valueOf(placeOrderBean.getTotalAmount());
        tvTotalAmount.setText(amount);
        // The request is sent only after every field it reads has been filled above.
        getOrderDetails();
    }

    /**
     * Looks up the screen's views and wires the continue button to onClick. It also gives the
     * order list a vertical LinearLayoutManager with divider lines; the list gets no adapter until
     * a successful reply arrives.
     */
    public void find() {
        cntine = findViewById(R.id.cntine);
        rel_hide = findViewById(R.id.rel_hide);
        rel_top = findViewById(R.id.rel_top);
        bar = findViewById(R.id.bar);
        txtcont = findViewById(R.id.txtcont);
        txt_contu = findViewById(R.id.txt_contu);
        img_check = findViewById(R.id.img_check);
        txt_booking = findViewById(R.id.text_booking);
        txt_visitdate = findViewById(R.id.text_visitdate);
        recycleItem = findViewById(R.id.recycleItemd);
        recycleItem.setHasFixedSize(true);
        cntine.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycleItem.setLayoutManager(layoutManager);
        recycleItem.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
    }


    /**
     * Shows the progress bar, builds a form body from two parallel arrays and enqueues the call
     * asynchronously. Retrofit runs the callbacks on Android's main thread, so they can touch the
     * views directly.
     */
    public void getOrderDetails() {
        bar.setVisibility(View.VISIBLE);
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // Keys and values are paired by index. For example, index 1 pairs "booking_date" with
        // date, and index 7 pairs "amount" with amount. Adding a field means inserting it at the
        // same position in both arrays.
        Call<OrderSuccessResponse> call = apiService.PlaceOrderApi(ApiClient.createBuilder(new String[]{"user_id", "booking_date", "g_lat", "g_lng", "city_id", "visit_time", "address", "amount"},
                new String[]{User_ID, date, latitude, longitude, StrCITY, time, address, amount}).build());
        call.enqueue(new Callback<OrderSuccessResponse>() {
            @Override
            public void onResponse(Call<OrderSuccessResponse> call, retrofit2.Response<OrderSuccessResponse> response) {
                // The bar is hidden first so it disappears whatever the reply contains.
                bar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Any exception thrown in this block is caught below, and the remaining steps
                    // are skipped.
                    try {
                        rel_hide.setVisibility(View.GONE);
                        boolean status = response.body().getStatus();
                        Strbooking_date = response.body().getBookingDate();
                        String visit_date = response.body().getVisitTime();
                        // The booking and visit labels are shown for every 2xx reply, whether
                        // status is true or false.
                        txt_booking.setVisibility(View.VISIBLE);
                        txt_visitdate.setVisibility(View.VISIBLE);
                        txtcont.setVisibility(View.VISIBLE);
                        txt_contu.setVisibility(View.VISIBLE);
                        txt_booking.setText("Booking Date :" + Strbooking_date);
                        txt_visitdate.setText("Visit Time : " + visit_date);
                        // The order list is filled only when the server reports success; otherwise
                        // the recycler stays without an adapter.
                        if (status) {
                            ServiceOrdersAdapter servicesAdapter = new ServiceOrdersAdapter(OrderSuccessActivity.this, response.body().getData());
                            recycleItem.setAdapter(servicesAdapter);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // For a non-2xx HTTP code, the top section is hidden and the rel_hide section
                    // is shown instead.
                    rel_top.setVisibility(View.GONE);
                    rel_hide.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<OrderSuccessResponse> call, Throwable t) {
                // On a network or conversion failure, only the progress bar changes.
                bar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Finishes this screen and brings MainActivity up with FLAG_ACTIVITY_CLEAR_TOP. If a
     * MainActivity is already in the task, the activities above it are removed.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(OrderSuccessActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The continue button starts MainActivity and calls finishAffinity, which closes this activity
     * and those below it with the same affinity, so going back from MainActivity does not return
     * to the checkout screens.
     */
    @Override
    public void onClick(View v) {
        if (v == cntine) {
            Intent intent = new Intent(OrderSuccessActivity.this, MainActivity.class);
            startActivity(intent);
            finishAffinity();
        }
    }


    /**
     * Replaces whatever is in R.id.container with the given fragment. The transaction goes on the
     * back stack under the name "EXIT", so Back pops it.
     */
    private void loadFragment(Fragment fragment) {
        // load fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack("EXIT");
        transaction.commit();

    }
}
