/*
 * Stand-in for a store app's in-app billing service (version 3), as the store's app serves it for
 * its bind action (Cafe Bazaar, IranApps, Myket, Google Play); not the store itself. Its buy screen
 * ends cancelled (unpaid) unless a test's own call sets the purchase paid; a paid purchase is
 * signed with this stand-in's own key, never a store's, so the stores' keys in the app refuse it.
 */
package stubs.store;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

/**
 * The billing service of one store package, for its bind action. The host hands it in for
 * bindIntent() and delivers the buy screen's result (buyResultCode, buyResultData) to the activity
 * that started the buy intent.
 */
public class StoreBillingService extends IInAppBillingService.Stub {
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private final Context context;
    private final String packageName;
    private final String bindAction;
    private String sku;
    private String payload;
    private boolean paid;
    private int consumed;

    public StoreBillingService(Context context, String packageName, String bindAction) {
        this.context = context;
        this.packageName = packageName;
        this.bindAction = bindAction;
    }

    /** The intent that binds this service: the store's bind action in the store's package. */
    public Intent bindIntent() {
        return new Intent(bindAction).setPackage(packageName);
    }

    /** The service's component in the store's package. */
    public ComponentName component() {
        return new ComponentName(packageName, packageName + ".BillingService");
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && "inapp".equals(type)
                ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        return new Bundle();
    }

    /** Remembers the sku and payload and answers with the store's buy screen. */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
        this.sku = sku;
        this.payload = payload;
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
        reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                new Intent(this.packageName + ".BUY").setPackage(this.packageName), PendingIntent.FLAG_IMMUTABLE));
        return reply;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
        return new Bundle();
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        consumed++;
        return BILLING_RESPONSE_RESULT_OK;
    }

    /** For a test's own call only: whether the purchases that follow are paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public String sku() {
        return sku;
    }

    public String payload() {
        return payload;
    }

    public int consumed() {
        return consumed;
    }

    /** The order id that a paid purchase of the last buy intent carries. */
    public String orderId() {
        return "STORE." + payload;
    }

    /** The buy screen's result code: cancelled unless the purchase was set paid. */
    public int buyResultCode() {
        return paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
    }

    /** The buy screen's result: for a paid purchase, its data signed with this stand-in's own key. */
    public Intent buyResultData() throws JSONException, GeneralSecurityException {
        if (!paid) {
            return new Intent();
        }
        String purchase = new JSONObject().put("orderId", orderId()).put("productId", sku)
                .put("purchaseToken", "token-" + payload).put("developerPayload", payload).toString();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(generator.generateKeyPair().getPrivate());
        signer.update(purchase.getBytes(StandardCharsets.UTF_8));
        return new Intent().putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK)
                .putExtra("INAPP_PURCHASE_DATA", purchase)
                .putExtra("INAPP_DATA_SIGNATURE", Base64.getEncoder().encodeToString(signer.sign()));
    }
}
