/*
 * Lists the user's upcoming bookings. The layout and its views are built once and kept in the view
 * field, so later onCreateView calls reuse them. The bookings request runs in onResume, so it
 * repeats every time the fragment resumes. getBookings posts the saved user id with act "2" to the
 * history endpoint. A true status installs a new adapter and hides the empty-state layout, and a
 * false status shows that layout.
 */
package com.customer.oooele.services.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseHistoryService;
import com.customer.oooele.services.adapter.UpcomingBookingAdapter;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;
import com.customer.oooele.services.utils.CommonUtils;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingFragment extends Fragment {

    /**
     * This is null only before the first onCreateView. After that, the same root view, views and
     * User_ID are returned again.
     */
    View view;
    RelativeLayout relativehidedata;
    private String User_ID;
    /**
     * Stays null until the first successful true-status response, and is then replaced by a new
     * adapter on each one.
     */
    UpcomingBookingAdapter bookingAdapter;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recycleBooking;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This guard keeps find from running twice, so the divider decoration is added only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_upcoming, container, false);
            view = inflater.inflate(R.layout.fragment_upcoming, container, false);
            // User_ID is read only inside this block, so it keeps the id of the user who was saved
            // when the view was first built.
            User_ID = AppPreferences.getSavedUser(getContext()).getId();
            find();

        }

        return view;
    }

    public void find() {
        recycleBooking = view.findViewById(R.id.recycleBooking);
        relativehidedata = view.findViewById(R.id.relativehidedata);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleBooking.setLayoutManager(layoutManager);
        // Draws a divider between the vertical rows.
        recycleBooking.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // bookingAdapter is still null here, so the list stays empty until the first successful
        // response sets an adapter.
        recycleBooking.setAdapter(bookingAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Because the request runs here and not in onCreateView, the list reloads each time the
        // fragment returns to the foreground.
        getBookings();
    }
    private void getBookings() {
        CommonUtils.progressDialogShow(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Keys and values pair by position: user_id=User_ID and act="2".
        FormBody.Builder requestBody = ApiClient.createBuilder(
                new String[]{
                        "user_id",
                        "act"},
                new String[]{User_ID, "2"});
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            Call<ResponseHistoryService> bookingsCall = apiInterface.ApigetHistoryService(requestBody.build());
            bookingsCall.enqueue(new Callback<ResponseHistoryService>() {
                @Override
                public void onResponse(Call<ResponseHistoryService> call, Response<ResponseHistoryService> response) {
                    CommonUtils.hideProgressDoalog();
                    // For a non-2xx response, the dialog closes but neither the list nor the
                    // empty-state layout changes.
                    if (response.isSuccessful()) {
                        try {
                            if (response.body().getStatus()) {
                                // Replaces the adapter rather than updating the old one, so the
                                // rows from the last load are fully discarded.
                                bookingAdapter = new UpcomingBookingAdapter(getActivity(), response.body().getData());
                                recycleBooking.setAdapter(bookingAdapter);
                                relativehidedata.setVisibility(View.GONE);
                            } else {
                                relativehidedata.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseHistoryService> call, Throwable t) {
                    // After a failure, only the dialog is closed and the previous list stays on
                    // screen.
                    CommonUtils.hideProgressDoalog();
                }
            });
        } else {
            // Offline, the dialog closes, this toast appears and no request is sent.
            CommonUtils.hideProgressDoalog();
            Toast.makeText(getActivity(), "Please check your Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }
}
