/*
 * Handles Firebase Cloud Messaging for the app. Each data payload is sent by its "key" value
 * either to a plain notification that opens Home, or to a background image download whose result
 * becomes a big-picture notification that opens a category or a drawing's detail screen. A
 * refreshed registration token is posted to the app server as form fields. Both download tasks
 * build through channelBuilder, which registers the default channel on Android 8 and later, and
 * both post under notification id 1, while plain notifications use id 0.
 */
package macos.howtodraw.drawings.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import macos.howtodraw.drawings.R;
import macos.howtodraw.drawings.activity.CategoryDetail;
import macos.howtodraw.drawings.activity.Detail;
import macos.howtodraw.drawings.activity.Home;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Values of the payload's "key" field that select the kind of notification; any other value
     * posts nothing.
     */
    private static final String DEFAULT = "0";
    private static final String CATEGORY = "1";
    private static final String TATTOO = "2";
    private static final String DETAIL = "3";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Only data payloads lead to notifications here; a notification payload is just
            // logged.
            handleNow(remoteMessage.getData());
        }
        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token");
        // Send the FCM registration token to the app server.
        sendRegistrationToServer(token);
    }

    private void handleNow(Map<String, String> data) {
        Log.d(TAG, "Short lived task is done.");
        try {
            // A missing "key" throws a NullPointerException, which is caught below.
            switch (data.get("key")) {
                case DEFAULT:
                    sendNotification(data.get("title"), data.get("message"));
                    break;
                case CATEGORY:
                    // Category messages: "id" becomes the categoryId extra, and "message" is
                    // appended to the server base URL to form the image address.
                    new generatePictureStyleNotification(getApplicationContext(), data.get("title"),
                            data.get("id"), data.get("message")).execute();
                    break;
                case TATTOO:
                    // Drawing messages read "t_id" rather than "id" for the tattooId extra.
                    new generatePictureStyleNotificationDetail(getApplicationContext(), data.get("title"),
                            data.get("t_id"), data.get("message")).execute();
                    break;
                // A key of "3" is accepted but posts no notification.
                case DETAIL:
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void sendRegistrationToServer(final String token) {
        String url = "http://sketchapp.example/app/webservice/devicetoken.php";
        // Spaces become %20 before the request is built; the fixed address here has none, so it
        // passes through unchanged.
        final String encodedUrl = url.replace(" ", "%20");
        Log.w(this.getClass().getName(), encodedUrl);
        // The response is parsed as a JSON object holding a "Status" array, and malformed JSON is
        // only logged.
        final StringRequest tokenRequest = new StringRequest(Request.Method.POST, encodedUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("Response", response);
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("Status");
                    array.optJSONObject(0).optString("id").equals("True");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse networkResponse = error.networkResponse;
                // A status code is shown only when the server answered; failures with no response,
                // such as no connectivity, produce no toast.
                if (networkResponse != null) {
                    Log.e("Status code", String.valueOf(networkResponse.statusCode));
                    Toast.makeText(getApplicationContext(), String.valueOf(networkResponse.statusCode), Toast.LENGTH_SHORT).show();
                }
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("token_id", token);
                params.put("device_type", "android");

                return params;
            }
        };
        // Caching is off so each token post reaches the server; a new request queue is created on
        // every call.
        tokenRequest.setShouldCache(false);
        Volley.newRequestQueue(getApplicationContext()).add(tokenRequest);
    }

    private void sendNotification(String title, String messageBody) {
        Intent intent = new Intent(this, Home.class);
        // CLEAR_TOP closes any activities above an existing Home instead of stacking a new Home on
        // top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be fired only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Creating a channel that already exists does nothing, so this can run on every
            // message.
            createDefaultChannel(this, notificationManager);
        }

        if (notificationManager != null) {
            // Id 0 makes each plain notification replace the previous plain one.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
        }
    }

    /**
     * Paints the image onto a white canvas of the same size, shifted 20 pixels right and down.
     * This leaves a white band at the top and left and cuts off the right and bottom 20 pixels,
     * and the result is then stretched to 1024 by 512 whatever its aspect ratio. A 600 by 400
     * source keeps only its upper-left 580 by 380 before scaling.
     */
    private static Bitmap scaleDown(Bitmap realImage) {
        Bitmap backgroundImage = Bitmap.createBitmap(realImage.getWidth(), realImage.getHeight(), realImage.getConfig());
        Canvas canvas = new Canvas(backgroundImage);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(realImage, 20, 20, null);

        return Bitmap.createScaledBitmap(backgroundImage, 1024, 512, true);
    }

    /**
     * Creates the default channel, which Android 8 and later need to show a notification, and
     * returns its id.
     */
    private static String createDefaultChannel(Context context, NotificationManager notificationManager) {
        String channelId = context.getString(R.string.default_notification_channel_id);
        NotificationChannel channel = new NotificationChannel(channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
        return channelId;
    }

    /**
     * A builder on the default channel where Android has channels.
     */
    private static Notification.Builder channelBuilder(Context context, NotificationManager notificationManager) {
        // Below Android 8 the builder takes no channel; from 8 on, the default channel is
        // registered first and its id is passed in.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            return new Notification.Builder(context);
        }
        return new Notification.Builder(context, createDefaultChannel(context, notificationManager));
    }

    /**
     * Downloads a category's image off the main thread, then posts a notification that opens
     * CategoryDetail for that category.
     */
    static class generatePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {

        /**
         * Held weakly; the service passes the application context.
         */
        final WeakReference<Context> mContext;
        private final String title, id, imageUrl;

        generatePictureStyleNotification(Context context, String title, String id, String imageUrl) {
            super();
            this.mContext = new WeakReference<>(context);
            this.title = title;
            this.id = id;
            // The message text is treated as a path under the server base URL.
            this.imageUrl = "http://sketchapp.example/app/" + imageUrl;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            InputStream in;
            try {
                URL url = new URL(this.imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, which onPostExecute handles
                // like a failed download.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                connection.disconnect();
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any I/O failure yields null, and a notification is still posted, only without a
            // picture.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            Intent intent = new Intent(mContext.get(), CategoryDetail.class);
            // CategoryDetail receives the id and the title under these extra names.
            intent.putExtra("categoryId", this.id);
            intent.putExtra("categoryName", this.title);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext.get(), 100, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationManager notificationManager = (NotificationManager) mContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = channelBuilder(mContext.get(), notificationManager)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(this.title)
                    .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                    .setStyle(result == null ? null : new Notification.BigPictureStyle().bigPicture(Bitmap.createScaledBitmap(result, 1024, 512, true)))
                    .setSound(alarmSound).build();
            // Auto-cancel is set on the built notification's flags, so the notification is
            // dismissed when tapped.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            if (notificationManager != null)
                notificationManager.notify(1, notification);
        }
    }

    /**
     * Downloads and posts the same way as the category task, but the notification opens Detail for
     * one drawing and its image is padded through scaleDown.
     */
    static class generatePictureStyleNotificationDetail extends AsyncTask<String, Void, Bitmap> {

        private final WeakReference<Context> mContext;
        private final String title, id, imageUrl;

        private generatePictureStyleNotificationDetail(Context context, String title, String id, String imageUrl) {
            super();
            this.mContext = new WeakReference<>(context);
            this.title = title;
            this.id = id;
            this.imageUrl = "http://sketchapp.example/app/" + imageUrl;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            InputStream in;
            try {
                URL url = new URL(this.imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                connection.disconnect();
                return bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            Intent intent = new Intent(mContext.get(), Detail.class);
            // Detail receives tattooId and tattooName here, with no status extra, unlike taps from
            // the home rows.
            intent.putExtra("tattooId", this.id);
            intent.putExtra("tattooName", this.title);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext.get(), 100, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationManager notificationManager = (NotificationManager) mContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = channelBuilder(mContext.get(), notificationManager)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(this.title)
                    .setSmallIcon(R.drawable.ic_notifications_black_24dp)
                    .setStyle(result == null ? null : new Notification.BigPictureStyle().bigPicture(scaleDown(result)))
                    .setSound(alarmSound).build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            if (notificationManager != null)
                notificationManager.notify(1, notification);
        }
    }
}
