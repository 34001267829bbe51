/*
 * Wraps a bound in-app billing service for one payment method. startSetup must complete before any
 * purchase or consume, since those call the service object that only the connection callback sets.
 * A purchase starts in launchPurchaseFlow, leaves the app for the store's screen, and finishes
 * when the activity hands the result to handleActivityResult, which checks the signature and calls
 * the saved listener. consumeAsync then runs on a worker thread and reports back on the main
 * thread. Only one operation may be in flight at a time, tracked under a lock, and dispose refuses
 * to run while one is.
 */
package ir.qualerix.stars.helpers.iab;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import ir.qualerix.stars.model.PaymentMethod;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * In-app billing (version 3) through the billing service of one payment method: it binds the
 * method's bind action in the method's package, buys and consumes in-app products, and accepts a
 * purchase only when its signature verifies with the method's public key.
 */
public class IabHelper {
    /**
     * Codes returned by the billing service: zero means success, and startSetup reports
     * unavailable (3) when no service could be bound.
     */
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    // IabHelper's own error codes
    static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    /**
     * These codes travel in IabResult just as the service's codes do, so a listener tells local
     * failures from store answers only by their value.
     */
    static final int IABHELPER_BAD_RESPONSE = -1002;
    static final int IABHELPER_VERIFICATION_FAILED = -1003;
    static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    static final int IABHELPER_USER_CANCELLED = -1005;
    static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    static final int IABHELPER_UNKNOWN_ERROR = -1008;

    /**
     * Sent with every service call as the billing API version the app uses.
     */
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";
    /**
     * Keys in the service's bundles and in the buy screen's result intent.
     */
    private static final String RESPONSE_CODE = "RESPONSE_CODE";
    private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
    private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

    /**
     * The application context, so the helper never holds an activity; dispose clears it.
     */
    private Context mContext;
    private final PaymentMethod mMethod;
    /**
     * Set by the connection callback and cleared on disconnect or dispose; every service call
     * reads it.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * True only when bindService succeeded, so dispose unbinds only a connection that exists.
     */
    private boolean mBound = false;
    /**
     * Once this is set, a late connection callback and a finishing consume no longer call their
     * listeners.
     */
    private boolean mDisposed = false;

    /**
     * Guards the two fields below, which both the main thread and the consume worker thread
     * change.
     */
    private final Object mAsyncInProgressLock = new Object();
    private boolean mAsyncInProgress = false;
    /**
     * Name of the running operation, kept only for the exception messages.
     */
    private String mAsyncOperation = "";

    /**
     * Saved by launchPurchaseFlow so that handleActivityResult can pick out its own result among
     * the activity's others.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context context, PaymentMethod method) {
        mContext = context.getApplicationContext();
        mMethod = method;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    /**
     * Binds the billing service and checks that it supports in-app billing version 3. Where the
     * method's package serves no such service, a service of this app that serves the same action
     * (a billing SDK carried by the app) is bound instead.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A connection that arrives after dispose is ignored, and no listener is called.
                if (mDisposed) return;
                mService = IInAppBillingService.Stub.asInterface(service);
                try {
                    // Support is checked for in-app items under this app's package name; any
                    // nonzero answer ends setup with that code.
                    int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    if (response != BILLING_RESPONSE_RESULT_OK) {
                        listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
                        return;
                    }
                } catch (RemoteException e) {
                    listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
                    return;
                }
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        };

        // For example, when the method's package serves the bind action, that package is bound;
        // when it serves none, the same action is looked up in this app's package; when that also
        // finds nothing, no bind is tried.
        PackageManager pm = mContext.getPackageManager();
        Intent serviceIntent = new Intent(mMethod.getBindAction());
        serviceIntent.setPackage(mMethod.getPackageName());
        if (pm.queryIntentServices(serviceIntent, 0).isEmpty()) {
            serviceIntent.setPackage(mContext.getPackageName());
        }
        if (!pm.queryIntentServices(serviceIntent, 0).isEmpty()) {
            // bindService only tells whether binding started; the setup result still arrives later
            // through onServiceConnected.
            mBound = mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        }
        // Reached when no service matched or binding was refused; the listener then hears
        // unavailable at once, and no connection callback follows.
        if (!mBound) {
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
        }
    }

    /**
     * Unbinds the billing service. Refused while a purchase or a consumption is in progress.
     */
    public void dispose() throws IabAsyncInProgressException {
        // The check holds the lock only for the test; unbinding happens outside it.
        synchronized (mAsyncInProgressLock) {
            if (mAsyncInProgress) {
                throw new IabAsyncInProgressException("Can't dispose because an async operation ("
                        + mAsyncOperation + ") is in progress.");
            }
        }
        if (mBound) {
            mContext.unbindService(mServiceConn);
            mBound = false;
        }
        // Every reference is dropped, so the helper keeps no context, connection or listener
        // alive.
        mDisposed = true;
        mContext = null;
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    /**
     * Starts the store's buy screen for an in-app product. The result arrives in the activity's
     * onActivityResult, which passes it to handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData)
            throws IabAsyncInProgressException {
        // Throws at once if another purchase or consume is running. From here every failure path
        // clears the flag, while success leaves it set until handleActivityResult.
        flagStartAsync("launchPurchaseFlow");
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
            // The code may be missing, which getResponseCode reads as OK.
            int response = getResponseCode(buyIntentBundle.get(RESPONSE_CODE));
            if (response != BILLING_RESPONSE_RESULT_OK) {
                flagEndAsync();
                listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
            // Saved before the screen starts, because its result arrives only through
            // onActivityResult, after this method has returned.
            mRequestCode = requestCode;
            mPurchaseListener = listener;
            // A fresh empty intent with no flags is passed.
            act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent."), null);
        } catch (RemoteException e) {
            flagEndAsync();
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Reads the result of the buy screen started with requestCode and tells the purchase listener.
     * A purchase whose signature does not verify with the method's key is refused.
     *
     * @return false when the result is not the purchase flow's, true when it was handled.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left to the caller; after dispose the listener is
        // null, so even a matching code is not handled.
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;
        flagEndAsync();

        IabResult result;
        Purchase purchase = null;
        if (data == null) {
            result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
        } else {
            // A result intent without extras gives a null code, which counts as OK.
            int responseCode = getResponseCode(data.getExtras() != null ? data.getExtras().get(RESPONSE_CODE) : null);
            String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
            String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

            // Worked cases: an OK result with an OK code leads to the data checks below; an OK
            // result with a nonzero code n reports n; a canceled screen reports -1005; any other
            // result code reports -1006.
            if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
                if (purchaseData == null || dataSignature == null) {
                    result = new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature");
                } else if (!verifyPurchase(mMethod.getPublicKey(), purchaseData, dataSignature)) {
                    result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
                } else {
                    try {
                        // Only a verified and parseable purchase reaches the listener; on every
                        // other path the listener gets null.
                        purchase = new Purchase(purchaseData);
                        result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
                    } catch (JSONException e) {
                        result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
                    }
                }
            } else if (resultCode == Activity.RESULT_OK) {
                result = new IabResult(responseCode, "Problem purchasing item.");
            } else if (resultCode == Activity.RESULT_CANCELED) {
                result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
            } else {
                result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
            }
        }
        mPurchaseListener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * Consumes the purchase on a background thread, so that it can be bought again, and tells the
     * listener on the main thread.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
            throws IabAsyncInProgressException {
        flagStartAsync("consume");
        // Bound to the main looper whatever the calling thread is, so the listener always runs on
        // the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                try {
                    // The blocking service call runs on this worker thread, off the main thread.
                    consume(purchase);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
                } catch (IabException e) {
                    result = e.getResponse();
                }
                // The flag is cleared before the listener is posted, so the listener may start
                // another operation at once.
                flagEndAsync();
                final IabResult consumeResult = result;
                // After dispose the result is dropped, and the listener never hears it.
                if (!mDisposed) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onConsumeFinished(purchase, consumeResult);
                        }
                    });
                }
            }
        }).start();
    }

    private void consume(Purchase purchase) throws IabException {
        try {
            // The purchase is identified to the service by its token, and the package name ties it
            // to this app.
            int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
            if (response != BILLING_RESPONSE_RESULT_OK) {
                throw new IabException(response, "Error consuming sku " + purchase.getSku());
            }
        } catch (RemoteException e) {
            // A remote failure becomes an IabException with the remote-exception code, which
            // consumeAsync turns into the listener's result.
            throw new IabException(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase.getSku(), e);
        }
    }

    /**
     * Checks the store's signature (SHA1withRSA) of the purchase JSON with the base64 X.509 public
     * key of the payment method.
     */
    static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
        // The key is decoded from base64 and read as an X.509 public key; the signature is decoded
        // from base64 and checked over the UTF-8 bytes of the JSON.
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * A missing response code means OK; the service may send it as an int or a long.
     */
    private static int getResponseCode(Object code) {
        if (code == null) return BILLING_RESPONSE_RESULT_OK;
        // For example, an Integer 0 and a Long 0L both give 0, while a String code gives -1002.
        if (code instanceof Number) return ((Number) code).intValue();
        return IABHELPER_BAD_RESPONSE;
    }

    /**
     * The test and the set happen under one lock, so two threads cannot both start an operation.
     */
    private void flagStartAsync(String operation) throws IabAsyncInProgressException {
        synchronized (mAsyncInProgressLock) {
            if (mAsyncInProgress) {
                throw new IabAsyncInProgressException("Can't start async operation (" + operation
                        + ") because another async operation (" + mAsyncOperation + ") is in progress.");
            }
            mAsyncOperation = operation;
            mAsyncInProgress = true;
        }
    }

    private void flagEndAsync() {
        synchronized (mAsyncInProgressLock) {
            mAsyncOperation = "";
            mAsyncInProgress = false;
        }
    }
}
