/*
 * Handles incoming push messages: it logs the sender and payloads, then posts a system
 * notification that opens SecureHomeActivity. The data keys actionType and actionId are copied
 * into the launch intent and the notification extras as directedFragment and directedId. The
 * notification text is taken from the data key message.
 */
package www.dteknoloji.com.tr.common.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class DMobileFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "DMobileFirebaseMessagingService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());


        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // Runs for every message, whether or not either payload is present; an empty data map
        // still yields a notification, just without text.
        sendNotification(remoteMessage.getNotification(), remoteMessage.getData());
    }

    private void sendNotification(RemoteMessage.Notification notificationMessage, Map<String, String> data) {

        Intent intent = new Intent(getApplicationContext(), SecureHomeActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        // The bundle is sized for the two possible keys and mirrors the intent extras on the
        // notification itself.
        Bundle notificationBundle = new Bundle(2);
        if(data.containsKey("actionType")) {
            notificationBundle.putString("directedFragment", data.get("actionType"));
            intent.putExtra("directedFragment", data.get("actionType"));
        }

        if(data.containsKey("actionId")) {
            notificationBundle.putString("directedId", data.get("actionId"));
            intent.putExtra("directedId", data.get("actionId"));
        }

        // If SecureHomeActivity is already in the task, CLEAR_TOP closes the activities above it
        // and SINGLE_TOP hands the intent to that existing instance through onNewIntent instead of
        // creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // With request code 0 and FLAG_UPDATE_CURRENT every message reuses one PendingIntent and
        // overwrites its extras, so tapping any shown notification carries the newest message's
        // directedFragment and directedId.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this);
        notification.setPriority(Notification.PRIORITY_HIGH);
        notification.setSmallIcon(R.drawable.pushicon);
        notification.setContentText(data.get("message"));
        notification.setAutoCancel(true);
        notification.setContentIntent(pendingIntent);
        notification.setExtras(notificationBundle);
        notification.setContentTitle(getString(R.string.app_name));

        // Fixed id 0 replaces any notification this service posted earlier, so at most one of them
        // is visible at a time.
        notificationManager.notify(0, notification.build());
    }
}
