/*
 * Shows the user's cart for a chosen booking date, together with the time slots available on that
 * date, and hands the order on to MapsActivity. onCreateView inflates the layout and runs find,
 * which wires the views and sets the date to today. It then starts the date timeline, whose
 * selections rewrite saveCurrentDate and reload the time slots. Each onResume clears the chosen
 * time and reloads both the cart and the slots. When the cart total is below the server's minimum,
 * the conveyance charge is shown and added. Save then packs the date, time, total and charge into
 * a PlaceOrderBean. Static views and amounts are shared with ServicesInCartAdapter through
 * onCartUpdate.
 */
package com.customer.oooele.services.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.androidadvance.topsnackbar.TSnackbar;
import com.customer.oooele.services.CartAdapter.ServicesInCartAdapter;
import com.customer.oooele.services.Interface.OnCartActionListeners;
import com.customer.oooele.services.Interface.OnTimeListner;
import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.OrderPlaceResponse;
import com.customer.oooele.services.Response.ResponseCategoryBean;
import com.customer.oooele.services.Response.SubserviceBean;
import com.customer.oooele.services.adapter.AdapterTime;
import com.customer.oooele.services.bean.BanVisit;
import com.customer.oooele.services.bean.PlaceOrderBean;
import com.customer.oooele.services.model.items;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;
import com.customer.oooele.services.ui.MainActivity;
import com.customer.oooele.services.ui.MapsActivity;
import com.customer.oooele.services.utils.CommonUtils;
import com.vivekkaushik.datepicker.DatePickerTimeline;
import com.vivekkaushik.datepicker.OnDateSelectedListener;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartFragment extends Fragment implements View.OnClickListener, OnCartActionListeners {


    /**
     * Static, so these are shared by all instances and point at the views of whichever instance
     * last ran find.
     */
    public static Button cancel_btn;
    public static TextView tvAmount, txtdisocunt;
    View view;
    String correct;
    String User_ID;
    public static TextView chargesTv;
    /**
     * extra and minAmount come from the cart response. totalWithoutCharges is the item total
     * before any conveyance charge, and save compares it with minAmount.
     */
    public static double extra;
    public static double minAmount;
    public static double totalAmount;
    public static double totalWithoutCharges;
    public static LinearLayout layoutCharges;
    private RecyclerView recyclerItem;
    private View back_btn;
    Button save_btn;
    /**
     * An empty string means no time slot has been chosen yet.
     */
    private String selected_time = "";

    OnTimeListner onTimeListner1;
    //RecyclerView
    ServicesInCartAdapter recyclerViewDataAdapter;
    List<items> ItemList;
    public static RelativeLayout relihidedata;
    public static ScrollView linlat;
    ArrayList<ResponseCategoryBean> responseCategoryBeans;
    List<ResponseCategoryBean> servicesList;

    //DatePickerTimeline
    DatePickerTimeline datePickerTimeline;
    Calendar calendar;
    /**
     * Today's day, month and year, with month zero-based as Calendar gives it. They seed the date
     * timeline.
     */
    int dayOfMonth, month, year;
    String saveCurrentDate;
    AdapterTime adapterTime;
    ArrayList<BanVisit> banVisits;
    TextView tv_sel_otherdate;
    private RecyclerView recycledate;

    public static TextView tvTotalAmount;
    MainActivity mainActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_item_show, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            correct = bundle.get("correct").toString();
        }
        // The saved user's id is sent with every cart request.
        User_ID = AppPreferences.getSavedUser(getContext()).getId();
        mainActivity = (MainActivity) getActivity();
        // The cast requires the host activity to be MainActivity, or it throws ClassCastException.
        // The time listener is taken from it for the slot adapter.
        onTimeListner1 = mainActivity.onTimeListner;
        // find must run before the timeline setup below, because it assigns datePickerTimeline and
        // sets saveCurrentDate to today.
        find(view);
        responseCategoryBeans = new ArrayList<>();
        calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        ItemList = new ArrayList<>();
        layoutCharges = view.findViewById(R.id.charges_extra_fee);


        datePickerTimeline.setInitialDate(year, month, dayOfMonth);
        datePickerTimeline.setActiveDate(calendar);

        datePickerTimeline.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day, int index) {
                DecimalFormat formatter = new DecimalFormat("00");
                int increasingMonth;
                // The month is shifted by one unless it is 12, then padded to two digits. For
                // example, year Y, month 2 and day 5 give "Y-03-05".
                if (month != 12) {
                    increasingMonth = month + 1;
                } else {
                    increasingMonth = month;
                }

                saveCurrentDate = year + "-" + formatter.format(Double.valueOf(increasingMonth)) + "-" + formatter.format(Double.valueOf(day));
                // Only the time slots are reloaded for the new date. The cart keeps the date it
                // was loaded with.
                getCurrentVisit();
            }

            @Override
            public void onDisabledDateSelected(int year, int month, int day, int index, boolean isDisabled) {
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the stored time on every resume forces a fresh slot choice before save. Both
        // requests that follow use the current saveCurrentDate.
        AppPreferences.setTime("");
        getCart();
        getCurrentVisit();
        CommonUtils.tabChange(getActivity(), mainActivity.iv_cart, mainActivity.iv_account, mainActivity.iv_home, mainActivity.ivsearch, mainActivity.txtcart, mainActivity.txtaccount, mainActivity.txthome, mainActivity.txtsearch);
    }

    public void find(View view) {
        tv_sel_otherdate = view.findViewById(R.id.tv_sel_otherdate);
        datePickerTimeline = view.findViewById(R.id.datePickerTimeline);
        relihidedata = view.findViewById(R.id.relihidedata);
        linlat = view.findViewById(R.id.linlat);
        back_btn = view.findViewById(R.id.back_item);
        cancel_btn = view.findViewById(R.id.cancel_item);
        save_btn = view.findViewById(R.id.save_item);
        tvAmount = view.findViewById(R.id.total_amt);
        txtdisocunt = view.findViewById(R.id.txtdisocunt);

        tvTotalAmount = view.findViewById(R.id.txt_fillamount);
        Calendar calendar = Calendar.getInstance();
        chargesTv = view.findViewById(R.id.charges_tv);
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd");
        // The default date is today in "yyyy-MM-dd", the format both requests send.
        saveCurrentDate = currentDate.format(calendar.getTime());


        recyclerItem = view.findViewById(R.id.recycleItem);
        recyclerItem.setHasFixedSize(true);
        recyclerItem.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        recycledate = view.findViewById(R.id.recycledate);
        recycledate.setHasFixedSize(true);
        // Time slots are laid out in four columns.
        recycledate.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        cancel_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (view == cancel_btn) {
            startActivity(new Intent(getContext(), MainActivity.class));
        }
        if (view == back_btn) {

            getActivity().onBackPressed();

        }
        if (view == save_btn) {
            // The chosen time is read from AppPreferences, where the slot selection is expected to
            // have stored it.
            selected_time = AppPreferences.getTime();

            // An empty cart is detected by the exact text "0.0" in the total view, the form
            // String.valueOf gives for a zero double.
            if (!tvTotalAmount.getText().toString().equalsIgnoreCase("0.0")) {
                if (selected_time.equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please select time", Toast.LENGTH_LONG).show();
                } else {
                    // parseDouble throws NumberFormatException if the total text is not a number.
                    totalAmount = Double.parseDouble(tvTotalAmount.getText().toString());
                    Intent intent = new Intent(getActivity(), MapsActivity.class);
                    List<PlaceOrderBean> list = new ArrayList<>();
                    PlaceOrderBean placeOrderBeans = new PlaceOrderBean();
                    // Example: with totalWithoutCharges 150, minAmount 200 and extra 50, the order
                    // carries an extra charge of 50. At a total of 200 or more it carries 0.
                    if (totalWithoutCharges >= minAmount) {
                        placeOrderBeans.setExtraCharges(0.0);
                    } else {
                        placeOrderBeans.setExtraCharges(extra);
                    }

                    placeOrderBeans.setDate(saveCurrentDate);
                    placeOrderBeans.setTime(selected_time);
                    placeOrderBeans.setTotalAmount(totalAmount);
                    placeOrderBeans.setMinAmount(minAmount);
                    list.add(placeOrderBeans);
                    // Only the single bean is sent. putExtra accepts it, so PlaceOrderBean is
                    // Serializable or Parcelable.
                    intent.putExtra("amountData", list.get(0));
                    startActivity(intent);
                }
            } else {
                Toast.makeText(getActivity(), "Your cart is empty", Toast.LENGTH_LONG).show();
                // For an empty cart, a fresh CartFragment replaces this one and the transaction
                // goes on the back stack.
                Fragment fragment = new CartFragment();
                loadFragment(fragment);
            }

        }

    }

    public void getCart() {

        // The dialog shown here is hidden in both callbacks below, and also by getCurrentVisit's
        // callbacks if those finish first.
        CommonUtils.progressDialogShow(getActivity());

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The city id is fixed at "1". The booking date is whatever date is selected when the
        // request is made.
        FormBody.Builder builder1 = ApiClient.createBuilder(new String[]{"user_id", "city_id", "booking_date"}, new String[]{User_ID, "1", saveCurrentDate});
        Call<OrderPlaceResponse> subserviceBeanCall = apiInterface.CheckMyCart(builder1.build());
        subserviceBeanCall.enqueue(new Callback<OrderPlaceResponse>() {
            @Override
            public void onResponse(@NonNull Call<OrderPlaceResponse> call, @NonNull Response<OrderPlaceResponse> response) {

                CommonUtils.hideProgressDoalog();
                if (response.isSuccessful()) {
                    try {
                        // A false status is handled like an empty cart: the content is hidden and
                        // the empty view is shown.
                        if (response.body().getStatus()) {

                            if (response.body().getData().size() == 0) {

                                linlat.setVisibility(View.GONE);
                                relihidedata.setVisibility(View.VISIBLE);


                            } else {
                                linlat.setVisibility(View.VISIBLE);
                                responseCategoryBeans = new ArrayList<>();
                                servicesList = response.body().getData();
                                // A new adapter is built on every load with the current date and
                                // selected_time. selected_time here is whatever the last save
                                // click stored, or "".
                                recyclerViewDataAdapter = new ServicesInCartAdapter(getContext(), servicesList, User_ID, saveCurrentDate, selected_time);
                                recyclerItem.setHasFixedSize(true);
                                recyclerItem.setAdapter(recyclerViewDataAdapter);
                                extra = response.body().getExtraCharges();
                                totalAmount = response.body().getTotalAmount();
                                // Both totals start from the server total. totalAmount is later
                                // replaced by onCartUpdate, while totalWithoutCharges keeps the
                                // pre-charge value.
                                totalWithoutCharges = response.body().getTotalAmount();
                                minAmount = response.body().getMinAmount();

                                // Example: a total of 150, a minimum of 200 and an extra charge of
                                // 50 give a warning naming 200, a charge label of ₹50 and a total
                                // text of "200.0". The casts to int drop any fraction in the two
                                // labels.
                                if (totalAmount < minAmount) {

                                    String warning = getString(R.string.warning) + " " + (int) minAmount + " " + getString(R.string.so_warning) + " " + getString(R.string.conveyance_charges);
                                    TSnackbar snackbar1 = TSnackbar.make(view.findViewById(R.id.topbar), warning, TSnackbar.LENGTH_LONG);
                                    snackbar1.setActionTextColor(Color.WHITE);

                                    View snackbarView = snackbar1.getView();
                                    snackbarView.setBackgroundColor(Color.parseColor("#d3e6e3"));
                                    snackbar1.show();

                                    layoutCharges.setVisibility(View.VISIBLE);
                                    String amountValue = getString(R.string.conveyance_charges) + ": ₹" + (int) extra;
                                    chargesTv.setText(amountValue);
                                    double total = totalAmount + extra;
                                    String totalvalue = String.valueOf(total);
                                    tvTotalAmount.setText(totalvalue);
                                }

                            }
                        } else {
                            linlat.setVisibility(View.GONE);
                            relihidedata.setVisibility(View.VISIBLE);
                            CommonUtils.hideProgressDoalog();

                        }
                    } catch (Exception exception) {
                    }
                }


            }

            @Override
            public void onFailure(@NonNull Call<OrderPlaceResponse> call, @NonNull Throwable t) {
                CommonUtils.hideProgressDoalog();
                Toast.makeText(getContext(), "No internet connection", Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getCurrentVisit() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The slots for the selected date are requested with act set to "app".
        FormBody.Builder builder = ApiClient.createBuilder(new String[]{"visit_date", "act"}, new String[]{saveCurrentDate, "app"});

        // Connectivity is checked only before sending. A drop after that ends in onFailure.
        if (CommonUtils.isNetworkAvailable(getContext())) {

            apiInterface.GetVisitTime(builder.build()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // This also hides the progress dialog that getCart may have opened.
                    CommonUtils.hideProgressDoalog();
                    if (response.isSuccessful()) {
                        try {
                            String responseData = response.body().string();
                            JSONObject jsonObject = new JSONObject(responseData);
                            String status = jsonObject.optString("status");
                            // optString turns a JSON boolean true into "true", so a boolean or a
                            // string status passes the same way.
                            if (status.equalsIgnoreCase(String.valueOf(true))) {
                                banVisits = new ArrayList<>();

                                // Each entry must have a "date" field. If one is missing, a
                                // JSONException is thrown, caught below, and the slot views keep
                                // their old state.
                                JSONArray array = jsonObject.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject1 = array.getJSONObject(i);
                                    BanVisit banVisit1 = new BanVisit();
                                    banVisit1.setDate(jsonObject1.getString("date"));
                                    banVisits.add(banVisit1);
                                }
                                // The slot adapter is rebuilt for each date and given
                                // MainActivity's time listener.
                                adapterTime = new AdapterTime(getActivity(), banVisits, onTimeListner1);
                                recycledate.setAdapter(adapterTime);
                                tv_sel_otherdate.setVisibility(View.GONE);
                                recycledate.setVisibility(View.VISIBLE);


                            } else {
                                // When no slots come back, the "select another date" message
                                // replaces the grid.
                                tv_sel_otherdate.setVisibility(View.VISIBLE);
                                recycledate.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    CommonUtils.hideProgressDoalog();
                }
            });
        } else
            Toast.makeText(getContext(), "Please check your Internet Connection.", Toast.LENGTH_SHORT).show();
    }


    private void loadFragment(Fragment fragment) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // replace the container with the new fragment and keep it on the back stack
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The new fragment goes into the activity's R.id.container, and Back returns to this one.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onCartUpdate(List<SubserviceBean> subserviceBeans, int position) {
        // The total comes from the adapter's static totalAmt, which must be updated before this
        // callback runs. Save decides the extra charge on totalWithoutCharges.
        totalAmount = ServicesInCartAdapter.totalAmt;
        totalWithoutCharges = totalAmount;
        if (totalAmount < minAmount) {
            layoutCharges.setVisibility(View.VISIBLE);
            // The label shows the raw double values. Example: totalAmt 120, minAmount 200 and
            // extra 50 give a total text of "170.0".
            chargesTv.setText("*" + extra + " will charge if amount is bigger then " + minAmount);
            double total = totalAmount + extra;
            String totalvalue = String.valueOf(total);
            tvTotalAmount.setText(totalvalue);
        } else {
            layoutCharges.setVisibility(View.GONE);
        }
    }

}
