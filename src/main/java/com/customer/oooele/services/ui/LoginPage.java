/*
 * Login entry screen whose single button opens OtpActivity with a shared-element transition and
 * passes the button's centre as reveal extras.
 */
package com.customer.oooele.services.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import com.customer.oooele.services.R;

public class LoginPage extends AppCompatActivity   {

    Button login_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_page);
         login_btn=findViewById(R.id.login_btn);
         login_btn.setOnClickListener(view -> {
                 presentActivity(view);


         });

    }
    public void presentActivity(View view) {
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(this, view, "transition");
        // getX is relative to the parent, so for example x=100 and width=200 give revealX 200; the
        // int division and cast drop any fraction.
        int revealX = (int) (view.getX() + view.getWidth() / 2);
        int revealY = (int) (view.getY() + view.getHeight() / 2);

        Intent intent = new Intent(this, OtpActivity.class);
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", revealX);
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", revealY);

        ActivityCompat.startActivity(this, intent, options.toBundle());
    }
}
