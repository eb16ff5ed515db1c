package com.customer.oooele.services.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.ResponseLogin;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;

import java.security.SecureRandom;

import okhttp3.FormBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OTP sign-in: sends a one-time code by SMS to the mobile number, checks it, then signs in.
 */
public class OtpActivity extends AppCompatActivity implements View.OnClickListener {

    EditText edit_mobile, edit_otp;
    Button btn_send_otp, btn_verify;
    String otp, mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        int revealX = getIntent().getIntExtra("EXTRA_CIRCULAR_REVEAL_X", 0);
        int revealY = getIntent().getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", 0);
        View root = findViewById(R.id.root_layout);
        // Posted, so it runs once the root is attached and laid out.
        root.post(() -> ViewAnimationUtils.createCircularReveal(root, revealX, revealY, 0,
                (float) Math.hypot(root.getWidth(), root.getHeight())).start());
        edit_mobile = findViewById(R.id.edit_mobile);
        edit_otp = findViewById(R.id.edit_otp);
        btn_send_otp = findViewById(R.id.btn_send_otp);
        btn_verify = findViewById(R.id.btn_verify);
        btn_send_otp.setOnClickListener(this);
        btn_verify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_send_otp) {
            if (!edit_mobile.getText().toString().matches("\\d{10}")) {
                Toast.makeText(this, "Enter a valid 10 digit mobile number", Toast.LENGTH_SHORT).show();
            } else {
                mobile = edit_mobile.getText().toString();
                sendOtp();
            }
        }
        if (v == btn_verify) {
            // otp is null until a code is sent, so nothing matches before that.
            if (!edit_otp.getText().toString().equals(otp)) {
                Toast.makeText(this, "Wrong OTP", Toast.LENGTH_SHORT).show();
            } else {
                login();
            }
        }
    }

    /**
     * Makes a new 4-digit code and sends it through the SMS gateway.
     */
    private void sendOtp() {
        otp = String.valueOf(1000 + new SecureRandom().nextInt(9000));
        ApiInterface ai = ApiClient.getClientservice().create(ApiInterface.class);
        ai.getOtp(getString(R.string.sms_auth_key), "Your one-time code is " + otp, getString(R.string.sms_sender_id),
                getString(R.string.sms_route_id), mobile, getString(R.string.sms_content_type)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Toast.makeText(OtpActivity.this, response.isSuccessful() ? "OTP sent to " + mobile : "Could not send OTP", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(OtpActivity.this, "Could not send OTP", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Signs in (or registers) the verified number with the stored push token.
     */
    private void login() {
        FormBody.Builder build = ApiClient.createBuilder(new String[]{"mobile", "token"},
                new String[]{mobile, new AppPreferences(this).getAccessToken()});
        ApiClient.getClient().create(ApiInterface.class).ApiLogin(build.build()).enqueue(new Callback<ResponseLogin>() {
            @Override
            public void onResponse(Call<ResponseLogin> call, Response<ResponseLogin> response) {
                if (response.body() != null && response.body().isStatus()) {
                    AppPreferences.SaveUserdetail(OtpActivity.this, response.body().getData());
                    startActivity(new Intent(OtpActivity.this, MainActivity.class).putExtra("Number", mobile));
                    finish();
                } else {
                    Toast.makeText(OtpActivity.this, "Sign-in failed", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseLogin> call, Throwable t) {
                Toast.makeText(OtpActivity.this, "Please check your Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
