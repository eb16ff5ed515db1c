/*
 * Shows the description entries for one sub-service. The arguments supply the parent service id,
 * sub-service id, sub-service name, image URL and service title, and findView fills the heading,
 * name and image from them. getSubDescription then posts the service id, sub-service id, saved
 * user id and city id "1", and fills a RecyclerView with the returned entries. The fragment is its
 * own click listener and reacts only to the back button. As on the services screen, a progress
 * dialog covers the request and onResume refreshes the host activity's tab bar.
 */
package com.customer.oooele.services.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseDesc;
import com.customer.oooele.services.adapter.DescAdapter;
import com.customer.oooele.services.bean.DescriptionBean;
import com.customer.oooele.services.model.Read;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;
import com.customer.oooele.services.ui.MainActivity;
import com.customer.oooele.services.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubServicesFragment extends Fragment implements View.OnClickListener {
    View view;
    List<Read> readMore;
    MainActivity mainActivity;

    private RecyclerView DescRecycle;
    private TextView sub_Head,title_name;
    private ImageView sub_Img, BackBtn;

    /**
     * Extra_SrvId, sub_Id and User_ID form the request. sub_value, sub_img and ServiceTitle only
     * fill the header.
     */
    String Extra_SrvId, sub_value, sub_img, ServiceTitle, sub_Id, User_ID;
    Bundle bundle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_sub_description, container, false);
        // The cast requires a MainActivity host, whose tab views onResume passes to
        // CommonUtils.tabChange.
        mainActivity = (MainActivity) getActivity();
        // The saved user's id is both sent in the request and handed to DescAdapter.
        User_ID = AppPreferences.getSavedUser(getActivity()).getId();

        // The keys read here must be put by the code that opens this fragment. A missing key
        // yields null.
        bundle = this.getArguments();
        Extra_SrvId = bundle.getString("Extra_SrvId");
        sub_value = bundle.getString("Extra_SubValue");
        sub_img = bundle.getString("Extra_SubImg");
        sub_Id = bundle.getString("Extra_SubIds");
        ServiceTitle = bundle.getString("ServiceTitle");

        // findView runs before the request so that DescRecycle exists when the callback uses it.
        findView();
        getSubDescription();
        return view;
    }

    private void findView() {
        readMore = new ArrayList<>();
        sub_Head = view.findViewById(R.id.Heading_name);
        DescRecycle = view.findViewById(R.id.desc_Recycle);
        sub_Img = view.findViewById(R.id.img_Sub);
        BackBtn = view.findViewById(R.id.backBtn);
        title_name= view.findViewById(R.id.title_name);
        // Sends the back button's clicks to onClick below.
        BackBtn.setOnClickListener(this);


        // loggo stands in while the image loads and if it fails to load.
        Picasso.get().load(sub_img)
                .placeholder(R.drawable.loggo)
                .error(R.drawable.loggo)
                .into(sub_Img);
        sub_Head.setText(ServiceTitle);
        title_name.setText(sub_value);
    }

    private void getSubDescription() {
        CommonUtils.progressDialogShow(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // Keys and values pair by position: serv_id=Extra_SrvId, subserv_id=sub_Id,
        // user_id=User_ID, city_id="1".
        FormBody.Builder builder = ApiClient.createBuilder(
                new String[]{"serv_id",
                        "subserv_id",
                        "user_id",
                        "city_id"},
                new String[]{Extra_SrvId,
                        sub_Id,
                        User_ID,
                        "1"});
        // Offline, no request is sent and the dialog closes.
        if (CommonUtils.isNetworkAvailable(getContext())) {
            Call<ResponseDesc> descResponse = apiInterface.SubDesc(builder.build());
            descResponse.enqueue(new Callback<ResponseDesc>() {
                @Override
                public void onResponse(Call<ResponseDesc> call, Response<ResponseDesc> response) {
                    try {
                        CommonUtils.hideProgressDoalog();
                        // A false status only closes the dialog. This screen has no empty-state
                        // view, so the list just stays empty.
                        if (response.body().isStatus()) {
                            // The cast assumes getData returns an ArrayList.
                            generateSubDescription((ArrayList<DescriptionBean>) response.body().getData());
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<ResponseDesc> call, Throwable t) {
                    CommonUtils.hideProgressDoalog();
                    // After a transport failure, only this toast tells the user that nothing
                    // loaded.
                    Toast.makeText(getContext(), "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            CommonUtils.hideProgressDoalog();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.tabChange(getActivity(), mainActivity.iv_home, mainActivity.ivsearch, mainActivity.iv_cart, mainActivity.iv_account
                , mainActivity.txthome, mainActivity.txtsearch, mainActivity.txtcart, mainActivity.txtaccount);
    }

    /**
     * Each call installs a new adapter. setHasFixedSize(true) tells the RecyclerView that adapter
     * changes do not alter its own size.
     */
    private void generateSubDescription(ArrayList<DescriptionBean> descriptionBeans) {
        DescAdapter adapter = new DescAdapter(getContext(), descriptionBeans,User_ID);
        DescRecycle.setHasFixedSize(true);
        DescRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        DescRecycle.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Compares by reference with the stored back button, so clicks from any other view that
        // reach this listener are ignored.
        if (v == BackBtn) {
            getActivity().onBackPressed();
        }
    }
}
