/*
 * Checks the profile tab of MainActivity for a user stored only in local preferences. It covers
 * the saved fields shown, the intents started by edit, support, share and rate, and logout
 * clearing stored data and opening OtpActivity. Setup saves the user before the activity is built,
 * so the fragment reads it on first display. It then switches to the profile tab and idles the
 * main looper so the fragment's views exist before any test reads them.
 */
package com.customer.oooele.services.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.customer.oooele.services.AppTestBase;
import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.LoginBean;
import com.customer.oooele.services.ui.CustomerSupport;
import com.customer.oooele.services.ui.EditProfile;
import com.customer.oooele.services.ui.MainActivity;
import com.customer.oooele.services.ui.OtpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProfileFragmentTest extends AppTestBase {
    /**
     * The Robolectric application, used for preferences, the package name and shadow settings.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void openProfile() {
        LoginBean user = new LoginBean();
        user.setId("1");
        user.setName("Asha Rao");
        user.setEmail("asha@example.com");
        user.setContact_no("9876543210");
        user.setAddress("12 Park Road");
        AppPreferences.SaveUserdetail(app, user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.iv_account.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view and returns the intent of the activity it started, or null if the click
     * started none.
     */
    private Intent click(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsSavedUser() {
        assertEquals("Asha Rao", text(R.id.txt_Name));
        assertEquals("asha@example.com", text(R.id.txt_Email));
        assertEquals("9876543210", text(R.id.txt_mob));
        assertEquals("12 Park Road", text(R.id.txt_address));
    }

    @Test
    public void editSupportShareAndRateStartTheirIntents() {
        String pkg = app.getPackageName();
        assertEquals(EditProfile.class.getName(), click(R.id.edit_txt).getComponent().getClassName());
        assertEquals(CustomerSupport.class.getName(), click(R.id.support_txt).getComponent().getClassName());
        Intent share = click(R.id.Share_Oooele);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must end with the store details query for this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
        assertEquals("market://details?id=" + pkg, click(R.id.rate).getDataString());
        // With no store app the market link fails and the web page opens.
        shadowOf(app).checkActivities(true);
        // With activity checking on, only intents that resolve can start. Registering a
        // ResolveInfo for the web store link lets the second rate click start it, while the market
        // link has no resolver.
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=" + pkg));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        assertEquals(web.getDataString(), click(R.id.rate).getDataString());
    }

    @Test
    public void logoutClearsBothFilesAndOpensOtp() {
        // Storing a token first makes the default preferences file non-empty, so the emptiness
        // check below shows that logout cleared it.
        new AppPreferences(main).setAccessToken("token");
        Intent next = click(R.id.img_logout);
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        // The activity must be finishing right after starting OtpActivity. Idling then runs queued
        // main-looper work before the two files are read.
        assertTrue(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // Both the AppPreferences file and the file named OOOELE must be empty.
        assertTrue(app.getSharedPreferences(AppPreferences.Prefsname, Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(app.getSharedPreferences("OOOELE", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
