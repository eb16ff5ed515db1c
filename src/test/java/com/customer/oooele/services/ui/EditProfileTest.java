/*
 * Checks the profile editor. Valid input is sent to the server, saved locally, and shown on the
 * profile tab after a resume, while each invalid field gets its own toast and no request. Setup
 * signs in so the server knows the user. The first test opens EditProfile from the edit intent of
 * the profile tab, and the second builds it directly.
 */
package com.customer.oooele.services.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.customer.oooele.services.AppTestBase;
import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.R;
import com.customer.oooele.services.bean.LoginBean;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditProfileTest extends AppTestBase {
    private LoginBean user;
    private EditProfile edit;

    @Before
    public void signInUser() throws Exception {
        user = signIn("9876543210");
    }

    /**
     * Fills the three editable fields and presses update, leaving the mobile field as loaded.
     */
    private void submit(String name, String email, String address) {
        ((EditText) edit.findViewById(R.id.editfulllname)).setText(name);
        ((EditText) edit.findViewById(R.id.editemail)).setText(email);
        ((EditText) edit.findViewById(R.id.editaddress)).setText(address);
        edit.findViewById(R.id.btn_updateprofile).performClick();
    }

    /**
     * Reads the text of the most recent toast through its view, cast to TextView.
     */
    private String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void goodInputIsSavedOnServerAndShown() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().iv_account.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.edit_txt).performClick();
        // EditProfile is built from the intent the edit button started, so it gets whatever extras
        // the profile tab passes.
        edit = Robolectric.buildActivity(EditProfile.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // The mobile number used at sign-in must be prefilled.
        assertEquals("9876543210", ((EditText) edit.findViewById(R.id.editmobile)).getText().toString());
        submit("Asha Rao", "asha@example.com", "12 Park Road");
        // Waiting until the activity is finishing gives the update request time to complete before
        // the server is queried.
        waitFor(edit::isFinishing);
        // Reads the profile back from the server with a user_id form, so the check does not depend
        // on the app's local copy.
        LoginBean onServer = ApiClient.getClient().create(ApiInterface.class).ApiGetUserProfile(ApiClient.createBuilder(
                new String[]{"user_id"}, new String[]{user.getId()}).build()).execute().body().getData();
        assertEquals("Asha Rao", onServer.getName());
        assertEquals("asha@example.com", onServer.getEmail());
        assertEquals("12 Park Road", onServer.getAddress());
        assertEquals("Asha Rao", AppPreferences.getSavedUser(edit).getName());
        // Pause and resume let the profile tab show the updated saved user.
        main.pause().resume();
        assertEquals("Asha Rao", ((TextView) main.get().findViewById(R.id.txt_Name)).getText().toString());
        assertEquals("12 Park Road", ((TextView) main.get().findViewById(R.id.txt_address)).getText().toString());
    }

    @Test
    public void eachBadFieldGetsItsMessageAndNothingIsSent() {
        edit = Robolectric.buildActivity(EditProfile.class).setup().get();
        // Each row holds name, email, address and the expected toast, with exactly one bad field
        // per row; asha@ is the incomplete email. Rows run in order on one activity.
        String[][] cases = {
                {"", "asha@example.com", "12 Park Road", "Enter Name"},
                {"Asha Rao", "", "12 Park Road", "Enter email address"},
                {"Asha Rao", "asha@", "12 Park Road", "Valid email address"},
                {"Asha Rao", "asha@example.com", "", "Enter address"}};
        for (String[] c : cases) {
            submit(c[0], c[1], c[2]);
            assertEquals(c[3], toast());
        }
        // The request would start with the progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // The activity stays open after all four rejected submits.
        assertFalse(edit.isFinishing());
    }
}
