/*
 * Drives the messaging service directly with data messages and reads back what the notification
 * manager holds, checking each notification's title, text, channel and the intent it would launch.
 * The "key" entry picks the kind of notification: "0" opens Home, "1" opens CategoryDetail and "2"
 * opens Detail, and the last two also fetch a picture from the back end. setUp starts
 * BackendServer before it builds the service, so picture fetches and token uploads have a server
 * to reach. The picture kinds and the token upload finish on other threads, so those tests poll
 * with Screens.until instead of checking at once.
 */
package macos.howtodraw.drawings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import backend.BackendServer;
import macos.howtodraw.drawings.activity.CategoryDetail;
import macos.howtodraw.drawings.activity.Detail;
import macos.howtodraw.drawings.activity.Home;
import macos.howtodraw.drawings.firebase.MyFirebaseInstanceIDService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private MyFirebaseInstanceIDService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        BackendServer.start();
        service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        // Robolectric's shadow records each posted notification by its id, and getNotification
        // reads it back.
        notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void keyZeroPostsANotificationThatOpensHome() {
        // No waiting is needed here: the key "0" notification is asserted straight after receive,
        // under id 0.
        receive("key", "0", "title", "New drawings", "message", "Five new animals");
        Notification notification = notifications.getNotification(0);
        assertEquals("New drawings", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Five new animals", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Home.class.getName(), opens(notification).getComponent().getClassName());
    }

    @Test
    public void keysOneAndTwoPostPicturesThatOpenTheirScreens() {
        // Cleared so the contains check below can only match the request this message causes.
        BackendServer.clearRequests();
        // The picture is given as a relative path, and the check below shows it is fetched under
        // "/app/".
        receive("key", "1", "title", "Animals", "id", "1", "message", "images/category/animals.png");
        Screens.until(() -> notifications.getNotification(1) != null);
        assertEquals("drawings_notifications", notifications.getNotification(1).getChannelId());
        Intent category = opens(notifications.getNotification(1));
        assertEquals(CategoryDetail.class.getName(), category.getComponent().getClassName());
        assertEquals("1", category.getStringExtra("categoryId"));
        assertEquals("Animals", category.getStringExtra("categoryName"));
        assertTrue(BackendServer.requests().contains("/app/images/category/animals.png"));

        // This message also lands under id 1 and replaces the category notification, so the wait
        // is for the target to become Detail and not for a non-null notification.
        receive("key", "2", "title", "Owl", "t_id", "3", "message", "images/tattoo/owl.png");
        Screens.until(() -> opens(notifications.getNotification(1)).getComponent().getClassName().equals(Detail.class.getName()));
        Intent detail = opens(notifications.getNotification(1));
        assertEquals("3", detail.getStringExtra("tattooId"));
        assertEquals("Owl", detail.getStringExtra("tattooName"));
    }

    @Test
    public void aPictureThatCannotBeHadStillPostsTheNotification() {
        // The picture can't be had, but the test still waits for both notifications to be posted.
        receive("key", "1", "title", "Animals", "id", "1", "message", "missing.png");
        Screens.until(() -> notifications.getNotification(1) != null);
        receive("key", "2", "title", "Owl", "t_id", "3", "message", "missing.png");
        Screens.until(() -> opens(notifications.getNotification(1)).getComponent().getClassName().equals(Detail.class.getName()));
    }

    @Test
    public void aMessageWithoutKeyPostsNothing() {
        receive("title", "Hello");
        // Without a "key" entry nothing is posted, and the count is checked at once.
        assertEquals(0, notifications.size());
    }

    @Test
    public void aNewTokenIsSentToTheBackEnd() {
        service.onNewToken("token-123");
        Screens.until(() -> BackendServer.tokens().contains("token-123"));
        assertTrue(BackendServer.requests().contains("/app/webservice/devicetoken.php"));
    }

    private void receive(String... pairs) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.example");
        // Arguments come as flat key, value pairs, so an odd count throws on pairs[i + 1].
        for (int i = 0; i < pairs.length; i += 2) {
            message.addData(pairs[i], pairs[i + 1]);
        }
        service.onMessageReceived(message.build());
    }

    private static Intent opens(Notification notification) {
        // Robolectric keeps the Intent the PendingIntent was built from, so its target and extras
        // can be read without firing it.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
