package ir.qualerix.stars;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;

import io.reactivex.Flowable;

import ir.qualerix.stars.helpers.LoadingDialog;
import ir.qualerix.stars.helpers.RetryDialog;
import ir.qualerix.stars.helpers.ViewHolderAdapter;
import ir.qualerix.stars.helpers.iab.IabHelper;
import ir.qualerix.stars.helpers.iab.IabResult;
import ir.qualerix.stars.helpers.iab.Purchase;
import ir.qualerix.stars.helpers.listeners.ItemClickCallback;
import ir.qualerix.stars.helpers.views.StyledTextView;
import ir.qualerix.stars.model.Payment;
import ir.qualerix.stars.model.PaymentMethod;
import ir.qualerix.stars.model.Product;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.presenters.MarketPresenter;
import ir.qualerix.stars.mvp.views.MarketView;
import ir.qualerix.stars.viewholders.MarketProductHolder;
import ir.qualerix.stars.viewholders.PaymentMethodHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Market screen. It lists payment methods, loads products for the chosen one and runs the purchase
 * and verification flow.
 */
public class MarketActivity
        extends com.hannesdorfmann.mosby3.mvp.MvpActivity
        implements ItemClickCallback, IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnConsumeFinishedListener, MarketView {

    /**
     * Static, so it is shared by every instance of this screen. The availability flags set in
     * onCreate stay on these objects after the activity is gone. List order decides grid order and
     * the index that selectPaymentMethod receives.
     */
    private static List<PaymentMethod> paymentMethods = new ArrayList<>();

    static {
        // The only entry built without a package name, bind action or key string. initBilling
        // sends it straight to the presenter and never creates an IabHelper for it.
        paymentMethods.add(new PaymentMethod("zarinpal", R.string.shaparak, R.drawable.shaparak));
        // Every entry after this one carries a package name, a bind action and a key string, and
        // initBilling gives it an IabHelper.
        paymentMethods.add(new PaymentMethod("charkhoneh", R.string.charkhone, R.drawable.charkhoneh,
                "net.melsafen.jhub.charkhune",
                "net.melsafen.jhub.InAppBillingService.BIND",
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSAULmxF/vU+coJNAS5K6J1nqAbEi15OJ+UZ6ZyshtjNJ" +
                        "O+evAIXYoatIumzUUynxZlrvhZTVO7pFAN/2yavbV3Fy1XDasrMddYNskdBrGB1O/zgeRy4kkbRx9mfCe1qySnSnPI" +
                        "HMWwklV9LAXMGsl00WhpscoHjpOdeg5XgAv+QIDAQAB"));
        paymentMethods.add(new PaymentMethod("cafebazaar", R.string.cafebazaar, R.drawable.cafebazaar,
                "com.farsitel.bazaar",
                "ir.cafebazaar.pardakht.InAppBillingService.BIND",
                "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwDtZbzgeiQVlsuNk0l8U/7eScx0EdMyWXwuPVOH0HTYpAfB" +
                        "gCeZNVA5HmItzsXmGnV9uHGxiv2QAbe3ED+Ced0l4OMIG51A3wT6Hkm0Fj4jQb9WJ4/30ZG1zW4Fj6B3BrtYOgZ3d9" +
                        "lbydPsbYT7CjuXl11AZRinr+CR4nAwaiQ9ledgPbHXDfFcDH2WOa1F6NNWLsE82yCgWB1mKGYFjV9r2sDbHOnUe155wE8Lj" +
                        "FsCAwEAAQ=="));
        paymentMethods.add(new PaymentMethod("iranapps", R.string.iranapps, R.drawable.iranapps,
                "ir.tgbs.android.iranapp",
                "ir.tgbs.iranapps.billing.InAppBillingService.BIND",
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCYU61JQhxeU04Sn/1RR+2pt9FBEpYC7cTmEaOltIrsURcdqDzt" +
                        "b22IfNh4B/vi6t0/ss7DmvefHwYbKVAgNo94+S1Dv7eB0vQvRw1wbht5ZApQINfRUVCFdXmsNM+j6y/LwnvcXkopFVpIhaV" +
                        "k1Kzy3juBEqaziW9eEwRYKuxAcwIDAQAB"));
        paymentMethods.add(new PaymentMethod("myket", R.string.myket, R.drawable.myket,
                "ir.mservices.market",
                "ir.mservices.market.InAppBillingService.BIND",
                "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4NEyIWSi47awe62CgVNX6+5NGvdHeg/Onk7nfWoHZ7boW" +
                        "CCWlkjS0BnkucBKeFFX75978YC1iaS5QMYj3W4/JE4ODTmyGW47Qbd5sdxjkoURW/hwdqfh7+iTC6S4w8S8g8GPqMPmnXr" +
                        "a7CY4cKd85ltV3zKFb5mx9ylWAn42pVwIDAQAB"));
        paymentMethods.add(new PaymentMethod("googleplay", R.string.googleplay, R.drawable.googleplay,
                "com.android.vending",
                "com.android.vending.billing.InAppBillingService.BIND",
                "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoonPyWNFYFDL89775OqgYSdm5e43gelu4dgjyvCjC" +
                        "osASl4wWQKTYbTtkvEh6sWwJHxlvrowDkQrz0pj83De/eJJBlIepO9zK/OZaOZYLGJ6XPCSqfiHS7aJ7GjuiO+ukfg9j5Xj4s0hecFFsZYBEImT" +
                        "rv6XVC0Gl8yLu+6NsoG7+JhF8/AjowU39ymt9LEncDAD0/JHct0k1jzTEAdFowzpuCFF7BV0ucVkE3lsDtcQZupkZ" +
                        "BVY7KspzaqnJd96ByHsBp1sVleYauBsfFOvWysVldBkae7cUMMn8Nxf+zVT7hApjc7ZpL4I+hc5u2EoF" +
                        "ooUa0DJ/ph88R/D+7ejUwIDAQAB"));
    }

    @BindView(R.id.pageTitle)
    StyledTextView pageTitle;

    @BindView(R.id.paymentMethodRecyclerView)
    RecyclerView paymentMethodRecyclerView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.paymentMethodWrapper)
    View paymentMethodWrapper;

    @BindView(R.id.progressBar)
    View progressBar;

    UserSession settings;

    /**
     * Holds the invoice dialog and the verify dialog. Whichever was shown last is the one the hide
     * methods dismiss.
     */
    private LoadingDialog invoiceDialog;
    private IabHelper billingHelper;
    private Payment pendingPurchase;
    private Product selectedProduct;
    private List<Product> products;
    private PaymentMethod selectedMethod;
    /**
     * Set only by a successful setup callback. isBillingReady also needs billingHelper to be
     * non-null.
     */
    private boolean billingReady = false;

    @Override
    public com.hannesdorfmann.mosby3.mvp.MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        App.getApiComponent(asContext()).inject(this);
        pageTitle.setText(R.string.market);

        // A missing extra means "cafebazaar". The value "indep" shows the method picker. Any other
        // value is looked up by id with the picker hidden.
        String market = getIntent().getStringExtra("market");
        if (market == null) {
            market = "cafebazaar";
        }
        if (market.equals("indep")) {
            PackageManager pm = getPackageManager();

            // Mark each market app as available only if it is installed
            Flowable
                    .fromIterable(paymentMethods)
                    .filter(MarketAvailablePredicate.getInstance())
                    .forEach(MarketInstallConsumer.create(pm));

            paymentMethodRecyclerView.setAdapter(new ViewHolderAdapter<>(this, paymentMethods, PaymentMethodHolder.class,
                    R.layout.rcl_item_payment_method, MarketItemClickListener.create(this)));
            // Three columns, so the list positions fill the grid row by row.
            paymentMethodRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            paymentMethodWrapper.setVisibility(View.GONE);
            final String marketName = market;
            // With no user, nothing is loaded until the retry dialog calls loadPaymentMethod.
            if (settings.hasUser())
                Flowable
                        .fromIterable(paymentMethods)
                        .filter(MarketNamePredicate.create(marketName))
                        .firstOrError()
                        .subscribe(MarketOpenConsumer.create(this), MarketLoadErrorConsumer.create(this));
            else {
                new RetryDialog(asContext(), () -> loadPaymentMethod(marketName)).show();
            }
        }
    }

    /**
     * position indexes the static list, so it depends on the order entries were added.
     */
    void selectPaymentMethod(int position) {
        if (paymentMethods.get(position).isAvailable()) {
            initBilling(paymentMethods.get(position));
            paymentMethodWrapper.setVisibility(View.GONE);
        } else {
            es.dmoral.toasty.Toasty.warning(asContext(), getString(R.string.selected_method_is_not_available)).show();
        }
    }

    void showPaymentMethodError(Throwable throwable) throws Exception {
        es.dmoral.toasty.Toasty.error(asContext(), getString(R.string.no_payment_method_found)).show();
    }

    void loadPaymentMethod(String name) {
        Flowable
                .fromIterable(paymentMethods)
                .filter(MarketPackagePredicate.create(name))
                .firstOrError()
                .subscribe(MarketSelectConsumer.create(this), MarketErrorConsumer.create(this));
    }

    void onPaymentMethodLoadError(Throwable error) throws Exception {
        es.dmoral.toasty.Toasty.error(asContext(), getString(R.string.no_payment_method_found)).show();
    }

    /**
     * Only the store methods are checked for an installed app; zarinpal and charkhoneh keep their
     * flag.
     */
    static boolean isAvailable(PaymentMethod method) {
        return !method.getId().equals("zarinpal") && !method.getId().equals("charkhoneh");
    }

    static void checkInstalled(PackageManager pm, PaymentMethod method) {
        try {
            pm.getPackageInfo(method.getPackageName(), 0);
            method.setAvailable(true);
        } catch (PackageManager.NameNotFoundException e) {
            method.setAvailable(false);
        }
    }

    static boolean hasName(String name, PaymentMethod method) {
        return method.getId().equals(name);
    }

    static boolean hasPackage(String name, PaymentMethod method) {
        return method.getId().equals(name);
    }

    void paymentMethodOpen(PaymentMethod paymentMethod) {
        initBilling(paymentMethod);
    }

    void onPaymentMethodSelected(PaymentMethod paymentMethod) {
        initBilling(paymentMethod);
    }

    public MarketPresenter providePresenter() {
        return new MarketPresenter(this);
    }

    @Override
    public void showProgress() {

        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProducts(List<Product> products) {
        recyclerView.setVisibility(View.VISIBLE);
        this.products = products;
        recyclerView.setAdapter(new ViewHolderAdapter<>(this, products, MarketProductHolder.class,
                R.layout.rcl_item_market_product, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void showProductsError() {
        es.dmoral.toasty.Toasty.error(this, getString(R.string.loading_products_failed)).show();
    }

    @Override
    public void showInvoiceDialog() {
        invoiceDialog = new LoadingDialog(this, R.string.creating_invoice);
        invoiceDialog.show();
    }

    @Override
    public void hideInvoiceDialog() {
        if (invoiceDialog != null && invoiceDialog.isShowing())
            invoiceDialog.dismiss();
    }

    @Override
    public void startPurchase(Payment payment) {
        if (!isBillingReady()) {
            es.dmoral.toasty.Toasty.info(this, "Market not ready").show();
        }
        this.pendingPurchase = payment;
        try {
            // 3423 is the request code for the purchase flow. Its result comes back through
            // onActivityResult. The payment id is passed along with the sku.
            billingHelper.launchPurchaseFlow(this, payment.getProduct().getSku(), 3423, this, payment.getPaymentId());
            Answers.getInstance().logStartCheckout(
                    new StartCheckoutEvent()
                            .putCurrency(Currency.getInstance("IRR"))
                            .putCustomAttribute("sku", payment.getProduct().getSku())
                            .putCustomAttribute("market", "cafebazaar")
                            .putTotalPrice(BigDecimal.valueOf(payment.getProduct().getPrice() * 10))
            );
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInvoiceError() {
        es.dmoral.toasty.Toasty.error(this, getString(R.string.create_invoice_failed)).show();
    }

    @Override
    public void showVerifyDialog() {
        invoiceDialog = new LoadingDialog(this, R.string.verifying_payment);
        invoiceDialog.show();
    }

    @Override
    public void hideVerifyDialog() {
        if (invoiceDialog != null && invoiceDialog.isShowing())
            invoiceDialog.dismiss();
    }

    @Override
    public void showPurchaseVerified(Payment payment) {
        es.dmoral.toasty.Toasty.success(this, getString(R.string.purchase_verified)).show();
        finish();
    }

    @Override
    public void showVerifyError() {
        es.dmoral.toasty.Toasty.error(this, getString(R.string.purchase_verify_failed)).show();
    }

    @Override
    public void showGateDialog(String webLink, String ussdCode) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(asContext())
                .title(R.string.payment_method_select)
                .items(new CharSequence[]{getString(R.string.webgate), getString(R.string.ussd_gate)})
                .itemsCallback((com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int position, CharSequence text) ->
                        onGateSelected(webLink, ussdCode, dialog, itemView, position, text))
                .build()
                .show();
    }

    /**
     * Position 0 opens the web link and position 1 opens the dialer with the USSD code.
     */
    void onGateSelected(String webLink, String ussdCode, com.afollestad.materialdialogs.MaterialDialog dialog, View itemView,
                        int position, CharSequence text) {
        switch (position) {
            case 0:
                Intent openLinkIntent = new Intent("android.intent.action.VIEW", Uri.parse(webLink));
                startActivity(openLinkIntent);
                break;
            case 1:
                Intent callIntent = new Intent("android.intent.action.DIAL");
                // '#' is replaced with "%23" because in a tel: URI a bare '#' would start a
                // fragment. "*123#" becomes "tel:*123%23".
                callIntent.setData(Uri.parse(String.format("tel:%s", ussdCode.replaceAll("\\#", Uri.encode("#")))));
                startActivity(callIntent);
                break;
        }

        Answers.getInstance().logStartCheckout(
                new StartCheckoutEvent()
                        .putCurrency(Currency.getInstance("IRR"))
                        .putCustomAttribute("sku", selectedProduct.getSku())
                        .putTotalPrice(BigDecimal.valueOf(selectedProduct.getPrice() * 10))
                        .putCustomAttribute("market", "cafebazaar")
        );
    }

    @Override
    public void showMarketInvoiceError() {
        es.dmoral.toasty.Toasty.error(asContext(), getString(R.string.create_invoice_failed)).show();
    }

    /**
     * Expects showProducts to have set products and initBilling to have set selectedMethod.
     * Products load only after initBilling, so that order holds.
     */
    @Override
    public void onItemClick(int position) {
        // Any method id not listed in the switch does nothing.
        selectedProduct = products.get(position);
        switch (selectedMethod.getId()) {
            case "zarinpal":
                ((MarketPresenter) presenter)
                        .createZarinpalInvoice(selectedProduct);
                return;
            case "cafebazaar":
            case "iranapps":
            case "charkhoneh":
            case "googleplay":
            case "myket":
                // For store methods, the invoice is created only after billing setup has
                // succeeded.
                if (!isBillingReady()) {
                    es.dmoral.toasty.Toasty.info(asContext(), "Market not ready", 0).show();
                    return;
                }
                ((MarketPresenter) presenter)
                        .createMarketInvoice(selectedProduct);
                return;
        }
    }

    private boolean isBillingReady() {
        return (billingHelper != null) && (billingReady);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // billingHelper gets the first chance at the result. Results it does not claim get the
        // default handling.
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        // Ignored unless the purchase succeeded and its sku matches the pending payment.
        if (result.isSuccess() && info.getSku().equals(pendingPurchase.getProduct().getSku())) {
            try {
                // Consuming lets the same item be bought again. The consume result arrives in
                // onConsumeFinished.
                billingHelper.consumeAsync(info, this);
                // The payment id that went out with the purchase is replaced by the order id
                // before verification.
                pendingPurchase.setPaymentId(info.getOrderId());
                pendingPurchase.setPaymentToken(info.getToken());
                ((MarketPresenter) presenter).verifyPurchase(pendingPurchase);
                Answers.getInstance().logCustom(
                        new CustomEvent("MARKET_PURCHASE")
                                .putCustomAttribute("paymentToken", pendingPurchase.getPaymentToken())
                                .putCustomAttribute("paymentId", pendingPurchase.getPaymentId())
                                .putCustomAttribute("price", pendingPurchase.getProduct().getPrice() * 10)
                );
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConsumeFinished(Purchase purchase, IabResult result) {
        if (result.isSuccess()) {
            timber.log.Timber.d("Purchase consumed: %s", purchase.getToken());
        } else {
            timber.log.Timber.d("Purchase failed to consume: %s", purchase.getToken());
        }
    }

    /**
     * Records the method first because onItemClick switches on it. "zarinpal" loads products at
     * once. Store methods load them only after setup succeeds.
     */
    private void initBilling(PaymentMethod paymentMethod) {
        this.selectedMethod = paymentMethod;
        switch (paymentMethod.getId()) {
            case "zarinpal":
                ((MarketPresenter) presenter).loadMarketProducts(paymentMethod.getId());
                return;
            case "cafebazaar":
            case "iranapps":
            case "charkhoneh":
            case "googleplay":
            case "myket":
                if (paymentMethod.getId().equals("charkhoneh")) {
                    // "charkhoneh" gets this extra call with the secrets array before its
                    // IabHelper is created.
                    net.melsafen.jhub.SdkApplication.init(getApplicationContext(), getResources().getStringArray(R.array.secrets));
                }
                // Each call replaces any earlier helper, and that helper is not disposed here.
                billingHelper = new IabHelper(asContext(), paymentMethod);
                billingHelper.startSetup(PurchaseFinishedListener.create(this, paymentMethod));
                return;
        }
    }

    void onBillingSetup(PaymentMethod paymentMethod, IabResult result) {
        if (result.isSuccess()) {
            billingReady = true;
            ((MarketPresenter) presenter).loadMarketProducts(paymentMethod.getId());
        } else {
            es.dmoral.toasty.Toasty.error(asContext(), getString(R.string.payment_service_not_available)).show();
        }
    }

    private Context asContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a helper whose setup succeeded is disposed. Clearing it afterwards makes
        // isBillingReady false.
        if (isBillingReady()) {
            try {
                billingHelper.dispose();
                billingHelper = null;
            } catch (IabHelper.IabAsyncInProgressException e) {
                e.printStackTrace();
            }
        }
    }
}
