/*
 * Exercises the billing SDK built into the app under Robolectric: its bound billing service
 * interface, its purchase screen and the requests ApiService sends to the SDK server. Each test
 * gets a new SDK server from the Sdk rule and an app API server from AppRunner.Api. freshProcess
 * clears the DeviceInfo cache so platform values set by one test are read again. Every test calls
 * initSdk before it uses the SDK. bindService and openPurchase wire the service into the shadow
 * application and drive the screen to its first state, and MarketTest's await, row and texts do
 * the polling and list layout.
 */
package ir.qualerix.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.JsonObject;

import net.melsafen.jhub.DeviceInfo;
import net.melsafen.jhub.SdkApplication;
import net.melsafen.jhub.api.ApiService;
import net.melsafen.jhub.billing.InAppBillingService2;
import net.melsafen.jhub.jstore.activity.InAppFacadeActivity;
import net.melsafen.jhub.jstore.config.SystemData;
import net.melsafen.jhub.model.BaseRequest;
import net.melsafen.jhub.model.BaseResponse;
import net.melsafen.jhub.model.ExtendedDeviceInfoRequest;
import net.melsafen.jhub.model.NamePairResponse;
import net.melsafen.jhub.session.AuthPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

import stubs.sdk.SdkServer;

/**
 * Issue 9: the billing SDK the app carries: its billing service, its purchase screen and its
 * signed requests to the SDK's server (the stand-in on SystemData.serverRoot).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingSdkTest {

    /**
     * Action of the bind intent; bindService pairs it with the app's own package so the bind
     * resolves to the app's own service.
     */
    private static final String BIND = "net.melsafen.jhub.InAppBillingService.BIND";

    /** A fresh SDK server stand-in for each test, on the port of the sdk_server_root setting. */
    public static class Sdk extends ExternalResource {
        /**
         * Public so tests reach it as sdk.server; a new one is assigned before each test.
         */
        public SdkServer server;

        @Override
        protected void before() throws IOException {
            // Starting in before and stopping in after gives each test its own server, so logins,
            // purchases and the paid flag from one test are not seen by the next.
            server = SdkServer.start(18081);
        }

        @Override
        protected void after() {
            // Frees the port so the next test's server can start on it.
            server.stop();
        }
    }

    @Rule
    public final AppRunner.Api api = new AppRunner.Api();

    @Rule
    public final Sdk sdk = new Sdk();

    private final Application app = RuntimeEnvironment.getApplication();
    private String pkg;

    @Before
    public void freshProcess() {
        // Cached per test because the service calls compare their package argument against this
        // value.
        pkg = app.getPackageName();
        // DeviceInfo keeps what it read from the platform for the life of the process.
        ReflectionHelpers.setStaticField(DeviceInfo.class, "infoCache", null);
    }

    private void initSdk() {
        // Hands the SDK the app's secrets array; requestsAreSignedWithTheShippedSecrets depends on
        // these values being passed in here.
        SdkApplication.init(app, app.getResources().getStringArray(R.array.secrets));
    }

    /** The app's billing service as a bind reaches it. */
    private IInAppBillingService bindService() {
        Intent bind = new Intent(BIND).setPackage(pkg);
        // Runs the service's create and then onBind with the same intent, giving the binder a real
        // bind would return.
        IBinder binder = Robolectric.buildService(InAppBillingService2.class, bind).create().get().onBind(bind);
        // Registers that binder so any app.bindService call with this intent, such as the market
        // screen's, connects to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, InAppBillingService2.class), binder);
        // In the same process asInterface returns the local stub, so the calls below run the
        // service code directly.
        return IInAppBillingService.Stub.asInterface(binder);
    }

    /** The purchase screen once its first requests are answered. */
    private InAppFacadeActivity openPurchase(Intent intent) {
        // setup runs create, start and resume. The wait then accepts either the phone number entry
        // layout, shown when signed out, or the buy confirmation layout, shown when signed in.
        InAppFacadeActivity screen = Robolectric.buildActivity(InAppFacadeActivity.class, intent).setup().get();
        MarketTest.await(() -> shown(screen, R.id.linearTell) || shown(screen, R.id.linearBuyVerify));
        return screen;
    }

    private static String text(Activity activity, int id) {
        // The cast assumes the id names a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps the button of the SDK's latest message dialog; returns its message. */
    private static void closeDialog(Activity screen) {
        // The dialog appears only after an asynchronous reply, so this waits until it exists and
        // holds the message view.
        MarketTest.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialogpal_message) != null);
        // button1 is the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Tapping it ends the screen; waiting for isFinishing makes the result code and intent
        // read afterwards final.
        MarketTest.await(screen::isFinishing);
    }

    @Test
    public void serviceAnswersTheFiveCalls() throws Exception {
        initSdk();
        IInAppBillingService service = bindService();
        // The own package is answered with 0 and any other package with 3.
        assertEquals(0, service.isBillingSupported(3, pkg, "inapp"));
        assertEquals(3, service.isBillingSupported(3, "other.app", "inapp"));
        // A foreign package gets no details bundle at all.
        assertNull(service.getSkuDetails(3, "other.app", "inapp", new Bundle()));

        Bundle query = new Bundle();
        // Two requested SKUs give two entries in DETAILS_LIST.
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(Arrays.asList("credit_5000", "credit_10000")));
        Bundle details = service.getSkuDetails(3, pkg, "inapp", query);
        assertEquals(0, details.getInt("RESPONSE_CODE"));
        assertEquals(2, details.getStringArrayList("DETAILS_LIST").size());

        Bundle buy = service.getBuyIntent(3, pkg, "credit_5000", "inapp", "pay-1");
        // The shadow of the PendingIntent exposes the intent it would start, so the test can check
        // its target package and sku extra.
        Intent facade = shadowOf((PendingIntent) buy.getParcelable("BUY_INTENT")).getSavedIntent();
        assertEquals(pkg, facade.getPackage());
        assertEquals("credit_5000", facade.getStringExtra("sku"));

        // With no saved login, getPurchases answers 6.
        assertEquals(6, service.getPurchases(3, pkg, "inapp", null).getInt("RESPONSE_CODE"));
        // login returns the ticket that AuthPrefs stores, and addPurchase returns the purchase
        // token used for consuming below.
        AuthPrefs.saveAuth("09121111111", sdk.server.login("09121111111"));
        String token = sdk.server.addPurchase("09121111111", pkg, "credit_10000", "pay-2");
        Bundle owned = service.getPurchases(3, pkg, "inapp", null);
        assertEquals(Arrays.asList("credit_10000"), owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST"));
        // Checks that the purchase query carried the saved auth token as its ticket header.
        assertEquals(AuthPrefs.getAuthToken(), sdk.server.getLastHeaders().get("ticket"));
        assertEquals(0, service.consumePurchase(3, pkg, token));
        // A second consume with the same token answers 8, and the server no longer lists the SKU
        // as owned.
        assertEquals(8, service.consumePurchase(3, pkg, token));
        assertTrue(sdk.server.getOwnedSkus("09121111111").isEmpty());

        PackageInfo vendor = new PackageInfo();
        vendor.packageName = "net.melsafen.jhub.charkhune";
        // Once a package under the vendor's name is installed, binding must throw
        // SecurityException, and the assertTrue(false) fails the test if it does not.
        shadowOf(app.getPackageManager()).installPackage(vendor);
        try {
            bindService();
            assertTrue("bound while the vendor's app is installed", false);
        } catch (SecurityException expected) {
            // the carried SDK gives way to the vendor's app
        }
    }

    @Test
    public void newUserPaysFromTheMarketUnpaid() throws Exception {
        MarketActivity market = MarketTest.openMarket(true);
        initSdk();
        bindService();
        // Payment method row 1 leads the products request to send the market header checked below.
        MarketTest.row(market, R.id.paymentMethodRecyclerView, 1).performClick();
        MarketTest.await(() -> ((RecyclerView) market.findViewById(R.id.recyclerView)).getAdapter() != null);
        assertEquals("charkhoneh", api.server.lastHeaders().get("market"));
        // The list alternates title and price, so four texts stand for two products.
        assertEquals(Arrays.asList("5,000 toman credit", "5000", "10,000 toman credit", "10000"),
                MarketTest.texts(market, R.id.recyclerView));
        MarketTest.row(market, R.id.recyclerView, 0).performClick();
        // Tapping a product starts an intent sender, and the screen it launches is the next
        // started activity.
        MarketTest.await(() -> shadowOf(market).getLastIntentSenderRequest() != null);

        Intent facade = shadowOf(app).getNextStartedActivity();
        // The payload handed to the purchase screen is the payment id the app's API server
        // created.
        assertEquals(api.server.lastPaymentId(), facade.getStringExtra("developerPayload"));
        InAppFacadeActivity screen = openPurchase(facade);
        assertEquals("5,000 toman credit", text(screen, R.id.contentTitle));
        assertTrue(shown(screen, R.id.linearTell));
        EditText tell = screen.findViewById(R.id.tellEditText);
        // Nine digits are refused with the invalid number message; the eleven digit number below
        // is accepted.
        tell.setText("091234567");
        screen.findViewById(R.id.buttonOk).performClick();
        assertEquals(app.getString(R.string.msg_invalid_mobile_no), text(screen, R.id.textError));
        tell.setText("09123334444");
        screen.findViewById(R.id.buttonOk).performClick();
        MarketTest.await(() -> shown(screen, R.id.linearVerify));
        EditText code = screen.findViewById(R.id.verifyEditText);
        // A wrong code leaves an error shown and the screen stays open.
        code.setText("12");
        screen.findViewById(R.id.buttonOk).performClick();
        assertTrue(shown(screen, R.id.textError));
        code.setText(sdk.server.getVerifyCode("09123334444"));
        screen.findViewById(R.id.buttonOk).performClick();
        closeDialog(screen);
        assertNotNull(AuthPrefs.getAuthToken());
        // This server was never set to paid, and the screen ends with RESULT_CANCELED and
        // RESPONSE_CODE 1.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("RESPONSE_CODE", 0));

        // Hands the purchase screen's result back to the market screen as the platform would.
        // After idling, the SDK server holds no SKU for the user and the app server shows a zero
        // balance.
        shadowOf(market).callOnActivityResult(shadowOf(market).getLastIntentSenderRequest().requestCode,
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppRunner.idle(500);
        assertTrue(sdk.server.getOwnedSkus("09123334444").isEmpty());
        assertEquals(0, api.server.user("+989121234567").get("money").getAsLong());
    }

    private Intent buyIntent(String sku) {
        // Carries the same extras as the service's buy intent (sku, payload pay-7, type and
        // package), with an explicit component so it resolves without intent matching.
        return new Intent("net.melsafen.jhub.inappsdk.jstore.activity.InAppFacadeActivity")
                .setComponent(new ComponentName(app, InAppFacadeActivity.class))
                .putExtra("sku", sku).putExtra("developerPayload", "pay-7")
                .putExtra("type", "inapp").putExtra("packageName", pkg);
    }

    @Test
    public void signedInUserSeesAccountAndPaysOnlyWhenPaid() throws Exception {
        initSdk();
        // A saved login makes openPurchase stop on the buy confirmation layout, which shows the
        // account number.
        AuthPrefs.saveAuth("09125556666", sdk.server.login("09125556666"));
        InAppFacadeActivity screen = openPurchase(buyIntent("credit_10000"));
        assertTrue(shown(screen, R.id.linearBuyVerify));
        assertEquals("مشترک 09125556666", text(screen, R.id.userNameTextView));
        // Backing out of the screen reports RESULT_CANCELED.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        // Only after the server is set to paid does confirming end with RESULT_OK and purchase
        // data that carries the payload.
        sdk.server.setPaid(true);
        InAppFacadeActivity paid = openPurchase(buyIntent("credit_10000"));
        paid.findViewById(R.id.buttonOk).performClick();
        closeDialog(paid);
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        String data = shadowOf(paid).getResultIntent().getStringExtra("INAPP_PURCHASE_DATA");
        assertTrue(data.contains("\"developerPayload\":\"pay-7\""));
        assertEquals(Arrays.asList("credit_10000"), sdk.server.getOwnedSkus("09125556666"));
    }

    @Test
    public void requestsAreSignedWithTheShippedSecrets() {
        initSdk();
        sdk.server.setMsisdn("09127778888");
        // The number request carries the package as callerid and, with no login, no ticket header.
        assertEquals("09127778888", ApiService.getInstance().fetchMsisdn().getMessage());
        assertEquals(pkg, sdk.server.getLastHeaders().get("callerid"));
        assertNull(sdk.server.getLastHeaders().get("ticket"));

        String ticket = sdk.server.login("09127778888");
        NamePairResponse account = ApiService.getInstance().queryAccount(ticket);
        assertEquals(Integer.valueOf(0), account.getResponseCode());
        assertEquals("09127778888", account.getValue());
        assertEquals(ticket, sdk.server.getLastHeaders().get("ticket"));
        // An unknown ticket is answered with response code 120, not an exception.
        assertEquals(Integer.valueOf(120), ApiService.getInstance().queryAccount("no-such-ticket").getResponseCode());
    }

    @Test
    public void postsIntoMemoryAndReportsFailures() throws Exception {
        initSdk();
        // requestBytes returns the raw reply body, so the test searches the JSON text for the
        // code.
        byte[] reply = ApiService.getInstance().requestBytes(SystemData.serverRoot, "ws/account/msisdn", new BaseRequest(), null);
        assertTrue(new String(reply, StandardCharsets.UTF_8).contains("\"responseCode\":0"));
        // An unknown path comes back as a response object with code 404.
        assertEquals(Integer.valueOf(404), ApiService.getInstance()
                .request(SystemData.serverRoot, "ws/none", new BaseRequest(), BaseResponse.class, null).getResponseCode());
        // A request to a loopback port that the SDK server does not use comes back with code 98
        // instead of throwing.
        assertEquals(Integer.valueOf(98), ApiService.getInstance()
                .request("http://127.0.0.1:9/", "ws/account/msisdn", new BaseRequest(), BaseResponse.class, null).getResponseCode());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void deviceInfoComesFromThePlatform() {
        // The permission is granted so the telephony identifiers can be read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("358240051111110");
        shadowOf(telephony).setSubscriberId("432110000000001");
        shadowOf(telephony).setNetworkOperatorName("Irancell");
        // The feature list is cleared so only the three names added below count.
        shadowOf(app.getPackageManager()).clearSystemAvailableFeatures();
        for (String name : new String[]{PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_WIFI, "no.such.feature"}) {
            FeatureInfo feature = new FeatureInfo();
            feature.name = name;
            shadowOf(app.getPackageManager()).addSystemAvailableFeature(feature);
        }
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a", "x86_64"});
        // Called only after the platform is set up, because DeviceInfo keeps the first values it
        // reads.
        initSdk();

        ExtendedDeviceInfoRequest request = new ExtendedDeviceInfoRequest();
        DeviceInfo.populate(request);
        JsonObject sent = ApiService.getInstance().getGson().toJsonTree(request).getAsJsonObject();
        assertEquals("358240051111110", sent.get("imei").getAsString());
        assertEquals("432110000000001", sent.get("imsi").getAsString());
        assertEquals("Irancell", sent.get("netIdent").getAsString());
        assertEquals(Build.MODEL, sent.get("model").getAsString());
        // xxhdpi maps to bit 10.
        assertEquals(1L << 10, sent.get("densityMask").getAsLong());
        // The two known features set bits 2 and 29, and the unknown name adds no bit.
        assertEquals((1L << 2) | (1L << 29), sent.get("featureMask").getAsLong());
        long abis = (1L << 2) | (1L << 4);
        // The ABI bits are masked out because other bits of nativeMask may also be set; the two
        // set ABIs give bits 2 and 4.
        assertEquals(abis, sent.get("nativeMask").getAsLong() & abis);
        assertFalse(sent.get("gpuMask").getAsLong() == 0);
    }
}
