/*
 * Checks MainActivity's bottom tabs and menu. Each tab shows its fragment in the container and is
 * the only one coloured green, and a chosen time slot is stored in AppPreferences. The history and
 * help menu items show their fragments. Sign-in happens before the activity is built. shown idles
 * the main looper so fragment transactions from a click are applied before the container is read.
 */
package com.customer.oooele.services.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.customer.oooele.services.AppTestBase;
import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.fragment.CartFragment;
import com.customer.oooele.services.fragment.HelpFragment;
import com.customer.oooele.services.fragment.HistoryFragment;
import com.customer.oooele.services.fragment.HomeFragment;
import com.customer.oooele.services.fragment.ProfileFragment;
import com.customer.oooele.services.fragment.UpcomingFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        signIn("9876543210");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void eachTabShowsItsFragmentAndIsMarked() {
        int on = ContextCompat.getColor(main, R.color.colorGreen);
        int off = ContextCompat.getColor(main, R.color.colorBlack);
        // These three arrays line up by index: home, bookings, cart, profile.
        ImageView[] icons = {main.iv_home, main.ivsearch, main.iv_cart, main.iv_account};
        TextView[] labels = {main.txthome, main.txtsearch, main.txtcart, main.txtaccount};
        Class<?>[] fragments = {HomeFragment.class, UpcomingFragment.class, CartFragment.class, ProfileFragment.class};
        // Tabs are visited in the order 1, 2, 3, 0, so home is checked after leaving it and not
        // only in its starting state.
        for (int tab : new int[]{1, 2, 3, 0}) {
            icons[tab].performClick();
            assertEquals(fragments[tab], shown().getClass());
            for (int i = 0; i < 4; i++) {
                // The selected tab's label and icon use green and the other three use black. The
                // icon check relies on PorterDuffColorFilter being equal by colour and mode.
                int colour = i == tab ? on : off;
                assertEquals(colour, labels[i].getCurrentTextColor());
                assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP), icons[i].getColorFilter());
            }
        }
    }

    @Test
    public void pickedTimeSlotReachesPreferences() {
        // Calls the activity's time listener directly, as a picker would after a choice.
        main.onTimeListner.onTime("11:00 AM");
        assertEquals("11:00 AM", AppPreferences.getTime());
    }

    @Test
    public void historyAndHelpOpenFromTheMenu() {
        shadowOf(main).clickMenuItem(R.id.action_history);
        assertEquals(HistoryFragment.class, shown().getClass());
        shadowOf(main).clickMenuItem(R.id.action_help);
        View help = shown().getView();
        assertTrue(shown() instanceof HelpFragment);
        // The help fragment's view is itself a TextView holding the guide text.
        assertTrue(((TextView) help).getText().toString().startsWith("Pick a service on Home"));
    }
}
