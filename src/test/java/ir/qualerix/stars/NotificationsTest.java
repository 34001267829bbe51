/*
 * Drives the app's push, token-refresh and reminder paths under Robolectric and checks what
 * reaches the shadow notification manager, preferences, logs and started activities. Messages
 * enter through push(), which starts FcmMessagingService with a messaging intent whose JSON sits
 * in a "content" extra and then lets the looper settle; feed() builds that JSON for feed posts,
 * with image URLs on the test API server. The AppRunner.Api rule supplies that server, and
 * freshProcess clears the static session token before each test so state from earlier tests in the
 * same JVM does not leak. Notifications are looked up by id: 6848 for feed posts, 6849 for both
 * payment and reminder notices.
 */
package ir.qualerix.stars;

import static ir.qualerix.stars.AppRunner.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.digits.sdk.android.Digits;
import com.pixplicity.easyprefs.library.Prefs;

import ir.qualerix.stars.fcm.FcmInstanceIdService;
import ir.qualerix.stars.fcm.FcmMessagingService;
import ir.qualerix.stars.receivers.ReminderReceiver;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;


/**
 * Push messages through the Firebase stand-in as its host delivers them, the token refresh, the
 * daily reminder, and opening what a notification points to.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * Gives each test the API server; its url() prefixes every image, media and API address the
     * payloads and assertions use.
     */
    @Rule
    public final AppRunner.Api api = new AppRunner.Api();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // App.token is static, so it survives from one test to the next in the same JVM; clearing
        // it makes each test begin with no session.
        App.token = null;
        // Written before any activity is built, so every test starts with this flag already true.
        Prefs.putBoolean("login_tutorial", true);
        // Frames come only as the clock moves, so a running animation cannot hold the looper.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Fetched anew on each call so the shadow reflects notifications posted since the last lookup.
     */
    private ShadowNotificationManager notifications() {
        return Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Delivers a message the way Firebase starts the app's messaging service. */
    private void push(String content) {
        // The action Firebase uses to hand a message to a messaging service; a null content leaves
        // the extra out, which feedPushWithoutPosterOrContent uses for an empty message.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        if (content != null) {
            message.putExtra("content", content);
        }
        // Builds the service, runs one start command with flags 0 and start id 1, then settles for
        // up to 3000 ms so image downloads and the notification post can finish.
        Robolectric.buildService(FcmMessagingService.class, message).create().startCommand(0, 1);
        settle(3000);
    }

    /**
     * Plain string concatenation with no escaping, so arguments must not hold quotes; for example
     * feed("video", "102", "") yields "poster":"" and so a notification with no big picture.
     */
    private String feed(String type, String id, String poster) {
        return "{\"type\":\"" + type + "\",\"id\":\"" + id + "\",\"title\":\"New from Sara\",\"body\":\"Watch it now\","
                + "\"image\":\"" + api.server.url() + "images/a1.png\",\"poster\":\"" + poster + "\"}";
    }

    @Test
    public void userPushUpdatesCreditAndNotifiesPayment() {
        // Logging in means setting the phone number Digits will report and clicking the auth
        // button, then settling so the login request returns.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(500);
        Digits.setPhoneNumber("+989121220001");
        main.get().findViewById(R.id.digitsAuthBtn).performClick();
        settle(1000);
        // Moved to the background before the push, so the credit shown later comes from resuming,
        // not from a screen that was already showing.
        main.pause().stop();
        api.server.addMoney("+989121220001", 9000);

        // The pushed user carries the same 9000 the server now holds; the payment block names the
        // sku that must reach the analytics log.
        push("{\"type\":\"user\",\"user\":{\"id\":\"1\",\"phone\":\"+989121220001\",\"name\":\"\",\"money\":9000,"
                + "\"autoCharge\":0},\"payment\":{\"market\":\"cafebazaar\",\"price\":5000,\"sku\":\"credit_5000\"}}");

        Notification paid = notifications().getNotification(6849);
        assertNotNull(paid);
        assertEquals(app.getString(R.string.payment_successful), paid.extras.getString(Notification.EXTRA_TITLE));
        // The payment is expected to be reported under the "Answers" log tag with its sku.
        assertTrue(ShadowLog.getLogsForTag("Answers").toString().contains("credit_5000"));
        // The pushed user JSON must be stored in preferences under "user", replacing the logged-in
        // user's earlier money value.
        assertTrue(Prefs.getString("user", "").contains("\"money\":9000"));

        // Resuming re-reads the stored user, so the credit view must read 9000 formatted through
        // the x_toman string.
        main.start().resume();
        settle(300);
        assertEquals(app.getString(R.string.x_toman, 9000),
                ((TextView) main.get().findViewById(R.id.userCredit)).getText().toString());
    }

    @Test
    public void feedPushWithPosterShowsBigPictureAndOpensIt() throws Exception {
        push(feed("video", "101", api.server.url() + "images/v101.png"));

        Notification shown = notifications().getNotification(6848);
        assertNotNull(shown);
        assertEquals("New from Sara", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Watch it now", shown.extras.getString(Notification.EXTRA_TEXT));
        // The large icon comes from the "image" URL and the big picture from "poster"; both are
        // served from images/ here, so both must load.
        assertNotNull(shown.getLargeIcon());
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));

        // getSavedIntent unwraps the PendingIntent, showing the post's type and id reach
        // MainActivity as extras.
        Intent open = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("video", open.getStringExtra("type"));
        assertEquals("101", open.getStringExtra("id"));
    }

    @Test
    public void feedPushWithoutPosterOrContent() {
        // A message without content must post nothing at all.
        push(null);
        assertEquals(0, notifications().size());

        // An empty poster still gives a large icon from "image" but no EXTRA_PICTURE key.
        push(feed("video", "102", ""));
        Notification shown = notifications().getNotification(6848);
        assertNotNull(shown);
        assertNotNull(shown.getLargeIcon());
        assertFalse(shown.extras.containsKey(Notification.EXTRA_PICTURE));
    }

    @Test
    public void feedPushWhoseImagesFailStillNotifies() {
        // The missing/ path makes the poster download fail; the notification is still posted, only
        // without a picture.
        push(feed("video", "103", api.server.url() + "missing/v103.png"));
        Notification shown = notifications().getNotification(6848);
        assertNotNull(shown);
        assertEquals("New from Sara", shown.extras.getString(Notification.EXTRA_TITLE));
        assertFalse(shown.extras.containsKey(Notification.EXTRA_PICTURE));

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Cancelling first and then breaking the large-icon URL shows that a failed icon download
        // also still posts the text.
        push(feed("video", "102", "").replace("images/a1.png", "missing/a1.png"));
        assertEquals("Watch it now", notifications().getNotification(6848).extras.getString(Notification.EXTRA_TEXT));
    }

    /**
     * Starts MainActivity as a notification tap would, with type and id extras, then settles 1500
     * ms for the post to be fetched.
     */
    private MainActivity open(String type, String id) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("type", type).putExtra("id", id);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(1500);
        return activity;
    }

    @Test
    public void openingVideoPhotoAndLink() {
        // A video post is shown inside MainActivity, while a photo post starts PhotoViewActivity
        // and a link post starts VideoPlayActivity with the media URL.
        MainActivity video = open("video", "101");
        assertTrue(AppRunner.texts(video.getWindow().getDecorView()).contains("Backstage before the show"));

        Intent photo = Shadows.shadowOf(open("photo", "104")).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("104", photo.getStringExtra("videoId"));

        Intent player = Shadows.shadowOf(open("link", "101")).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(api.server.url() + "media/101.mp4", player.getStringExtra("link"));
    }

    @Test
    public void notificationTappedWhileRunningOpensInTheSameActivity() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(500);
        push(feed("photo", "104", ""));
        // The intent the notification would deliver when tapped, taken from its PendingIntent.
        Intent tapped = Shadows.shadowOf(notifications().getNotification(6848).contentIntent).getSavedIntent();

        // The host hands the intent to the running MainActivity when its launch mode is singleTop.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.getPackageManager()
                .getActivityInfo(new ComponentName(app, MainActivity.class), 0).launchMode);
        // newIntent delivers the tap to the already running activity, as singleTop would.
        main.newIntent(tapped);
        settle(1500);
        Intent photo = Shadows.shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("104", photo.getStringExtra("videoId"));
        // Exactly one activity is started per tap; a second started intent would mean the tap was
        // handled twice.
        assertNull(Shadows.shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void openingUnknownPostShowsError() {
        // No post 999 exists on the server, so loading fails and the error toast shows.
        open("video", "999");
        assertEquals(app.getString(R.string.error_loading_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenRefreshSendsTokenOnNextStart() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle(500);
        Digits.setPhoneNumber("+989121220002");
        main.get().findViewById(R.id.digitsAuthBtn).performClick();
        settle(1000);

        // A token refresh only marks "fcm_toke_refreshed" as "refreshed"; the token is sent later.
        Robolectric.buildService(FcmInstanceIdService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        assertEquals("refreshed", Prefs.getString("fcm_toke_refreshed", "none"));

        // The next MainActivity start sends the token, sets the flag to "sent" and stores an fcm
        // field on this user at the server.
        Robolectric.buildActivity(MainActivity.class).setup();
        settle(1000);
        assertEquals("sent", Prefs.getString("fcm_toke_refreshed", "none"));
        assertNotNull(api.server.user("+989121220002").get("fcm"));
    }

    /** Fires the alarm that the app set at its start, as the alarm manager would. */
    private void fireReminder() throws Exception {
        // Takes the alarm the app scheduled, checks it targets ReminderReceiver, then fires it and
        // settles 200 ms.
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        PendingIntent reminder = alarms.peekNextScheduledAlarm().operation;
        assertEquals(ReminderReceiver.class.getName(),
                Shadows.shadowOf(reminder).getSavedIntent().getComponent().getClassName());
        reminder.send();
        settle(200);
    }

    @Test
    public void reminderAfterThreeAndSixDays() throws Exception {
        // Seconds, as "last_reminder" is compared in seconds.
        long now = System.currentTimeMillis() / 1000;
        // With no earlier reminder stored, the first firing posts nothing and only records the
        // current time.
        fireReminder();
        assertEquals(0, notifications().size());
        assertTrue(Prefs.getLong("last_reminder", 0) >= now);

        // Four days back (now − 345600 s) yields the three-day text; seven days back (now − 604800
        // s) yields the six-day text below.
        Prefs.putLong("last_reminder", now - 4 * 86400);
        fireReminder();
        assertEquals(app.getString(R.string.reminder_3),
                notifications().getNotification(6849).extras.getString(Notification.EXTRA_TEXT));

        Prefs.putLong("last_reminder", now - 7 * 86400);
        fireReminder();
        assertEquals(app.getString(R.string.reminder_6),
                notifications().getNotification(6849).extras.getString(Notification.EXTRA_TEXT));
        // Each reminder posted moves "last_reminder" back up to the present.
        assertTrue(Prefs.getLong("last_reminder", 0) >= now);
    }
}
