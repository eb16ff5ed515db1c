/*
 * Profile editing screen: find() fills the fields from the saved user in AppPreferences, and a tap
 * on update checks name, email and address before updateProfile posts them with the saved user id.
 * A reply with status true replaces the saved user with the server's copy and closes the screen;
 * other outcomes leave it open. The mobile number is shown but neither checked nor sent.
 */
package com.customer.oooele.services.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.Response.UserProfileResponse;
import com.customer.oooele.services.bean.LoginBean;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;
import com.customer.oooele.services.utils.CommonUtils;
import com.pranavpandey.android.dynamic.toasts.DynamicToast;

import okhttp3.FormBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfile extends AppCompatActivity implements View.OnClickListener {

    EditText editfulllname,editemail,editmobile,editaddress;
    Button btn_updateprofile;
    ImageView img_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        find();
    }
    public void find()
    {
        editfulllname = findViewById(R.id.editfulllname);
        img_back=findViewById(R.id.img_back);
        editemail = findViewById(R.id.editemail);
        editmobile = findViewById(R.id.editmobile);
        editaddress = findViewById(R.id.editaddress);
        btn_updateprofile = findViewById(R.id.btn_updateprofile);
        editfulllname.setText(AppPreferences.getSavedUser(EditProfile.this).getName());
        editemail.setText(AppPreferences.getSavedUser(EditProfile.this).getEmail());
        editmobile.setText(AppPreferences.getSavedUser(EditProfile.this).getContact_no());
        editaddress.setText(AppPreferences.getSavedUser(EditProfile.this).getAddress());
        btn_updateprofile.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==btn_updateprofile)
        {
            // Checks run in order and only the first failure shows a toast; for example, an empty
            // name with a bad email only reports "Enter Name".
            if (editfulllname.getText().toString().length() == 0) {
                DynamicToast.makeError(EditProfile.this, "Enter Name").show();
            } else if (editemail.getText().toString().length() == 0) {
                DynamicToast.makeError(getApplicationContext(), "Enter email address").show();
            }  else if (!CommonUtils.isEmailValid(editemail.getText().toString())) {
                DynamicToast.makeError(getApplicationContext(), "Valid email address").show();
            }else if (editaddress.getText().toString().length() == 0) {
                DynamicToast.makeError(getApplicationContext(), "Enter address").show();
            }  else {
                CommonUtils.hideKeyboard(this);
                updateProfile();
            }

        }
        if (v==img_back)
        {
            onBackPressed();
        }

    }
    private void updateProfile(){
        // The dialog goes up before the network check, so every exit below (offline, response or
        // failure) must hide it.
        CommonUtils.progressDialogShow(this);
        final ApiInterface ai = ApiClient.getClient().create(ApiInterface.class);
        // Keys and values are parallel arrays, so the n-th key pairs with the n-th value;
        // reordering one without the other sends fields under the wrong names.
        FormBody.Builder build=ApiClient.createBuilder(
                new String[]{
                        "name",
                        "email",
                        "address",
                        "user_id"
                },new String[]{
                        editfulllname.getText().toString(),
                        editemail.getText().toString(),
                        editaddress.getText().toString(),
                        AppPreferences.getSavedUser(EditProfile.this).getId()
                }
        );
        if (CommonUtils.isNetworkAvailable(getApplicationContext())) {
            // enqueue runs the request off the main thread, and on Android Retrofit delivers the
            // callbacks back on the main thread, so they can touch views.
            ai.GetUpdateUserProffile(build.build()).enqueue(new Callback<UserProfileResponse>() {
                @Override
                public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response) {
                    CommonUtils.hideProgressDoalog();
                    // Any exception, such as the NullPointerException from a null body on a
                    // non-2xx reply, is swallowed, leaving the screen open with no message.
                    try {
                        if(response.body().isStatus()) {
                            LoginBean beans=response.body().getData();
                            // Storing the returned bean keeps later getSavedUser reads, including
                            // this screen's next prefill, in step with the server.
                            AppPreferences.SaveUserdetail(EditProfile.this,beans);
                            finish();
                        }
                    }catch (Exception e){

                    }
                }



                @Override
                public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                    // A failed call only hides the dialog; the user gets no message.
                    CommonUtils.hideProgressDoalog();
                }
            });
        } else {
            CommonUtils.hideProgressDoalog();
            Toast.makeText(getApplicationContext(), "Please check your Internet Connection.", Toast.LENGTH_SHORT).show();
        }
    }

}
