/*
 * Tests the app's messaging service under Robolectric. A new token must be stored in the "_"
 * preferences file under NEW_TOKEN. A message with a notification part must post a notification
 * with its title and body. It must also start MainActivity with the tag passed as order_id, and
 * MainActivity must then show UpcomingFragment. A data-only message must post nothing.
 */
package com.customer.oooele.services.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.customer.oooele.services.AppTestBase;
import com.customer.oooele.services.R;
import com.customer.oooele.services.fragment.UpcomingFragment;
import com.customer.oooele.services.ui.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyFirebaseMessagingServiceTest extends AppTestBase {
    private MyFirebaseMessagingService service;

    @Before
    public void createService() {
        // A fresh service is built for each test, and create() runs onCreate so its callbacks can
        // be called directly.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @Test
    public void newTokenIsKept() {
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", service.getSharedPreferences("_", Context.MODE_PRIVATE).getString("NEW_TOKEN", null));
    }

    @Test
    public void messageOpensBookingsAndPostsNotification() throws Exception {
        // Signs in first so a saved user exists when MainActivity is opened from the message.
        signIn("9876543210");
        Bundle data = new Bundle();
        // Keys with the gcm.n. prefix make up the message's notification part, from which title,
        // body and tag are read.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Booking accepted");
        data.putString("gcm.n.body", "Ravi Kumar is on the way");
        data.putString("gcm.n.tag", "1001");
        service.onMessageReceived(new RemoteMessage(data));
        // Index 0 is the first notification posted to the shadow manager.
        Notification posted = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Booking accepted", shadowOf(posted).getContentTitle().toString());
        assertEquals("Ravi Kumar is on the way", shadowOf(posted).getContentText().toString());
        Intent open = shadowOf(service).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("order_id"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // Idling the main looper runs pending fragment transactions before the container is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UpcomingFragment);
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        Bundle data = new Bundle();
        // With no gcm.n. keys, the message has no notification part.
        data.putString("order_id", "1001");
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }
}
