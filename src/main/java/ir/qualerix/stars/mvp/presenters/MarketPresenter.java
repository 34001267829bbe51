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
 * request's disposable is passed to disposables.a.
 */
public class MarketPresenter extends com.d.a.a.b_2<MarketView> {
    PaymentService paymentService;
    UserSession accountStore;
    com.google.gson.f gson;
    private io.reactivex.b.a_2 disposables = new io.reactivex.b.a_2();

    public MarketPresenter(Context context) {
        App.getInstance(context).getApiComponent().inject(this);
    }

    @Override
    public void a(boolean dropView) {
        disposables.a();
        super.a(dropView);
    }

    /**
     * In this chain the error logger comes before the complete action. verifyPurchase uses the
     * opposite order.
     */
    public void loadMarketProducts(String type) {
        io.reactivex.b.b_2 disposable = paymentService.getMarketProducts(type)
                .a(DeviceUtils.identityTransformer())
                .b(MarketLoadStartConsumer.create(this))
                .a(MarketErrorLogger.getInstance())
                .a(MarketCompleteAction.create(this))
                .a(MarketProductsLoadedConsumer.create(this), MarketProductsErrorConsumer.create(this));
        disposables.a(disposable);
    }

    void showMarketLoading(org.a.c_2 subscription) throws Exception {
        a().showProductsLoading();
    }

    static void logProductsError(Throwable e1) throws Exception {
        d.a.a_2.a(e1, "Failed getting market products");
    }

    void hideMarketLoading() throws Exception {
        a().hideProductsLoading();
    }

    void onMarketProductsLoaded(CollectionResponse response) throws Exception {
        a().showProducts(response.getData());
    }

    /**
     * Does not log. MarketErrorLogger, earlier in the chain, already records the error.
     */
    void onMarketProductsError(Throwable e1) throws Exception {
        a().showProductsError();
    }

    public void createMarketInvoice(Product productToCreate) {
        // The add-to-cart event is logged before the request is made, so it is recorded even when
        // invoice creation fails. Currency.getInstance expects an ISO 4217 code.
        Answers.getInstance().logAddToCart(new AddToCartEvent()
                .putCurrency(Currency.getInstance("IRR"))
                .putItemId(productToCreate.getSku())
                .putItemPrice(BigDecimal.valueOf(productToCreate.getPrice())));
        io.reactivex.b.b_2 disposable = paymentService.createMarketInvoice(productToCreate.getSku())
                .a(DeviceUtils.identityTransformer())
                .b(InvoiceStartConsumer.create(this))
                .a(IgnoreErrorConsumer.getInstance())
                .a(PaymentRefreshAction.create(this))
                .a(PaymentResultConsumer.create(this), InvoiceErrorConsumer.create(this));
        disposables.a(disposable);
    }

    void showInvoiceLoading(org.a.c_2 subscription) throws Exception {
        a().showInvoiceLoading();
    }

    static void logInvoiceError(Throwable e1) throws Exception {
        d.a.a_2.a(e1, "failed creating invoice");
    }

    void hideInvoiceLoading() throws Exception {
        a().hideInvoiceLoading();
    }

    void onMarketInvoiceCreated(ObjectResponse response) throws Exception {
        a().openInvoice(response.getData());
    }

    void onInvoiceError(Throwable e1) throws Exception {
        a().showInvoiceError();
    }

    public void createZarinpalInvoice(Product productToCreate) {
        Answers.getInstance().logAddToCart(new AddToCartEvent()
                .putCurrency(Currency.getInstance("IRR"))
                .putItemId(productToCreate.getSku())
                .putItemPrice(BigDecimal.valueOf(productToCreate.getPrice())));
        // The second argument is always the fixed string "zarinpal". The SKU is the only value
        // that depends on the product.
        io.reactivex.b.b_2 disposable = paymentService.createZarinpalInvoice(productToCreate.getSku(), "zarinpal")
                .a(DeviceUtils.identityTransformer())
                .b(ZarinpalStartConsumer.create(this))
                .a(ZarinpalErrorLogger.getInstance())
                .a(ZarinpalCompleteAction.create(this))
                .a(ZarinpalInvoiceConsumer.create(this), ZarinpalErrorConsumer.create(this));
        disposables.a(disposable);
    }

    void showZarinpalLoading(org.a.c_2 subscription) throws Exception {
        a().showInvoiceLoading();
    }

    static void logZarinpalInvoiceError(Throwable e1) throws Exception {
        d.a.a_2.a(e1, "failed creating zarinpal invoice");
    }

    void hideZarinpalLoading() throws Exception {
        a().hideInvoiceLoading();
    }

    void onZarinpalInvoiceCreated(com.google.gson.n response) throws Exception {
        // The response needs a "data" member holding "url" and "ussd". The url value is passed
        // first and the ussd value second.
        a().openZarinpalPayment(response.a("data").k().a("url").b(), response.a("data").k().a("ussd").b());
    }

    void onZarinpalInvoiceError(Throwable e1) throws Exception {
        // Logs here in addition to ZarinpalErrorLogger's message, and before the error is shown.
        d.a.a_2.a(e1);
        a().showZarinpalError();
    }

    public void verifyPurchase(Payment purchase) {
        // VerifiedPurchaseConsumer keeps the original Payment, so the success handler receives it
        // together with the server's UserSession.
        io.reactivex.b.b_2 disposable = paymentService.verifyMarketInvoice(purchase.getPaymentId(), purchase.getPaymentToken())
                .a(DeviceUtils.identityTransformer())
                .b(VerifyStartConsumer.create(this))
                .a(VerifyCompleteAction.create(this))
                .a(VerifyErrorLogger.getInstance())
                .a(VerifiedPurchaseConsumer.create(this, purchase), VerifyErrorConsumer.create(this));
        disposables.a(disposable);
    }

    void showVerifyLoading(org.a.c_2 subscription) throws Exception {
        a().showVerifyLoading();
    }

    void hideVerifyLoading() throws Exception {
        a().hideVerifyLoading();
    }

    static void logVerifyError(Throwable e1) throws Exception {
        d.a.a_2.a(e1, "failed verifying purchase");
    }

    void onPurchaseVerified(Payment purchase, UserSession session) throws Exception {
        // The stored user is replaced before the purchase success is shown.
        accountStore.updateUser(session.getData());
        a().showPurchaseSuccess(purchase);
        // This event logs the price times 10, while add-to-cart logs the raw price. For example, a
        // price of 5000 is logged as 5000 there and as 50000 here.
        Answers.getInstance().logPurchase(new PurchaseEvent()
                .putCurrency(Currency.getInstance("IRR"))
                .putItemId(purchase.getPaymentId())
                .putItemName(purchase.getProduct().getSku())
                .putSuccess(true)
                .putCustomAttribute("market", "cafebazaar")
                .putItemPrice(BigDecimal.valueOf(purchase.getProduct().getPrice() * 10)));
    }

    void onVerifyError(Throwable e1) throws Exception {
        a().showVerifyError();
    }
}
