/*
 * Static helpers called from many screens. The two progress-dialog methods share one static field.
 * progressDialogShow first hides any dialog still open and then builds a new, non-cancellable one.
 * hideProgressDoalog dismisses the dialog and clears the field, so show and hide may be called
 * repeatedly in any order. The other helpers keep no state: an email format check against the
 * platform pattern, hiding the soft keyboard, a connectivity check, and recolouring four
 * bottom-tab icons and labels.
 */
package com.customer.oooele.services.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.customer.oooele.services.R;

/**
 * Shared helpers: input checks, keyboard, the one progress dialog, network state and bottom tabs.
 */
public class CommonUtils {

    /**
     * Holds the dialog from the last show, or null after a hide. Because it is static, the
     * reference stays after the activity whose context built it.
     */
    private static ProgressDialog progressDialog;

    public static boolean isEmailValid(String email) {
        // matches() requires the whole string to fit the pattern, so an address with a trailing
        // space fails. A null argument throws from matcher().
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // getCurrentFocus returns null when no view has focus. A new View avoids the null
        // dereference, but being unattached it has no window token.
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Replaces any dialog still showing, so one hide always closes the last one shown.
     */
    public static void progressDialogShow(Context context) {
        hideProgressDoalog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressDoalog() {
        // Checking isShowing skips a dialog that is already closed. The field is cleared in either
        // case, so the next show starts fresh.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline. A network that exists but is not
        // yet connected also counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * The first icon and label are shown as the selected tab, the other three as not selected.
     */
    public static void tabChange(Activity activity, ImageView selected, ImageView other1, ImageView other2, ImageView other3,
                                 TextView selectedText, TextView otherText1, TextView otherText2, TextView otherText3) {
        // Colours are read from resources on every call: green marks the chosen tab and black
        // marks the rest.
        int on = ContextCompat.getColor(activity, R.color.colorGreen);
        int off = ContextCompat.getColor(activity, R.color.colorBlack);
        selected.setColorFilter(on);
        selectedText.setTextColor(on);
        for (ImageView v : new ImageView[]{other1, other2, other3}) {
            v.setColorFilter(off);
        }
        for (TextView v : new TextView[]{otherText1, otherText2, otherText3}) {
            v.setTextColor(off);
        }
    }
}
