/*
 * Drives credit purchases from the main screen through MarketActivity's payment method grid and
 * product list, against the app API server from AppRunner.Api. openMarket starts the main screen,
 * taps add credit and then direct payment, and builds MarketActivity from the intent that starts.
 * Replies arrive asynchronously, so the tests poll with await, which idles the looper in 50 ms
 * steps for up to ten seconds. BillingSdkTest reuses the static helpers. Store billing is tested
 * by registering a StoreBillingService for a store's bind intent and passing its buy result back
 * through callOnActivityResult.
 */
package ir.qualerix.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.digits.sdk.android.Digits;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.store.StoreBillingService;

/**
 * Issue 7: credit bought through a store's billing or the Zarinpal gate, from the payment options
 * as a user opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /**
     * Number that login gives Digits, and the key that looks up the user's balance on the API
     * server.
     */
    private static final String PHONE = "+989121234567";

    @Rule
    public final AppRunner.Api api = new AppRunner.Api();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen, logged in on the profile tab when login is set. */
    static MainActivity start(boolean login) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the startup requests finish before the login tap.
        AppRunner.idle(500);
        if (login) {
            login(main);
        }
        return main;
    }

    /** Logs in with the phone on the profile tab. */
    static void login(MainActivity main) {
        // Set before the tap so the auth button signs in with this number.
        Digits.setPhoneNumber(PHONE);
        main.findViewById(R.id.digitsAuthBtn).performClick();
        await(main.account::hasUser);
    }

    static void awaitProducts(Activity market) {
        // The product list's adapter stays null until the products reply arrives.
        await(() -> ((RecyclerView) market.findViewById(R.id.recyclerView)).getAdapter() != null);
    }

    private static void awaitGate() {
        // The payment gate is a MaterialDialog whose item list is filled once it is ready.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null);
    }

    /** Add credit, then the direct payment row: the market screen as the payment options open it. */
    static MarketActivity openMarket(boolean login) {
        MainActivity main = start(login);
        main.findViewById(R.id.addCreditBtn).performClick();
        // Idling lets the payment options appear before the direct payment row is tapped.
        AppRunner.idle(500);
        main.findViewById(R.id.directPayment).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The direct payment row must open the market with the method "indep".
        assertEquals("indep", open.getStringExtra("market"));
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, open).setup().get();
        AppRunner.idle(300);
        return market;
    }

    /** Lets replies land until the condition holds; fails after ten seconds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Stops as soon as the condition holds or ten seconds have passed. The assert after the
        // loop then fails the test if the condition is still false.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            AppRunner.idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The row at the position of a list, laid out as the screen shows it. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Without a measure and layout, a RecyclerView creates no view holders and the lookup
        // below would find none; rows past the laid out 1080 by 1920 area are not found either.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(Activity activity, int listId) {
        // Lays the list out first so its row views exist before their texts are read.
        row(activity, listId, 0);
        return AppRunner.texts(activity.findViewById(listId));
    }

    @Test
    public void methodGridMarksUninstalledStore() {
        MarketActivity market = openMarket(true);
        // Six methods in this order; the row at index 2 belongs to a store that is not installed
        // in this test.
        assertEquals(Arrays.asList("Bank card", "Charkhoneh", "Cafe Bazaar", "IranApps", "Myket", "Google Play"),
                texts(market, R.id.paymentMethodRecyclerView));
        row(market, R.id.paymentMethodRecyclerView, 2).performClick();
        // Choosing that store shows a toast and keeps the method grid visible.
        assertEquals(app.getString(R.string.selected_method_is_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, market.findViewById(R.id.paymentMethodWrapper).getVisibility());
    }

    @Test
    public void namedMethodWaitsForLoginThenLoads() {
        MainActivity main = start(false);
        // Naming a method in the intent skips the grid, but with no login the screen shows a retry
        // dialog and loads nothing.
        Intent open = new Intent(app, MarketActivity.class).putExtra("market", "zarinpal");
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class, open).setup().get();
        AppRunner.idle(300);
        MaterialDialog retry = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.login_required), retry.getContentView().getText().toString());
        assertEquals(View.GONE, market.findViewById(R.id.paymentMethodWrapper).getVisibility());
        assertNull(((RecyclerView) market.findViewById(R.id.recyclerView)).getAdapter());

        login(main);
        // After login the retry button loads the products, and a second screen opened the same way
        // loads them at once.
        retry.getActionButton(DialogAction.POSITIVE).performClick();
        awaitProducts(market);
        assertEquals("zarinpal", api.server.lastHeaders().get("market"));
        assertTrue(texts(market, R.id.recyclerView).contains("5,000 toman credit"));

        MarketActivity again = Robolectric.buildActivity(MarketActivity.class, open).setup().get();
        awaitProducts(again);
        assertEquals(Arrays.asList("5,000 toman credit", "5000", "10,000 toman credit", "10000",
                "25,000 toman credit", "20000"), texts(again, R.id.recyclerView));
    }

    @Test
    public void productsOfTheChosenMethod() {
        MarketActivity market = openMarket(true);
        // Method row 0 sends the market header checked below and hides both the grid and the
        // progress bar.
        row(market, R.id.paymentMethodRecyclerView, 0).performClick();
        awaitProducts(market);
        assertEquals("zarinpal", api.server.lastHeaders().get("market"));
        assertEquals(View.GONE, market.findViewById(R.id.paymentMethodWrapper).getVisibility());
        assertEquals(View.GONE, market.findViewById(R.id.progressBar).getVisibility());
        assertEquals(Arrays.asList("5,000 toman credit", "5000", "10,000 toman credit", "10000",
                "25,000 toman credit", "20000"), texts(market, R.id.recyclerView));
    }

    /** Picks an item of the latest dialog's list, as a tap would. */
    private static void pickInDialog(int position) {
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        // Same layout step as row, so the dialog's list has view holders to tap.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        items.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void zarinpalGateOpensLinkOrDialer() {
        MarketActivity market = openMarket(true);
        row(market, R.id.paymentMethodRecyclerView, 0).performClick();
        awaitProducts(market);
        row(market, R.id.recyclerView, 1).performClick();
        // Tapping product row 1 creates a payment and opens the gate dialog.
        awaitGate();
        String paymentId = api.server.lastPaymentId();
        pickInDialog(0);
        Intent web = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Gate option 0 opens a web link built from the API server URL and the payment id.
        assertEquals(api.server.url() + "zarinpal/" + paymentId, web.getDataString());

        row(market, R.id.recyclerView, 1).performClick();
        awaitGate();
        pickInDialog(1);
        Intent dial = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Gate option 1 dials a code built from the payment id from its fifth character on, with #
        // encoded as %23.
        assertEquals("tel:*788*97*" + api.server.lastPaymentId().substring(4) + "%23", dial.getDataString());
    }

    /**
     * The host's part for a store app: installs its package, hands the stand-in in for the bind
     * intent, and gives the stand-in that serves it.
     */
    private StoreBillingService installStore(String pkg, String action) {
        StoreBillingService store = new StoreBillingService(app, pkg, action);
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Installing the package is needed for the method grid to accept the store.
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(store.component());
        // The intent filter on the action lets a service lookup by that action find the store.
        shadowOf(app.getPackageManager()).addIntentFilterForService(store.component(), new IntentFilter(action));
        // A bind with the store's intent then connects to this object.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(store.bindIntent(), store.component(), store);
        return store;
    }

    /** The host's part for the store's buy screen: delivers its result to the activity that started it. */
    private static void finishBuy(Activity activity, StoreBillingService store) throws Exception {
        // Uses the request code of the last intent sender, which the store's buy screen was
        // started with.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).getLastIntentSenderRequest().requestCode,
                store.buyResultCode(), store.buyResultData());
    }

    @Test
    public void storePurchaseEndsCancelledOrRefused() throws Exception {
        StoreBillingService store = installStore("com.farsitel.bazaar", "ir.cafebazaar.pardakht.InAppBillingService.BIND");
        MarketActivity market = openMarket(true);
        // With the store installed, row 2 now loads its two products.
        row(market, R.id.paymentMethodRecyclerView, 2).performClick();
        awaitProducts(market);
        assertEquals("cafebazaar", api.server.lastHeaders().get("market"));
        assertEquals(Arrays.asList("5,000 toman credit", "5000", "10,000 toman credit", "10000"),
                texts(market, R.id.recyclerView));

        row(market, R.id.recyclerView, 0).performClick();
        await(() -> store.sku() != null);
        assertEquals("credit_5000", store.sku());
        // The store receives the product's SKU and, as payload, the payment id the API server
        // created.
        assertEquals(api.server.lastPaymentId(), store.payload());
        assertEquals("com.farsitel.bazaar.BUY", shadowOf(app).getNextStartedActivity().getAction());
        // This first buy is finished with the store's result before setPaid is called.
        finishBuy(market, store);

        row(market, R.id.recyclerView, 1).performClick();
        await(() -> "credit_10000".equals(store.sku()));
        // Both the store and the API server are marked paid by order id and by payload before the
        // second result is delivered.
        store.setPaid(true);
        api.server.markPaid(store.orderId());
        api.server.markPaid(store.payload());
        finishBuy(market, store);
        AppRunner.idle(1000);
        // After idling, nothing has been consumed, the balance is still zero, no verified toast is
        // shown and the screen stays open.
        assertEquals(0, store.consumed());
        assertEquals(0, api.server.user(PHONE).get("money").getAsLong());
        assertFalse(app.getString(R.string.purchase_verified).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(market.isFinishing());
    }

    @Test
    public void zarinpalInvoiceFailsWithoutUser() {
        MarketActivity market = openMarket(false);
        row(market, R.id.paymentMethodRecyclerView, 0).performClick();
        awaitProducts(market);
        // Without login, tapping a product shows the invoice failure toast and the API server
        // records no payment id.
        row(market, R.id.recyclerView, 0).performClick();
        await(() -> app.getString(R.string.create_invoice_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(api.server.lastPaymentId());
    }
}
