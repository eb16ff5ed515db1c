/*
 * Tests where the splash screen leads and what it does on the way. After a two-second delay it
 * finishes and starts LoginPage, or MainActivity when AppPreferences holds a saved user. An in-app
 * update check runs alongside: a cancelled update flow finishes the splash, while a started
 * immediate update keeps it open with no screen started. The last test checks start-up side
 * effects: remote config defaults, the stored push token and the update service's logged error.
 */
package com.customer.oooele.services.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.customer.oooele.services.AppTestBase;
import com.customer.oooele.services.Prefrence.AppPreferences;
import com.customer.oooele.services.bean.LoginBean;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Map;
import java.util.Objects;

public class SplashTest extends AppTestBase {

    private Intent nextAfterSplash(Splash splash) {
        // Advances the main looper's clock by the splash delay so the pending navigation runs at
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void newInstallGoesToLoginPage() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(LoginPage.class.getName(), nextAfterSplash(splash).getComponent().getClassName());
    }

    @Test
    public void savedUserGoesToMainActivity() {
        LoginBean user = new LoginBean();
        // Only an id is set; that is enough for the splash to treat the user as signed in.
        user.setId("7");
        AppPreferences.SaveUserdetail(RuntimeEnvironment.getApplication(), user);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextAfterSplash(splash).getComponent().getClassName());
    }

    @Test
    public void cancelledUpdateFinishesTheSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Reports a cancel straight to the result handler instead of running a real update flow.
        splash.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startedUpdateKeepsTheSplashOpen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        FakeAppUpdateManager manager = new FakeAppUpdateManager(splash);
        // Offers version code 2 as an available update.
        manager.setUpdateAvailable(2);
        // handleImmediateUpdate is private, so it is called by reflection with the fake manager
        // and its update-info task.
        ReflectionHelpers.callInstanceMethod(splash, "handleImmediateUpdate",
                ClassParameter.from(AppUpdateManager.class, manager), ClassParameter.from(Task.class, manager.getAppUpdateInfo()));
        assertTrue(manager.isImmediateFlowVisible());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds later the splash is still open, so a started update holds back the timed
        // navigation.
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void storesPushTokenAndChecksForUpdate() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof com.customer.oooele.services.Application);
        // The app process set the force-update defaults before any screen.
        Map<?, ?> config = ReflectionHelpers.getField(FirebaseRemoteConfig.getInstance(), "values");
        assertEquals(false, config.get("force_update_required"));
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // A stale value shows whether the splash overwrote the token.
        prefs.setAccessToken("stale");
        Robolectric.buildActivity(Splash.class).setup();
        // Offline the token is null, which removes the key.
        assertEquals(Objects.toString(FirebaseInstanceId.getInstance().getToken(), ""), prefs.getAccessToken());
        // Without a store the check ends in the update service's error -9 (store not found).
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("onError(-9)")));
    }
}
