/*
 * Receives Firebase Cloud Messaging callbacks for the app. onNewToken saves each new registration
 * token in private preferences. onMessageReceived ignores data-only messages. For a notification
 * message, it opens MainActivity at once with the notification tag as "order_id" and also posts a
 * system notification that reopens the same intent.
 */
package com.customer.oooele.services.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.customer.oooele.services.R;
import com.customer.oooele.services.ui.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FCM Service";
    String User_ID;
    String Tag;

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.e("NEW_TOKEN", s);
        // The token is stored under key "NEW_TOKEN" in the private preferences file "_". Anything
        // reading it must use that same file name and key.
        SharedPreferences preferences = getSharedPreferences("_", MODE_PRIVATE);
        preferences.edit().putString("NEW_TOKEN", s).apply();

    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        Log.i(TAG, "From: " + remoteMessage.getFrom());
        // Only messages with a notification payload are shown. getNotification() returns null for
        // data-only messages, which are left here.
        if (remoteMessage.getNotification() == null) {
            return;
        }
        Log.i(TAG, "Notification Message Body: " + remoteMessage.getNotification().getBody());
        Log.i("onMessageReceived", "title: " + remoteMessage.getNotification().getTitle());
        Log.i("onMessageReceived ", "TAG: " + remoteMessage.getNotification().getTag());
        Log.i("onMessageReceived ", "Tiker " + remoteMessage.getNotification().getTicker());
        // The same intent is both started right away and wrapped in the notification's
        // PendingIntent.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The notification tag is passed through as the order id. It is null when the message has
        // no tag.
        intent.putExtra("order_id", remoteMessage.getNotification().getTag());
        startActivity(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new message
        // replaces the extras of the previous one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String id="Default";
        NotificationCompat.Builder builder1 =
                new NotificationCompat.Builder(this,id)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
        NotificationManager notificationManager=(NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists does not add a second one.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O){
            NotificationChannel notificationChannel=new NotificationChannel(id,"Default channel",NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 makes each new notification replace the one already shown.
        notificationManager.notify(0,builder1.build());


    }


}
