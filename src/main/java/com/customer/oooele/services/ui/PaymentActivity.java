package com.customer.oooele.services.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.customer.oooele.services.Checkoutorder.OrderSuccessActivity;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.PlaceOrderBean;

import java.util.Locale;

/**
 * Online payment: pays the bean's total through a UPI app; only a SUCCESS answer places the order.
 */
public class PaymentActivity extends AppCompatActivity {

    public static final int UPI_PAYMENT = 101;
    PlaceOrderBean placeOrderBean;
    TextView txt_amount;
    Button btn_pay;
    String amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_payment);
        placeOrderBean = (PlaceOrderBean) getIntent().getSerializableExtra("amountData");
        amount = String.format(Locale.US, "%.2f", placeOrderBean.getTotalAmount());
        txt_amount = findViewById(R.id.txt_amount);
        btn_pay = findViewById(R.id.btn_pay);
        txt_amount.setText(amount);
        btn_pay.setOnClickListener(v -> pay());
    }

    private void pay() {
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", getString(R.string.upi_payee))
                .appendQueryParameter("pn", getString(R.string.app_name))
                .appendQueryParameter("tn", "Booking on " + placeOrderBean.getDate())
                .appendQueryParameter("am", amount)
                .appendQueryParameter("cu", "INR")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, UPI_PAYMENT);
        } else {
            Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The UPI app answers in the "response" extra, e.g. "txnId=..&responseCode=..&Status=SUCCESS&txnRef=..".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != UPI_PAYMENT) {
            return;
        }
        String response = data == null ? null : data.getStringExtra("response");
        if (response == null) {
            Toast.makeText(this, "Payment cancelled", Toast.LENGTH_SHORT).show();
            return;
        }
        String status = "";
        for (String pair : response.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && kv[0].equalsIgnoreCase("Status")) {
                status = kv[1];
            }
        }
        if (status.equalsIgnoreCase("SUCCESS")) {
            Intent intent = new Intent(this, OrderSuccessActivity.class);
            intent.putExtra("amountData", placeOrderBean);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "Payment failed", Toast.LENGTH_SHORT).show();
        }
    }
}
