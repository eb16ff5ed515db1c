package com.customer.oooele.services.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.customer.oooele.services.Interface.OnTimeListner;
import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.fragment.CartFragment;
import com.customer.oooele.services.fragment.HelpFragment;
import com.customer.oooele.services.fragment.HistoryFragment;
import com.customer.oooele.services.fragment.HomeFragment;
import com.customer.oooele.services.fragment.ProfileFragment;
import com.customer.oooele.services.fragment.UpcomingFragment;
import com.customer.oooele.services.utils.CommonUtils;

/**
 * Main screen: the tab fragments in R.id.container, four bottom tabs and History / Help in the menu.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView iv_home, ivsearch, iv_cart, iv_account;
    public TextView txthome, txtsearch, txtcart, txtaccount;
    public OnTimeListner onTimeListner = AppPreferences::setTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Sets the static preferences that getTime and setTime use.
        new AppPreferences(this);
        iv_home = findViewById(R.id.iv_home);
        ivsearch = findViewById(R.id.ivsearch);
        iv_cart = findViewById(R.id.iv_cart);
        iv_account = findViewById(R.id.iv_account);
        txthome = findViewById(R.id.txthome);
        txtsearch = findViewById(R.id.txtsearch);
        txtcart = findViewById(R.id.txtcart);
        txtaccount = findViewById(R.id.txtaccount);
        for (View v : new View[]{iv_home, ivsearch, iv_cart, iv_account, txthome, txtsearch, txtcart, txtaccount}) {
            v.setOnClickListener(this);
        }
        // A notification passes "order_id" and opens the bookings.
        if (getIntent().hasExtra("order_id")) {
            showBookings();
        } else {
            loadFragment(new HomeFragment());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_home || v == txthome) {
            loadFragment(new HomeFragment());
        } else if (v == ivsearch || v == txtsearch) {
            showBookings();
        } else if (v == iv_cart || v == txtcart) {
            loadFragment(new CartFragment());
        } else if (v == iv_account || v == txtaccount) {
            loadFragment(new ProfileFragment());
        }
    }

    /**
     * UpcomingFragment does not mark its tab itself, so it is marked here.
     */
    private void showBookings() {
        CommonUtils.tabChange(this, ivsearch, iv_home, iv_cart, iv_account, txtsearch, txthome, txtcart, txtaccount);
        loadFragment(new UpcomingFragment());
    }

    /**
     * Replaces R.id.container; every fragment but the first goes on the back stack, as in the adapters.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment);
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_history) {
            loadFragment(new HistoryFragment());
            return true;
        }
        if (item.getItemId() == R.id.action_help) {
            loadFragment(new HelpFragment());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
