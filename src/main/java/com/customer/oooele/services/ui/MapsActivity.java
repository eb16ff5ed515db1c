package com.customer.oooele.services.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.PlaceOrderBean;

/**
 * Address step of checkout: puts the confirmed address and the last known location on the
 * "amountData" bean and opens ChoosePaymentActivity with it.
 */
public class MapsActivity extends AppCompatActivity implements View.OnClickListener {

    EditText edit_address;
    Button btn_confirm;
    PlaceOrderBean placeOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        placeOrderBean = (PlaceOrderBean) getIntent().getSerializableExtra("amountData");
        edit_address = findViewById(R.id.edit_address);
        btn_confirm = findViewById(R.id.btn_confirm);
        edit_address.setText(AppPreferences.getSavedUser(this).getAddress());
        btn_confirm.setOnClickListener(this);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        String address = edit_address.getText().toString().trim();
        if (address.isEmpty()) {
            Toast.makeText(this, "Please enter your address", Toast.LENGTH_SHORT).show();
            return;
        }
        // As HomeFragment: GPS, else network, else 0.0; without the permission both stay null.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        placeOrderBean.setLatitude(String.valueOf(location != null ? location.getLatitude() : 0.0));
        placeOrderBean.setLongitude(String.valueOf(location != null ? location.getLongitude() : 0.0));
        placeOrderBean.setAddress(address);
        Intent intent = new Intent(this, ChoosePaymentActivity.class);
        intent.putExtra("amountData", placeOrderBean);
        startActivity(intent);
    }
}
