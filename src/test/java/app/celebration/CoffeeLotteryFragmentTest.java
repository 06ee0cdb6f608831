/*
 * Tests the coffee lottery screen reached through a push with actionType 99. The screen makes a
 * six-character code, registers it with the backend for the given lottery id and shows the
 * server's text. A lottery that was already won shows the server's error instead, with no code.
 * The class extends BackendTest and builds the home activity itself from an intent.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.TestApp.text;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import testsupport.BackendTest;
import testsupport.MenuScreens;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.notification.DMobileFirebaseMessagingService;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class CoffeeLotteryFragmentTest extends BackendTest {

    @Test
    public void theLotteryPushOpensTheScreenWhichRegistersAFreshCodeAndShowsTheServerMessage() {
        // Delivering the data message to the messaging service posts a notification; its content
        // intent then starts home as a tap would.
        Robolectric.setupService(DMobileFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage("fcm", Map.of("actionType", "99", "actionId", "7", "message", "Kahve"), null));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification push = shadowOf(manager).getNotification(0);
        SecureHomeActivity home = TestApp.home(backend, 1, shadowOf(push.contentIntent).getSavedIntent());

        TextView code = home.findViewById(R.id.coffee_code);
        TestApp.waitUntil(() -> code.length() > 0);
        assertTrue(code.getText().toString().matches("[A-Z0-9]{6}"));
        // The first stored win holds the code on screen and beacon 7, the actionId of the push.
        JsonObject win = backend.data().getAsJsonArray("lotteryWins").get(0).getAsJsonObject();
        assertEquals(code.getText().toString(), win.get("winningCode").getAsString());
        assertEquals(7, win.get("beacon").getAsInt());
        // The text starts with today's date in dd-MM-yyyy form, followed by the user's name and
        // the lottery number.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date())
                        + " tarihli kahve çekilişini kazandınız, tebrikler Ayşe! Çekiliş no: 7",
                text(home, R.id.coffee_text));
        // Under the app's Turkish locale too, every code is made of A-Z and 0-9 only.
        CoffeeLotteryFragment screen = (CoffeeLotteryFragment) TestApp.shown(home);
        // Three hundred draws of six characters each give many chances for any character outside
        // A-Z and 0-9 to appear.
        for (int i = 0; i < 300; i++) assertTrue(screen.generateCode(6).matches("[A-Z0-9]{6}"));
    }

    @Test
    public void aLotteryAlreadyWonShowsTheServerErrorAndNoCodeAlsoAfterRotation() {
        // A win already stored for beacon 7 makes the backend refuse a new one.
        backend.data().add("lotteryWins", JsonParser.parseString("[{\"beacon\": 7}]"));
        // Starts home directly with the extras the push would carry: directedFragment 99 and
        // directedId 7.
        ActivityController<SecureHomeActivity> app = TestApp.homeController(backend, 1,
                new Intent().putExtra("directedFragment", "99").putExtra("directedId", "7"));
        assertEquals("Bu çekilişin kazananı daha önce belirlendi.", MenuScreens.dialog());
        assertEquals("", text(app.get(), R.id.coffee_code));
        // The recreated screen asks about the same lottery.
        app.recreate();
        // The same error appears a second time, so the lottery is asked about again after
        // recreation.
        assertEquals("Bu çekilişin kazananı daha önce belirlendi.", MenuScreens.dialog());
    }
}
