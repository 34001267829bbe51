/*
 * Each public request method builds one chain from small consumer and action objects that call
 * back into this presenter. For products, MarketLoadStartConsumer calls showMarketLoading,
 * MarketErrorLogger calls logProductsError and MarketCompleteAction calls hideMarketLoading. The
 * subscriber's two consumers then call onMarketProductsLoaded or onMarketProductsError. Before
 * their requests, the invoice methods send an add-to-cart analytics event. A verified purchase
 * updates the stored user, informs the view and sends a purchase event.
 */
package ir.qualerix.stars.mvp.presenters;

import android.content.Context;

import com.crashlytics.android.answers.AddToCartEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.PurchaseEvent;

import ir.qualerix.stars.App;
import ir.qualerix.stars.api.PaymentService;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.model.Payment;
import ir.qualerix.stars.model.Product;
import ir.qualerix.stars.model.response.CollectionResponse;
import ir.qualerix.stars.model.response.ObjectResponse;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.views.MarketView;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Loads market products, creates invoices through two request paths and verifies purchases. Each
 * request's disposable is passed to disposables.add.
 */
public class MarketPresenter extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<MarketView> {
    /**
     * These package-private fields are not assigned in this class; they depend on the inject call
     * in the constructor.
     */
    PaymentService paymentService;
    UserSession accountStore;
    com.google.gson.Gson gson;
    /**
     * After detachView disposes this, any request added later is disposed at once, so this
     * presenter cannot start work after detaching.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public MarketPresenter(Context context) {
        App.getInstance(context).getApiComponent().inject(this);
    }

    @Override
    public void detachView(boolean dropView) {
        // Disposing first cancels the running chains, which runs their doFinally actions, such as
        // hideMarketLoading, while the view is still attached.
        disposables.dispose();
        super.detachView(dropView);
    }

    public void loadMarketProducts(String type) {
        io.reactivex.disposables.Disposable disposable = paymentService.getMarketProducts(type)
                .compose(DeviceUtils.identityTransformer())
                .doOnSubscribe(MarketLoadStartConsumer.create(this))
                .doOnError(MarketErrorLogger.getInstance())
                .doFinally(MarketCompleteAction.create(this))
                .subscribe(MarketProductsLoadedConsumer.create(this), MarketProductsErrorConsumer.create(this));
        disposables.add(disposable);
    }

    void showMarketLoading(org.reactivestreams.Subscription subscription) throws Exception {
        getView().showProgress();
    }

    /**
     * Static, so the shared MarketErrorLogger can call it without holding a presenter.
     */
    static void logProductsError(Throwable e1) throws Exception {
        timber.log.Timber.e(e1, "Failed getting market products");
    }

    void hideMarketLoading() throws Exception {
        getView().hideProgress();
    }

    void onMarketProductsLoaded(CollectionResponse response) throws Exception {
        getView().showProducts(response.getData());
    }

    void onMarketProductsError(Throwable e1) throws Exception {
        getView().showProductsError();
    }

    public void createMarketInvoice(Product productToCreate) {
        // The price goes into the event exactly as getPrice returns it, while onPurchaseVerified
        // logs ten times that value.
        Answers.getInstance().logAddToCart(new AddToCartEvent()
                .putCurrency(Currency.getInstance("IRR"))
                .putItemId(productToCreate.getSku())
                .putItemPrice(BigDecimal.valueOf(productToCreate.getPrice())));
        io.reactivex.disposables.Disposable disposable = paymentService.createMarketInvoice(productToCreate.getSku())
                .compose(DeviceUtils.identityTransformer())
                .doOnSubscribe(InvoiceStartConsumer.create(this))
                .doOnError(InvoiceErrorLogger.getInstance())
                .doFinally(InvoiceCompleteAction.create(this))
                .subscribe(InvoiceCreatedConsumer.create(this), InvoiceErrorConsumer.create(this));
        disposables.add(disposable);
    }

    void showInvoiceLoading(org.reactivestreams.Subscription subscription) throws Exception {
        getView().showInvoiceDialog();
    }

    static void logInvoiceError(Throwable e1) throws Exception {
        timber.log.Timber.e(e1, "failed creating invoice");
    }

    void hideInvoiceLoading() throws Exception {
        getView().hideInvoiceDialog();
    }

    void onMarketInvoiceCreated(ObjectResponse response) throws Exception {
        getView().startPurchase(response.getData());
    }

    void onInvoiceError(Throwable e1) throws Exception {
        getView().showInvoiceError();
    }

    public void createZarinpalInvoice(Product productToCreate) {
        Answers.getInstance().logAddToCart(new AddToCartEvent()
                .putCurrency(Currency.getInstance("IRR"))
                .putItemId(productToCreate.getSku())
                .putItemPrice(BigDecimal.valueOf(productToCreate.getPrice())));
        // The second argument is always this fixed literal; only the sku varies per call.
        io.reactivex.disposables.Disposable disposable = paymentService.createZarinpalInvoice(productToCreate.getSku(), "zarinpal")
                .compose(DeviceUtils.identityTransformer())
                .doOnSubscribe(ZarinpalStartConsumer.create(this))
                .doOnError(ZarinpalErrorLogger.getInstance())
                .doFinally(ZarinpalCompleteAction.create(this))
                .subscribe(ZarinpalInvoiceConsumer.create(this), ZarinpalErrorConsumer.create(this));
        disposables.add(disposable);
    }

    void showZarinpalLoading(org.reactivestreams.Subscription subscription) throws Exception {
        getView().showInvoiceDialog();
    }

    static void logZarinpalInvoiceError(Throwable e1) throws Exception {
        timber.log.Timber.e(e1, "failed creating zarinpal invoice");
    }

    void hideZarinpalLoading() throws Exception {
        getView().hideInvoiceDialog();
    }

    void onZarinpalInvoiceCreated(com.google.gson.JsonObject response) throws Exception {
        // Reads data.url and data.ussd from the raw JSON. If data is missing or a field is absent
        // or not a string, the call throws, and RxJava routes that exception to
        // ZarinpalErrorConsumer, which shows showMarketInvoiceError.
        getView().showGateDialog(response.get("data").getAsJsonObject().get("url").getAsString(), response.get("data").getAsJsonObject().get("ussd").getAsString());
    }

    void onZarinpalInvoiceError(Throwable e1) throws Exception {
        timber.log.Timber.e(e1);
        // The two invoice paths end in different error views: the createMarketInvoice path reaches
        // showInvoiceError through InvoiceErrorConsumer, while this path shows
        // showMarketInvoiceError.
        getView().showMarketInvoiceError();
    }

    public void verifyPurchase(Payment purchase) {
        // The purchase is captured in VerifiedPurchaseConsumer, so onPurchaseVerified receives the
        // original Payment together with the server's response.
        io.reactivex.disposables.Disposable disposable = paymentService.verifyMarketInvoice(purchase.getPaymentId(), purchase.getPaymentToken())
                .compose(DeviceUtils.identityTransformer())
                .doOnSubscribe(VerifyStartConsumer.create(this))
                .doFinally(VerifyCompleteAction.create(this))
                .doOnError(VerifyErrorLogger.getInstance())
                .subscribe(VerifiedPurchaseConsumer.create(this, purchase), VerifyErrorConsumer.create(this));
        disposables.add(disposable);
    }

    void showVerifyLoading(org.reactivestreams.Subscription subscription) throws Exception {
        getView().showVerifyDialog();
    }

    void hideVerifyLoading() throws Exception {
        getView().hideVerifyDialog();
    }

    static void logVerifyError(Throwable e1) throws Exception {
        timber.log.Timber.e(e1, "failed verifying purchase");
    }

    void onPurchaseVerified(Payment purchase, UserSession session) throws Exception {
        // The stored user is updated first. If this throws, the view is never told of success, and
        // the exception goes to VerifyErrorConsumer and on to showVerifyError.
        accountStore.updateUser(session.getData());
        getView().showPurchaseVerified(purchase);
        // Example: a product priced 5000 is logged as 5000 in the add-to-cart event but as 50000
        // here, because of the multiplication by 10.
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putCurrency(Currency.getInstance("IRR"))
                .putItemId(purchase.getPaymentId())
                .putItemName(purchase.getProduct().getSku())
                .putSuccess(true)
                .putCustomAttribute("market", "cafebazaar")
                .putItemPrice(BigDecimal.valueOf(purchase.getProduct().getPrice() * 10)));
    }

    void onVerifyError(Throwable e1) throws Exception {
        getView().showVerifyError();
    }
}
