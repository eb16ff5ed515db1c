/*
 * Support contact screen: tapping the email text opens an email-app chooser, tapping the call text
 * places a phone call once CALL_PHONE is granted, and the back image closes the screen. find()
 * registers this activity as click listener for the views, and onClick tells them apart by
 * identity.
 */
package com.customer.oooele.services.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.customer.oooele.services.R;

public class CustomerSupport extends AppCompatActivity implements View.OnClickListener {

    TextView text_email,txt_address,txt_call;

    ImageView back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_support);
        find();
    }

    public void find()
    {
        back = findViewById(R.id.back);
        text_email = findViewById(R.id.text_email);
        txt_call = findViewById(R.id.txt_call);
        txt_address = findViewById(R.id.txt_address);
        text_email.setOnClickListener(this);
        txt_call.setOnClickListener(this);
        txt_address.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // These are independent if blocks rather than else-if; only one can match, since each
        // compares against a different view.
        if(view==text_email){
            // ACTION_SENDTO with a mailto URI limits the handlers to email apps, and the chooser
            // shows them every time.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@service-api.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
            startActivity(Intent.createChooser(intent, "Choose an email client from..."));
        }
        if (view==txt_call){
            // ACTION_CALL starts the call directly and needs the CALL_PHONE permission at runtime.
            Intent call = new Intent(Intent.ACTION_CALL);
            call.setData(Uri.parse("tel:5550100000"));
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Without the call permission the tap asks for it; the next tap calls.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return;
            }
            startActivity(call);
        }
        if (view==back)
        {
            super.onBackPressed();
        }

    }
}
