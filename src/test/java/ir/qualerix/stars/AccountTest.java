/*
 * Drives MainActivity under Robolectric against the Api rule's local server, then checks three
 * things: the views, the stored Prefs, and the user record the server keeps. A login sets a phone
 * number on Digits and taps the auth button, and the tests then look the user up on the server by
 * that number. Every test begins in freshProcess, which pauses the choreographer, so frames and
 * replies arrive only through settle's clock steps. Helpers chain as start, then click or
 * inputDialog, then assertions; calling start again builds a second activity over the same process
 * state.
 */
package ir.qualerix.stars;

import static ir.qualerix.stars.AppRunner.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.digits.sdk.android.Digits;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;
import com.pixplicity.easyprefs.library.Prefs;

import io.reactivex.plugins.RxJavaPlugins;

import ir.qualerix.stars.helpers.DeviceUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The account jobs as a user does them from the start: Digits login, the profile, the name, the
 * invite of contacts and the payment options.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The rule starts a server on port 18080 before each test and stops it after, so records such
     * as added money never carry over between tests.
     */
    @Rule
    public final AppRunner.Api api = new AppRunner.Api();

    /**
     * Kept alongside activity so a test can drive the lifecycle, as the leaving test does with
     * pause, stop and destroy.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void freshProcess() {
        // Static state lives as long as the process; each test is a new install.
        App.token = null;
        // Set before any activity exists, so MainActivity reads the flag as already true at its
        // start.
        Prefs.putBoolean("login_tutorial", true);
        // Frames come only as the clock moves, so a running animation cannot hold the looper.
        ShadowChoreographer.setPaused(true);
    }

    private void start() {
        // setup runs create, start, resume and visible. An earlier activity is not destroyed;
        // activity simply points to the new one.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        // 500 ms lets the start-up requests reply before a test taps anything.
        settle(500);
    }

    /**
     * The 1000 ms settle lets a request made by the tap reply and land on the main looper before
     * the caller asserts.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        settle(1000);
    }

    /** Taps a view that opens an input dialog; the looper is not run while it shows. */
    private MaterialDialog inputDialog(int id) {
        activity.findViewById(id).performClick();
        // The newest dialog is the one this tap opened. The cast fails if the tap showed no
        // MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The number both identifies the account the server creates and is what text(R.id.userPhone)
     * is compared with afterwards.
     */
    private void login(String phone) {
        Digits.setPhoneNumber(phone);
        click(R.id.digitsAuthBtn);
    }

    private String string(int id, Object... args) {
        return activity.getString(id, args);
    }

    @Test
    public void loginCreatesUserStoresSessionAndShowsProfile() {
        start();
        login("+989351110001");

        JsonObject user = api.server.user("+989351110001");
        assertNotNull(user);
        assertEquals("+989351110001", text(R.id.userPhone));
        assertEquals("irancell", text(R.id.userCarrier));
        // A new user starts with no credit, so the credit line is the x_toman format applied to 0.
        assertEquals(string(R.string.x_toman, 0), text(R.id.userCredit));
        assertEquals(View.GONE, activity.findViewById(R.id.loginWrapper).getVisibility());
        assertTrue(Prefs.getString("user", "").contains(user.get("token").getAsString()));

        // The next start sends the stored session's token, with the client headers.
        start();
        Map<String, String> headers = api.server.lastHeaders();
        assertEquals(user.get("token").getAsString(), headers.get("token"));
        assertEquals(App.uuid, headers.get("uuid"));
        assertEquals(DeviceUtils.getDeviceInfo(), headers.get("agent"));
        assertEquals("cafebazaar", headers.get("market"));
    }

    @Test
    public void loginFailureShowsLoginFailed() {
        start();
        // Stopping the server before the tap makes the login request fail, so the toast shows, the
        // login views stay visible and no user is stored.
        api.server.stop();
        login("+989121110002");

        assertEquals(string(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginWrapper).getVisibility());
        assertEquals("", Prefs.getString("user", ""));
    }

    @Test
    public void profileRefreshesCreditAndSendsFcmToken() {
        start();
        login("+989121110003");
        // Money is added on the server only, so the 7000 shown after the restart proves the
        // profile was refreshed from the server rather than read from Prefs.
        api.server.addMoney("+989121110003", 7000);

        start();
        // Extra time for the profile request and the FCM token upload that follows it.
        settle(1000);
        assertEquals(string(R.string.x_toman, 7000), text(R.id.userCredit));
        assertEquals(FirebaseInstanceId.getInstance().getToken(),
                api.server.user("+989121110003").get("fcm").getAsString());
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").toString().contains("subscribed to topic all"));
    }

    @Test
    public void expiredSessionLogsOut() {
        // A stored session with a token the test server never issued. Starting with it must clear
        // the stored user and App.token and show the login views.
        Prefs.putString("user", "{\"id\":\"9\",\"phone\":\"+989121110004\",\"name\":\"Old\",\"money\":5,\"token\":\"expired\"}");
        start();
        settle(1000);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginWrapper).getVisibility());
        assertEquals("", Prefs.getString("user", ""));
        assertEquals(null, App.token);
    }

    @Test
    public void editEmptyNameSendsIt() {
        start();
        login("+989121110005");
        // A fresh account has an empty name, and the edit must still send it.
        assertEquals("", text(R.id.userName));

        MaterialDialog dialog = inputDialog(R.id.userName);
        dialog.getInputEditText().setText("Sara");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle(1000);

        assertEquals("Sara", api.server.user("+989121110005").get("name").getAsString());
        assertEquals("Sara", text(R.id.userName));
        assertEquals(string(R.string.profile_updated), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editNameFailureShowsIt() {
        start();
        login("+989121110006");
        // Stopped after login, so only the name update request fails.
        api.server.stop();

        MaterialDialog dialog = inputDialog(R.id.userName);
        dialog.getInputEditText().setText("Ali");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle(1000);

        assertEquals(string(R.string.profile_update_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileTheNameIsSavedDropsItsReply() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            start();
            login("+989121110009");
            MaterialDialog dialog = inputDialog(R.id.userName);
            dialog.getInputEditText().setText("Reza");
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            // Destroys before settle, so the reply can only arrive after the view is gone.
            main.pause().stop().destroy();
            settle(1000);
            assertEquals(List.of(), crashes);
        } finally {
            // Clearing the handler restores RxJava's default for later tests, even when the
            // assertion fails.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    /** Two phone numbers under two names, as the contacts provider lists them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same two rows whatever its projection, selection or order. Only
            // the phone number and display name columns are filled.
            MatrixCursor cursor = new MatrixCursor(new String[] {
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
            // Zari is listed before Amir here, yet the test expects Amir as the first row of the
            // list.
            cursor.addRow(new Object[] {"+98 912 000 0002", "Zari"});
            cursor.addRow(new Object[] {"0912-000-0001", "Amir"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void inviteTickedContactsBySms() {
        // Registers the provider under the contacts authority, so the app's contact queries reach
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Granted up front, so no permission screen comes between the tap and the list.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        start();
        click(R.id.packagesBtn);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The RecyclerView has no size until it is measured and laid out, and without that it
        // binds no rows for texts or getChildAt to find.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        List<String> names = AppRunner.texts(list);
        assertEquals("Amir", names.get(0));
        assertTrue(names.contains("Zari"));
        // The invite button stays hidden until a contact is ticked.
        assertEquals(View.GONE, activity.findViewById(R.id.inviteBtn).getVisibility());

        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        settle(200);
        click(R.id.inviteBtn);

        Intent sms = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The numbers reach the SMS with spaces, dashes and the plus removed, each followed by
        // ";". So "0912-000-0001" becomes "09120000001" and "+98 912 000 0002" becomes
        // "989120000002", with Amir's row first.
        assertEquals("smsto:09120000001;989120000002;", sms.getDataString());
        assertEquals(string(R.string.invite_sms_body), sms.getStringExtra("sms_body"));
    }

    /** The host's part: Dexter's screen for the permission, after an earlier denial. */
    private DexterActivity permissionScreen(String permission) {
        // A permission request shows up as a started DexterActivity rather than a system dialog,
        // so that intent is taken from the shadow.
        Intent open = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), open.getComponent().getClassName());
        // Setting the rationale flag before Dexter's screen is built makes it show the rationale
        // dialog.
        Shadows.shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        return Robolectric.buildActivity(DexterActivity.class, open).setup().get();
    }

    @Test
    public void phoneRationaleGoesOnOrCancelsAndInviteStillAsks() {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        ShadowApplication host = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Overrides the grant that the Api rule gave, so MainActivity's start asks for the
        // permission.
        host.denyPermissions(Manifest.permission.READ_PHONE_STATE);
        start();
        DexterActivity screen = permissionScreen(Manifest.permission.READ_PHONE_STATE);
        MaterialDialog rationale = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.phone_permission_rationale), rationale.getContentView().getText().toString());
        rationale.getActionButton(DialogAction.POSITIVE).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.READ_PHONE_STATE), List.of(asked.requestedPermissions));
        // Answers the request as denied, in the way the system would report it back to Dexter's
        // screen.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // A new start asks for phone state again, and this time its rationale is cancelled with
        // the negative button.
        start();
        permissionScreen(Manifest.permission.READ_PHONE_STATE);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        settle(200);
        // Back on the contacts rationale closes the invite page, and the next tap asks again.
        click(R.id.packagesBtn);
        permissionScreen(Manifest.permission.READ_CONTACTS);
        ShadowDialog.getLatestDialog().onBackPressed();
        settle(1000);
        // The invite page is gone, so its button is no longer in the hierarchy.
        assertNull(activity.findViewById(R.id.inviteBtn));
        host.grantPermissions(Manifest.permission.READ_CONTACTS);
        click(R.id.packagesBtn);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Amir", AppRunner.texts(list).get(0));
    }

    @Test
    public void paymentOptionsWithoutUserOfferLogin() {
        start();
        click(R.id.addCreditBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.justLogin).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.irancellPayment).getVisibility());

        click(R.id.justLogin);
        // The login choice switches the pager to its first page.
        assertEquals(0, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        login("+989121110007");
        assertNotNull(api.server.user("+989121110007"));
        assertEquals("+989121110007", text(R.id.userPhone));
    }

    @Test
    public void paymentOptionsWithUser() {
        start();
        login("+989121110008");
        click(R.id.addCreditBtn);
        // A logged-in user gets no login offer among the options.
        assertEquals(View.GONE, activity.findViewById(R.id.justLogin).getVisibility());

        click(R.id.directPayment);
        Intent market = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketActivity.class.getName(), market.getComponent().getClassName());
        // Direct payment opens MarketActivity with "indep" as the market extra.
        assertEquals("indep", market.getStringExtra("market"));

        MaterialDialog dialog = inputDialog(R.id.irancellPayment);
        dialog.getInputEditText().setText("09351110008");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        settle(1000);
        JsonObject user = api.server.user("+989121110008");
        // The Irancell option with a number saves autoCharge 2 and carrier "irancell" on the
        // server, and the same value reaches the stored session.
        assertEquals(2, user.get("autoCharge").getAsInt());
        assertEquals("irancell", user.get("carrier").getAsString());
        assertTrue(Prefs.getString("user", "").contains("\"autoCharge\":2"));
    }
}
