package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.model.Payment;
import ir.qualerix.stars.model.Product;

import java.util.List;

/**
 * Market screen: the product list, the invoice and verify dialogs, the store purchase and the
 * Zarinpal gate.
 */
public interface MarketView extends com.hannesdorfmann.mosby3.mvp.MvpView {
    void showProgress();

    void hideProgress();

    void showProducts(List<Product> products);

    void showProductsError();

    void showInvoiceDialog();

    void hideInvoiceDialog();

    void startPurchase(Payment payment);

    void showInvoiceError();

    void showGateDialog(String webLink, String ussdCode);

    void showMarketInvoiceError();

    void showVerifyDialog();

    void hideVerifyDialog();

    void showPurchaseVerified(Payment payment);

    void showVerifyError();
}
