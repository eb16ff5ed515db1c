/*
 * Wraps Android SharedPreferences across two files. User profile fields from a LoginBean go to the
 * file named by Prefsname. The access token, the time value and free-form setUserData entries go
 * to the file named by SHARED_PREFERENCE_NAME. Static methods that take a Context open their file
 * themselves, while getTime and setTime use the static mPrefs1, which only the constructor
 * assigns, so an AppPreferences must be built before either is called.
 */
package com.customer.oooele.services.Prefrence;

import android.content.Context;
import android.content.SharedPreferences;

import com.customer.oooele.services.bean.LoginBean;

public class AppPreferences {
    public static final String _isFirstTime = "_isFirstTime";
    private static final String SHARED_PREFERENCE_NAME = "OOOELE";
    /**
     * Static handle set by every constructor call; it stays null until the first AppPreferences is
     * created.
     */
    public static SharedPreferences mPrefs1;
    /**
     * Static editor, assigned only by clearPrefsdata.
     */
    public static SharedPreferences.Editor editor;
    public SharedPreferences mPrefs;
    public static final String KEY_ID = "id";
    public static final String KEY_Contact_No = "contact_no";
    public static final String KEY_NAME = "name";
    public static final String Prefsname = "KODServicee";

    private Context context;

    public static final String KEY_EMAIL_ID = "email";
    public static final String KEY_ALtCONTACT_NO = "alt_contact_no";
    public static final String KEY_CUSTOMER_ID = "customer_id";
    public static final String KEY_Adress = "address";
    public static final String ACCESS_TOKEN = "ACCESS_TOKEN";

    public static final String TIME = "Time";

    public AppPreferences(Context context) {
        this.context = context;
        mPrefs = context.getSharedPreferences(SHARED_PREFERENCE_NAME, context.MODE_PRIVATE);
        mPrefs1 =context. getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Writes all seven profile fields in one batch with apply, which returns before the disk write
     * finishes; getSavedUser reads them back from the same file and keys.
     */
    public static void  SaveUserdetail(Context context, LoginBean loginBean) {
        SharedPreferences prefs = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_ID, loginBean.getId());
        editor.putString(KEY_NAME, loginBean.getName());
        editor.putString(KEY_EMAIL_ID, loginBean.getEmail());
        editor.putString(KEY_Contact_No, loginBean.getContact_no());
        editor.putString(KEY_Adress, loginBean.getAddress());
        editor.putString(KEY_ALtCONTACT_NO, String.valueOf(loginBean.getAlt_contact_no()));
        editor.putString(KEY_CUSTOMER_ID, loginBean.getCustomer_id());
        editor.apply();
    }
    public static String getTime() {
        return mPrefs1.getString(TIME, "");
    }
    /**
     * commit writes synchronously on the calling thread, unlike the apply used by SaveUserdetail.
     */
    public static void setTime(String time) {
        SharedPreferences.Editor editor = mPrefs1.edit();
        editor.putString(TIME, time);
        editor.commit();
    }
    /**
     * Builds a fresh LoginBean on each call; any key never saved reads as an empty string, so with
     * no saved user this returns a bean of empty strings, not null.
     */
    public static LoginBean getSavedUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        LoginBean loginBean = new LoginBean();
        loginBean.setId(sharedPreferences.getString(KEY_ID, ""));
        loginBean.setName(sharedPreferences.getString(KEY_NAME, ""));
        loginBean.setEmail(sharedPreferences.getString(KEY_EMAIL_ID, ""));
        loginBean.setContact_no(sharedPreferences.getString(KEY_Contact_No, ""));
        loginBean.setAlt_contact_no(sharedPreferences.getString(KEY_ALtCONTACT_NO, ""));
        loginBean.setCustomer_id(sharedPreferences.getString(KEY_CUSTOMER_ID, ""));
        loginBean.setAddress(sharedPreferences.getString(KEY_Adress, ""));
        return loginBean;
    }

    /**
     * Clears both files, so the profile, access token, time and every setUserData entry are all
     * removed.
     */
    public static void clearPrefsdata(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.clear().apply();
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppPreferences.SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }

    public String getAccessToken() {
        String access_token = mPrefs.getString(ACCESS_TOKEN, "");
        return access_token;
    }

    public void setAccessToken(String access_token) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(ACCESS_TOKEN, access_token);
        editor.commit();
    }

    /**
     * Looks only in the Prefsname file, so it finds profile keys such as KEY_ID but not keys
     * written by setUserData, setAccessToken or setTime.
     */
    public boolean checkForValue(String key) {
        SharedPreferences prefs = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    public void setUserData(String key, String value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns an empty string when the key is absent.
     */
    public String getUserData(String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }
}
