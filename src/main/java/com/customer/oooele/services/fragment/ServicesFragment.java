/*
 * Shows the detail screen for one service. It reads the image URL, name, title, description and id
 * from the fragment arguments and fills the header views. It then posts the service id and a fixed
 * city id to the sub-services endpoint and lists the returned sub-services in a vertical
 * RecyclerView. onCreateView must call findView before getSubServices, because the response
 * callback writes into the views that findView looks up. A progress dialog covers the request, and
 * the response, failure and offline paths each hide it.
 */
package com.customer.oooele.services.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseSubService;
import com.customer.oooele.services.adapter.Menu_Adapter;
import com.customer.oooele.services.bean.SubServicesBean;
import com.customer.oooele.services.model.SubService;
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

public class ServicesFragment extends Fragment {

    View view;
    private TextView serviceName, title, desc;
    private RecyclerView recyclerMenu;
    private ImageView back_btn;
    String User_ID;
    List<SubService> subServiceList;
    /**
     * These are copied from the arguments in onCreateView. ServiceId and service_name also go into
     * the request and into each adapter built later.
     */
    String service_immg, service_name, ServiceTitle, ServiceDesc, ServiceId;
    /**
     * The request path toggles txt_hide together with relik and linkjh: a false status hides both
     * layouts and shows txt_hide.
     */
    TextView txt_hide;
    MainActivity mainActivity;
    private TextView HeadingServ;
    RelativeLayout relik;
    LinearLayout linkjh;
    /**
     * Sent as the "city_id" form field with every sub-services request. Nothing here changes it
     * from "1".
     */
    String city_id = "1";
    private ImageView imageService;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_menu, container, false);
        // The cast requires the host to be a MainActivity, because onResume reads that activity's
        // tab icons and labels through this reference.
        mainActivity = (MainActivity) getActivity();
        subServiceList = new ArrayList<>();
        // Each key must be put by the code that opens this fragment. Bundle.getString returns null
        // for a missing key, and that null then reaches the text views and Picasso.
        Bundle bundle = getArguments();
        service_immg = bundle.getString("Extra_Img");
        service_name = bundle.getString("Extra_Name");
        ServiceTitle = bundle.getString("Extra_TitleHome");
        ServiceDesc = bundle.getString("Extra_DescriptionHome");
        ServiceId = bundle.getString("ExtraId");
        User_ID = AppPreferences.getSavedUser(getContext()).getId();

        // findView must run first so that the views exist before any response arrives.
        findView();

        getSubServices();
        return view;
    }

    private void findView() {
        serviceName = view.findViewById(R.id.serviceName);
        recyclerMenu = view.findViewById(R.id.recycleMenu);
        title = view.findViewById(R.id.TitleServ);
        desc = view.findViewById(R.id.DescriptionServ);
        back_btn = view.findViewById(R.id.back_btn);
        relik = view.findViewById(R.id.relik);
        linkjh = view.findViewById(R.id.linkjh);
        txt_hide = view.findViewById(R.id.txt_hide);
        imageService = view.findViewById(R.id.serviceMain);
        HeadingServ = view.findViewById(R.id.HeadingServ);
        HeadingServ.setText(service_name);
        title.setText(ServiceTitle);
        desc.setText(ServiceDesc);
        serviceName.setText(service_name);
        // Picasso shows logovender while the image loads and again if the URL fails to load.
        Picasso.get().load(service_immg)
                .placeholder(R.drawable.logovender)
                .error(R.drawable.logovender)
                .into(imageService);
        subServiceList = new ArrayList<>();
        // Hands the press to the host activity's own back handling.
        back_btn.setOnClickListener(v -> getActivity().onBackPressed());

    }

    private void getSubServices() {
        CommonUtils.progressDialogShow(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // createBuilder pairs keys with values by position, so the form is serviceid=ServiceId and
        // city_id="1". Both arrays must keep the same order and length.
        FormBody.Builder builder = ApiClient.createBuilder(
                new String[]{"serviceid",
                        "city_id"},
                new String[]{ServiceId, city_id});

        // Offline, no request is sent and the dialog is only closed. No message is shown and the
        // list stays empty.
        if (CommonUtils.isNetworkAvailable(getContext())) {
            Call<ResponseSubService> subServiceRespond = apiInterface.SubServicesShow(builder.build());
            subServiceRespond.enqueue(new Callback<ResponseSubService>() {
                @Override
                public void onResponse(Call<ResponseSubService> call, Response<ResponseSubService> response) {
                    try {
                        CommonUtils.hideProgressDoalog();
                        // A false status shows the empty-state text instead of a list.
                        if (response.body().isStatus()) {
                            // The response's path goes to the adapter as imgUrl alongside the
                            // items.
                            String imgURL = response.body().getPath();
                            // The cast assumes getData returns an ArrayList.
                            generateSubServices((ArrayList<SubServicesBean>) response.body().getData(), imgURL);
                        } else {
                            linkjh.setVisibility(View.GONE);
                            relik.setVisibility(View.GONE);
                            txt_hide.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure(Call<ResponseSubService> call, Throwable t) {
                    CommonUtils.hideProgressDoalog();
                    // A transport failure leaves the screen as it is apart from this toast.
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
        // Runs on every resume, so the host's tab bar is updated again whenever this screen comes
        // back into view.
        CommonUtils.tabChange(getActivity(), mainActivity.iv_home, mainActivity.ivsearch, mainActivity.iv_cart, mainActivity.iv_account
                , mainActivity.txthome, mainActivity.txtsearch, mainActivity.txtcart, mainActivity.txtaccount);

    }

    /**
     * Builds a new adapter on each call. It passes ServiceId and service_name so that each row
     * carries its parent service.
     */
    private void generateSubServices(ArrayList<SubServicesBean> subServicesBeans, String imgUrl) {
        Menu_Adapter adapter = new Menu_Adapter(getContext(), subServicesBeans, imgUrl, ServiceId, service_name);
        recyclerMenu.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerMenu.setAdapter(adapter);
    }
}
