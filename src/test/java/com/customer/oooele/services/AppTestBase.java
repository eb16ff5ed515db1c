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

    /** Signs the number in on the stand-in server and saves the user, as OtpActivity does. */
    protected static LoginBean signIn(String mobile) throws IOException {
        LoginBean user = ApiClient.getClient().create(ApiInterface.class).ApiLogin(ApiClient.createBuilder(
                new String[]{"mobile"}, new String[]{mobile}).build()).execute().body().getData();
        AppPreferences.SaveUserdetail(RuntimeEnvironment.getApplication(), user);
        return user;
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
