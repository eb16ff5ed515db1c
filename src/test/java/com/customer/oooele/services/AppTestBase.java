package com.customer.oooele.services;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.bean.LoginBean;
import com.customer.oooele.services.requestApi.ApiClient;
import com.customer.oooele.services.requestApi.ApiInterface;
import com.customer.oooele.services.utils.CommonUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.RequestBody;

import stubserver.StubServer;

/** Starts the stand-in server and the providers a device starts before the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startDevice() {
        server = StubServer.start(0);
        System.setProperty("service.api.url", server.baseUrl());
        System.setProperty("sms.api.url", server.smsUrl());
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        // a progress dialog left by an earlier test belongs to a window that is gone
        ReflectionHelpers.setStaticField(CommonUtils.class, "progressDialog", null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    /** A form body from name, value pairs. */
    protected static RequestBody form(String... kv) {
        String[] k = new String[kv.length / 2], v = new String[kv.length / 2];
        for (int i = 0; i < k.length; i++) { k[i] = kv[2 * i]; v[i] = kv[2 * i + 1]; }
        return ApiClient.createBuilder(k, v).build();
    }

    /** Signs the number in on the stand-in server and saves the user, as OtpActivity does. */
    protected static LoginBean signIn(String mobile) throws IOException {
        LoginBean user = api().ApiLogin(form("mobile", mobile)).execute().body().getData();
        AppPreferences.SaveUserdetail(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Puts one of the catalogue's items in the user's cart on the server. */
    protected static void book(String user, int item) throws IOException {
        api().AddToCart(form("user_id", user, "id", "" + item, "qty", "1")).execute();
    }

    /** Runs the main looper until the condition holds, as the app's network answers arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
