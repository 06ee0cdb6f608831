/*
 * Follows a push message from delivery to screen. First it checks that the package routes the
 * messaging event action to DMobileFirebaseMessagingService. Then it feeds that service a
 * data-only message and reads the single notification posted. Last, it opens the secure home for
 * user 1 with the notification's saved tap intent and waits until the bulletin detail is filled
 * from the backend.
 */
package www.dteknoloji.com.tr.common.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.text;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.home.fragment.BulletinFragment;
import testsupport.BackendTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class DMobileFirebaseMessagingServiceTest extends BackendTest {

    @Test
    public void messageBecomesNotificationWhoseTapOpensTheBulletin() {
        Context app = RuntimeEnvironment.getApplication();
        // Queries the services in the app's own package that answer the messaging event action, as
        // the manifest declares them; the first match must be this service.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        assertEquals(DMobileFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        Map<String, String> data = new HashMap<>();
        data.put("message", "Yeni bülten yayında");
        // The action keys travel as strings in the data map; the assertions below show that these
        // values lead to the bulletin screen.
        data.put("actionType", "2");
        data.put("actionId", "12");
        Robolectric.setupService(DMobileFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("sender", data, null));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Yeni bülten yayında", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The saved intent is the one the tap would fire, so opening the home with it gives the
        // home the same extras a user's tap would.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        SecureHomeActivity home = TestApp.home(backend, 1, tap);
        // The title field fills only after the bulletin loads from the backend, so the test waits
        // for text before checking the fragment's class and title.
        TestApp.waitUntil(() -> ((TextView) home.findViewById(R.id.news_detail_title_text)).getText().length() > 0);
        assertEquals(BulletinFragment.class, TestApp.shown(home).getClass());
        assertEquals("Bilgi Güvenliği Haftası", text(home, R.id.news_detail_title_text));
    }
}
