/*
 * Builds the home tab: a two-column services grid and three auto-scrolling sliders for banners,
 * quizzes and advertisements. The first onCreateView inflates and caches view, starts the services
 * request, asks for fine location, reads the last known position and reverse-geocodes it. Every
 * onCreateView then looks up the three sliders and fires their requests. Each slider is hidden
 * first and shown only when its response has status "true". The search menu filters the services
 * adapter as text changes.
 */
package com.customer.oooele.services.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseImage;
import com.customer.oooele.services.Response.ResponseServices;
import com.customer.oooele.services.adapter.AdapterGridView;
import com.customer.oooele.services.adapter.QuizAdapter;
import com.customer.oooele.services.adapter.SliderAdapter;
import com.customer.oooele.services.bean.ImageBean;
import com.customer.oooele.services.bean.ServicesBean;
import com.customer.oooele.services.model.Event;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;
import com.customer.oooele.services.ui.MainActivity;
import com.customer.oooele.services.utils.CommonUtils;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment  {

    private static int currentPage;
    private static int NUM_PAGES ;
    MainActivity mainActivity;
    View view;
    SearchView searchView;
    AdapterGridView adapter;
    /**
     * Starts at 0.0 and is overwritten from the last known location, or reset to 0.0 when none is
     * found.
     */
    Double latitude = 0.0;
    ArrayList<ServicesBean>serviceList;
    private RecyclerView recyclerHome;
    public String number;
    SliderView quizsliderView , sliderView,advertisementslider;
    /**
     * Initialised from latitude's value at construction, which is 0.0.
     */
    Double longitude = latitude;
    private Location gps_loc = null;
    private Location network_loc = null;
    private Location final_loc = null;
    List<Event> eventList;
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    Integer[] imageId = {
            R.drawable.view1,
            R.drawable.view2,
            R.drawable.view2,
            R.drawable.view1
    };
    String[] imagesName = {
            "image1",
            "image2",
            "image3",
            "image4"
    };
    /*location code*/
    LocationManager locationManager;
    LocationListener locationListener;

    public HomeFragment()
    {
    }
    @SuppressLint("MissingPermission")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Everything inside runs only for the first view; later calls reuse the cached layout and
        // the services already loaded.
        if (view == null)
        {
            view = inflater.inflate(R.layout.fragment_homes, container, false);
            setHasOptionsMenu(true);
            mainActivity = (MainActivity) getActivity();
            // The request is asynchronous, so recyclerHome is assigned below before any response
            // can arrive on the main thread.
            getServices();
            serviceList= new ArrayList<>();
            eventList=new ArrayList<>();
            recyclerHome = view.findViewById(R.id.recycleHome);
            // Local manager used only for the last-known-location reads below.
            final LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // Both branches make the same call, so ACCESS_FINE_LOCATION is requested with code 1
            // whatever the current grants are.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            Intent getIntent=getActivity().getIntent();
            // Null when the hosting activity's intent carries no "Number" extra.
            number =getIntent.getStringExtra("Number");
            // getLastKnownLocation can throw without location permission; the catch leaves both
            // fixes null, which falls through to 0,0.
            try {
                gps_loc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                network_loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // A GPS fix wins over a network fix; with neither, the coordinates become 0,0, which
            // is then passed to the geocoder.
            if (gps_loc != null) {
                final_loc = gps_loc;
                latitude = final_loc.getLatitude();
                longitude = final_loc.getLongitude();
            } else if (network_loc != null) {
                final_loc = network_loc;
                latitude = final_loc.getLatitude();
                longitude = final_loc.getLongitude();
            } else {
                latitude = 0.0;
                longitude = 0.0;
            }

            try {

                Geocoder gcd = new Geocoder(getContext(), Locale.getDefault());
                // Asks for at most one address; an empty or null result skips the field reads, and
                // geocoder errors are caught below.
                List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    String address = addresses.get(0).getAddressLine(0);
                    // City
                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();
                    String postalCode = addresses.get(0).getPostalCode();
                    String knownName = addresses.get(0).getFeatureName();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These lookups must come before the banner calls, since each call first hides its
        // slider.
        sliderView = view.findViewById(R.id.imageSlider);
        quizsliderView = view.findViewById(R.id.quizslider);
         advertisementslider = view.findViewById(R.id.advertisementslider);
        // These run on every onCreateView, even with a cached view, and always pass "0","0" as loc
        // and rate.
        getQuizBanner("0","0");
        getImageBanner("0","0");
        getadvertisement("0","0");

        return view;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.menu_search, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters the grid adapter on each keystroke; returning false leaves the
                // SearchView's default handling in place.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Home's icon and label are passed first, then the other tabs; ProfileFragment passes its
        // account pair first in the same call.
        CommonUtils.tabChange(getActivity(),mainActivity.iv_home,mainActivity.ivsearch,mainActivity.iv_cart,mainActivity.iv_account,mainActivity.txthome,mainActivity.txtsearch,mainActivity.txtcart,mainActivity.txtaccount);
    }

    private void getImageBanner(String loc,String rate)
    {
        // Hidden until data arrives, so the slider stays gone when offline, on a null body, a
        // non-"true" status, an exception or a failure.
        sliderView.setVisibility(View.GONE);
        Log.e("in banner", "banner called sucessfully");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        FormBody.Builder map = ApiClient.createBuilder(new String[]{"lat","lng"},new String[]{loc,rate});
        List<ImageBean> bannerBeanList = new ArrayList<>();

        if (CommonUtils.isNetworkAvailable(getContext())) {

            apiInterface.getBanners().enqueue(new Callback<ResponseImage>() {
                @Override

                // ye jese hi response assign kerenge to ak bar dekega jo pichle response me arahe hai kya vo null to nhihai
                public void onResponse(Call<ResponseImage> call, retrofit2.Response<ResponseImage> response) {

                    try {
                        Log.e("in try banner", "banner called sucessfully");
                        if (response.body() != null) {
                            // The status is compared as the string "true". A null status throws,
                            // and the exception is caught and logged below.
                            if (response.body().getStatus().equals("true")) {
                                sliderView.setVisibility(View.VISIBLE);
                                String currentPath = response.body().getPath();
                                // The cast needs getData to return an ArrayList; any other List
                                // type throws ClassCastException, which the catch logs.
                                generatedBanner((ArrayList<ImageBean>) response.body().getData(), currentPath);
                            }
                        } else {
                            Log.e("in else banner", "banner called sucessfully");
                        }

                    } catch (Exception e) {
                        Log.e("error", e.toString());
                    }
                }

                @Override
                public void onFailure(Call<ResponseImage> call, Throwable t) {
                    sliderView.setVisibility(View.GONE);
                    Log.e("in fail", "banner called sucessfully");
                    Log.e("in fail", t.toString());
                }

            });
        }
    }
    /**
     * Attaches a SliderAdapter tagged "banner" with the image base path and starts auto-cycling
     * with a 4-second delay per slide.
     */
    private void generatedBanner(ArrayList<ImageBean>list,String currentPath){
        SliderAdapter sliderAdapter = new SliderAdapter(getActivity(),list,currentPath,"banner");
        sliderView.setSliderAdapter(sliderAdapter);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        sliderView.setAutoCycleDirection(0);
        sliderView.setIndicatorSelectedColor(Color.WHITE);
        sliderView.setIndicatorUnselectedColor(Color.GRAY);
        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        sliderView.startAutoCycle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and fine location is checked again before
        // updates are requested.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                // Asks the "network" provider for updates with 0 ms and 0 m minimums, so no update
                // is throttled by time or distance.
                locationManager.requestLocationUpdates("network", 0, 0, locationListener);
            }
        }
    }

    private void getServices()
    {
        // Shown before the connectivity check, so the offline branch and both callbacks each hide
        // it again.
        CommonUtils.progressDialogShow(getActivity());
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The city is fixed: city_id is always "1".
        FormBody.Builder map = ApiClient.createBuilder(new String[]{"city_id"}, new String[]{"1"});
        if (CommonUtils.isNetworkAvailable(getContext()))
        {
            apiInterface.ServicesShow(map.build()).enqueue(new Callback<ResponseServices>()
            {
                @Override
                public void onResponse(Call<ResponseServices> call, retrofit2.Response<ResponseServices> response)
                {
                    CommonUtils.hideProgressDoalog();
                    try
                    {
                        // This runs only once, because getServices is called only inside the
                        // cached-view guard. The divider decoration is therefore not stacked onto
                        // the list.
                        if (response.body().getStatus().equals("true"))
                        {
                            String currentPath = response.body().getPath();
                            adapter = new AdapterGridView(getActivity(), (ArrayList<ServicesBean>) response.body().getData(), currentPath);
                            // Two items per row; the divider decoration below draws between them.
                            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
                            recyclerHome.setLayoutManager(manager);
                            recyclerHome.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
                            recyclerHome.setAdapter(adapter);
                        }
                    } catch (Exception e)
                    {

                    }

                }

                @Override
                public void onFailure(Call<ResponseServices> call, Throwable t)
                {
                    CommonUtils.hideProgressDoalog();
                    // After the fragment has left its activity there is no context for a toast.
                    if (getContext() != null)
                        Toast.makeText(getContext(), "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
                }
            });
        }
        else
        {
            CommonUtils.hideProgressDoalog();
        }
    }

    /**
     * Fetches quiz items for quizsliderView. It toggles quizsliderView the same way getImageBanner
     * toggles sliderView.
     */
    private void getQuizBanner(String loc,String rate)
    {
        quizsliderView.setVisibility(View.GONE);
        Log.e("in banner", "banner called sucessfully");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        FormBody.Builder map = ApiClient.createBuilder(new String[]{"lat","lng"},new String[]{loc,rate});
        List<ImageBean> bannerBeanList = new ArrayList<>();

        if (CommonUtils.isNetworkAvailable(getContext())) {

            // Fetches the quiz items; the request takes no arguments.
            apiInterface.GetQuizBanner().enqueue(new Callback<ResponseImage>() {
                @Override

                // ye jese hi response assign kerenge to ak bar dekega jo pichle response me arahe hai kya vo null to nhihai
                public void onResponse(Call<ResponseImage> call, retrofit2.Response<ResponseImage> response) {

                    try {
                        Log.e("in try banner", "banner called sucessfully");
                        if (response.body() != null) {
                            if (response.body().getStatus().equals("true")) {
                                quizsliderView.setVisibility(View.VISIBLE);
                                String currentPath = response.body().getPath();
                                // Same "true" status and ArrayList cast rules as the main banner;
                                // an exception leaves the quiz slider hidden.
                                generatedQuizBanner((ArrayList<ImageBean>) response.body().getData(), currentPath);
                            }
                        } else {
                            Log.e("in else banner", "banner called sucessfully");
                        }

                    } catch (Exception e) {
                        Log.e("error", e.toString());
                    }
                }

                @Override
                public void onFailure(Call<ResponseImage> call, Throwable t) {
                    quizsliderView.setVisibility(View.GONE);
                    Log.e("in fail", "banner called sucessfully");
                    Log.e("in fail", t.toString());
                }

            });
        }
    }
    /**
     * Uses QuizAdapter, which takes no type tag, with the same animation, colours and 4-second
     * cycle as the main banner.
     */
    private void generatedQuizBanner(ArrayList<ImageBean>list , String currentPath){
        QuizAdapter sliderAdapter = new QuizAdapter(getActivity(), list, currentPath);
        quizsliderView.setSliderAdapter(sliderAdapter);
        quizsliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        quizsliderView.setAutoCycleDirection(0);
        quizsliderView.setIndicatorSelectedColor(Color.WHITE);
        quizsliderView.setIndicatorUnselectedColor(Color.GRAY);
        quizsliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        quizsliderView.startAutoCycle();
    }


    private void getadvertisement(String loc,String rate)
    {
        // Hidden up front, as with the other sliders, and shown only on a "true" status.
        advertisementslider.setVisibility(View.GONE);
        Log.e("in banner", "banner called sucessfully");
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        FormBody.Builder map = ApiClient.createBuilder(new String[]{"lat","lng"},new String[]{loc,rate});
        List<ImageBean> bannerBeanList = new ArrayList<>();

        if (CommonUtils.isNetworkAvailable(getContext())) {

            // Fetches the advertisement items; the request takes no arguments.
            apiInterface.getAdvertisementBanners().enqueue(new Callback<ResponseImage>() {
                @Override

                // ye jese hi response assign kerenge to ak bar dekega jo pichle response me arahe hai kya vo null to nhihai
                public void onResponse(Call<ResponseImage> call, retrofit2.Response<ResponseImage> response) {

                    try {
                        Log.e("in try banneraddvert", "banner called sucessfully");
                        if (response.body() != null) {
                            if (response.body().getStatus().equals("true")) {
                                advertisementslider.setVisibility(View.VISIBLE);
                                String currentPath = response.body().getPath();
                                // Same "true" status and ArrayList cast rules as the other two
                                // sliders.
                                generatedAdvertisementBanner((ArrayList<ImageBean>) response.body().getData(), currentPath);
                            }
                        } else {
                            Log.e("in else banneraddvert", "banner called sucessfully");
                        }

                    } catch (Exception e) {
                        Log.e("errobanneraddvertr", e.toString());
                    }
                }

                @Override
                public void onFailure(Call<ResponseImage> call, Throwable t) {
                    advertisementslider.setVisibility(View.GONE);
                    Log.e("in fail", "banner called sucessfully");
                    Log.e("in fail", t.toString());
                }

            });
        }
    }
    private void generatedAdvertisementBanner(ArrayList<ImageBean>list,String currentPath){
        // Same adapter class as the main banner, but it passes the tag "add" where the banner
        // passes "banner".
        SliderAdapter sliderAdapter = new SliderAdapter(getActivity(),list,currentPath,"add");
        advertisementslider.setSliderAdapter(sliderAdapter);
        advertisementslider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        advertisementslider.setAutoCycleDirection(0);
        advertisementslider.setIndicatorSelectedColor(Color.WHITE);
        advertisementslider.setIndicatorUnselectedColor(Color.GRAY);
        advertisementslider.setScrollTimeInSec(4); //set scroll delay in seconds :
        advertisementslider.startAutoCycle();
    }
}
