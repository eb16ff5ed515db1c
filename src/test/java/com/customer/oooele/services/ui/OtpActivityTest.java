/*
 * Drives OTP sign-in under Robolectric the way a user does: each test reaches OtpActivity by
 * clicking the login button on LoginPage and building the activity from the intent that click
 * started. Codes are never guessed; they are read back from the SMS messages the test server kept
 * for the number, so sending must finish before verifying. A right code finishes the activity and
 * starts the next screen, which the tests check together with the user saved in AppPreferences.
 */
package com.customer.oooele.services.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.customer.oooele.services.AppTestBase;
import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.LoginBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class OtpActivityTest extends AppTestBase {

    /**
     * Starting from LoginPage's real intent gives OtpActivity the same extras it gets in the app,
     * such as the reveal centre.
     */
    private OtpActivity open() {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        login.findViewById(R.id.login_btn).performClick();
        return Robolectric.buildActivity(OtpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private void enterNumber(OtpActivity otp, String mobile) {
        // Clears earlier toasts so a later toast check sees only what this send caused.
        ShadowToast.reset();
        ((EditText) otp.findViewById(R.id.edit_mobile)).setText(mobile);
        otp.findViewById(R.id.btn_send_otp).performClick();
    }

    /** Sends a code and reads it from the number's SMS inbox. */
    private String sendCode(OtpActivity otp, String mobile) {
        enterNumber(otp, mobile);
        // The message exists on the server only once the send has completed, which the
        // confirmation toast signals; reading the inbox earlier could find nothing.
        waitFor(() -> ("OTP sent to " + mobile).equals(ShadowToast.getTextOfLatestToast()));
        List<String> sms = server.messages(mobile);
        // Takes the newest message and keeps only its digits, so a text like "Your code is 4821"
        // gives "4821".
        return sms.get(sms.size() - 1).replaceAll("\\D", "");
    }

    private void verify(OtpActivity otp, String code) {
        ((EditText) otp.findViewById(R.id.edit_otp)).setText(code);
        otp.findViewById(R.id.btn_verify).performClick();
    }

    private Intent signInByOtp(String mobile) {
        OtpActivity otp = open();
        verify(otp, sendCode(otp, mobile));
        // The wait ensures verification has completed before the started intent is read.
        waitFor(otp::isFinishing);
        return shadowOf(otp).getNextStartedActivity();
    }

    @Test
    public void loginButtonOpensOtpWithRevealCentre() {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        android.view.View button = login.findViewById(R.id.login_btn);
        button.performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());
        // The centre is the button's midpoint truncated to int: x 100 and width 50 give 125.
        assertEquals((int) (button.getX() + button.getWidth() / 2), next.getIntExtra("EXTRA_CIRCULAR_REVEAL_X", -1));
        assertEquals((int) (button.getY() + button.getHeight() / 2), next.getIntExtra("EXTRA_CIRCULAR_REVEAL_Y", -1));
    }

    @Test
    public void codeBySmsSignsIn() {
        Intent next = signInByOtp("9876543210");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9876543210", next.getStringExtra("Number"));
        LoginBean saved = AppPreferences.getSavedUser(RuntimeEnvironment.getApplication());
        assertEquals("9876543210", saved.getContact_no());
        assertTrue(new AppPreferences(RuntimeEnvironment.getApplication()).checkForValue("id"));
    }

    @Test
    public void badNumberAndWrongCodeAreRefused() {
        OtpActivity otp = open();
        enterNumber(otp, "98765");
        assertEquals("Enter a valid 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        assertTrue(server.messages("98765").isEmpty());
        verify(otp, "");
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        String code = sendCode(otp, "9876543210");
        // Chooses a code that cannot match: 1000, unless the real code is 1000, then 1001.
        verify(otp, code.equals("1000") ? "1001" : "1000");
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        // Runs any pending main-thread work so that a late start of the next screen would be
        // caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(otp).getNextStartedActivity());
    }

    @Test
    public void signingInAgainFindsTheSameUser() {
        signInByOtp("9876543210");
        String first = AppPreferences.getSavedUser(RuntimeEnvironment.getApplication()).getId();
        signInByOtp("9123456780");
        assertNotEquals(first, AppPreferences.getSavedUser(RuntimeEnvironment.getApplication()).getId());
        // A repeat sign-in with the first number must yield its first id, not a new account.
        signInByOtp("9876543210");
        assertEquals(first, AppPreferences.getSavedUser(RuntimeEnvironment.getApplication()).getId());
    }
}
