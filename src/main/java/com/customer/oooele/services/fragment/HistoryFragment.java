/*
 * Shows the saved user's service history as a vertical list. onCreateView builds the screen once
 * and keeps it in view, so a recreated view hierarchy reuses the same widgets and does not
 * refetch. find wires the RecyclerView, and getHistory then posts the user id. A true status
 * installs a fresh AdapterHistory. A false status reveals relativehidedata instead.
 */
package com.customer.oooele.services.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseHistoryService;
import com.customer.oooele.services.adapter.AdapterHistory;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;
import com.customer.oooele.services.utils.CommonUtils;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends Fragment {
    /**
     * Cached root view; once non-null, inflation, lookups and the request are all skipped.
     */
    View view;
    RecyclerView recycleBooking;
    /**
     * Stays null until a successful response, so the first setAdapter in find attaches nothing.
     */
    AdapterHistory adapterHistory;
    RelativeLayout relativehidedata;
    RecyclerView.LayoutManager layoutManager;
    String StrUserid;
    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (view == null)
        {
          view = inflater.inflate(R.layout.fragment_history, container, false);
            // Read before getHistory because the request body carries this id as user_id.
            StrUserid=AppPreferences.getSavedUser(getActivity()).getId();
          find();
            getHistory();
        }
        return view;

    }

    public void find(){
        recycleBooking=view.findViewById(R.id.recycleBooking);
        relativehidedata=view.findViewById(R.id.relativehidedata);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recycleBooking.setLayoutManager(layoutManager);
        // On first creation adapterHistory is still null here; the real adapter is set later from
        // the response callback.
        recycleBooking.setAdapter(adapterHistory);
    }

    private void getHistory()
    {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Keys and values are paired by index: user_id gets StrUserid and act gets "1".
        FormBody.Builder map = ApiClient.createBuilder(new String[]{"user_id","act"}, new String[]{StrUserid,"1"});
        // When offline no request is sent; only a toast appears and the list stays empty.
        if (CommonUtils.isNetworkAvailable(getActivity()))
        {
            apiInterface.ApigetHistoryService(map.build()).enqueue(new Callback<ResponseHistoryService>() {@Override
            public void onResponse(Call<ResponseHistoryService> call, Response<ResponseHistoryService> response)
            {
                if (response.isSuccessful())
                {

                    // A null body makes response.body() throw here; the catch prints it and leaves
                    // the list untouched.
                    try
                    {
                        if (response.body().getStatus())
                        {
                            adapterHistory =new AdapterHistory(getActivity(),response.body().getData());
                            recycleBooking.setAdapter(adapterHistory);
                        }
                        else
                            relativehidedata.setVisibility(View.VISIBLE);


                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
                // A transport failure changes nothing on screen and shows no message.
                @Override
                public void onFailure(Call<ResponseHistoryService> call, Throwable t) {

                }
            });

        }
        else
            Toast.makeText(getActivity(),"Please check your Internet Connection.",Toast.LENGTH_SHORT).show();
    }

}
