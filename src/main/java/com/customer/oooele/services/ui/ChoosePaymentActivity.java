/*
 * Payment choice screen that forwards the order data it was started with to the next step. On a
 * tap of the payment button, onClick reads the PlaceOrderBean from the launching intent's
 * "amountData" extra. It passes the bean on under the same key: to OrderSuccessActivity when the
 * cash radio button is checked, and to PaymentActivity otherwise.
 */
package com.customer.oooele.services.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.customer.oooele.services.Checkoutorder.OrderSuccessActivity;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.PlaceOrderBean;

public class ChoosePaymentActivity extends AppCompatActivity implements View.OnClickListener {

    private Button payment;
    RadioGroup radioGroup;
    private String[] str_date;
    private String[] str_time;
    private String[] TotalAmountNext;
    String UserAddress,coordinates[];
    RadioButton payOnline,cashond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        payment = findViewById(R.id.payment);
        payOnline = findViewById(R.id.payupi);
        radioGroup = findViewById(R.id.radioGroup);
        payment.setOnClickListener(v -> {


        });
        find();
    }

    public void find() {
        cashond = findViewById(R.id.cashond);
        payment = findViewById(R.id.payment);
        cashond.setOnClickListener(this);
        payment.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v == payment) {
            // The bean is read at tap time; if the launching intent carried no extras, getExtras()
            // returns null and this line throws.
            PlaceOrderBean placeOrderBean = (PlaceOrderBean) getIntent().getExtras().getSerializable("amountData");
            Intent intent;
            // Any other state, including no selection (-1 from getCheckedRadioButtonId), goes to
            // online payment.
            if (radioGroup.getCheckedRadioButtonId()==R.id.cashond)
            {
                 intent = new Intent(ChoosePaymentActivity.this, OrderSuccessActivity.class);

            }
            else {
                 intent = new Intent(ChoosePaymentActivity.this, PaymentActivity.class);

            }
            intent.putExtra("amountData", placeOrderBean);
            startActivity(intent);
        }

    }
}
