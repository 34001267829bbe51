/*
 * Runs a dialog-style activity that takes the user through buying one item. It loads the item's
 * details, asks for a mobile number and an SMS code when no auth token is stored, then creates and
 * pays an invoice and reports a result to the caller. The string field state picks which views
 * showState reveals and what the OK button does. Each step runs one ResultTask subclass held in
 * task, cancelling the previous one first. Task callbacks store their responses in fields
 * (purchase, response, userInfo, verifyResponse) that later states read, so the states must be
 * entered in order. A broadcast receiver can fill in and submit the SMS code.
 */
package net.melsafen.jhub.jstore.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.melsafen.jhub.SdkApplication;
import net.melsafen.jhub.model.TokenResponse;
import net.melsafen.jhub.model.SkuDetailsResponse;
import net.melsafen.jhub.model.LongValueResponse;
import net.melsafen.jhub.model.StringPairResponse;
import net.melsafen.jhub.model.NamePairResponse;
import net.melsafen.jhub.model.BaseResponse;
import net.melsafen.jhub.resources.R;
import net.melsafen.jhub.api.ApiService;
import net.melsafen.jhub.session.AuthPrefs;
import net.melsafen.jhub.session.DialogHelper;
import net.melsafen.jhub.session.PrefsStore;
import net.melsafen.jhub.session.ResultTask;
import net.melsafen.jhub.session.UiUtils;
import net.melsafen.device.DeviceInfo;

/**
 * Shows an in-app billing dialog.
 */
public class InAppFacadeActivity extends Activity implements RetryListener {

    // States of the purchase flow shown by this dialog.
    private static final String STATE_INTRO = "STATE_INTRO";
    /**
     * The flow starts at STATE_INTRO. It moves to STATE_INSERT_TELL when no auth token is stored,
     * or to STATE_VERIFY when one is. From STATE_INSERT_TELL it moves to one of the two
     * STATE_INSERT_VERIFY variants, depending on whether registerSign returned a token.
     */
    private static final String STATE_INSERT_TELL = "STATE_INSERT_TELL";
    private static final String STATE_INSERT_VERIFY = "STATE_INSERT_VERIFY";
    private static final String STATE_VERIFY = "STATE_VERIFY";
    private static final String STATE_INSERT_VERIFY_USER = "STATE_INSERT_VERIFY_USER";

    /**
     * Never null after onCreate, which matters because both switch statements on it would throw on
     * a null String.
     */
    private String state;

    /**
     * Holds the one task started by the most recent step. Every loader cancels it before replacing
     * it, and onBackPressed cancels it too.
     */
    protected ResultTask<Void, Void, ? extends BaseResponse> task;

    /**
     * Built from the host package name, so the action is unique per app. UserInfoTask registers
     * verifyCodeReceiver with a filter for exactly this action.
     */
    public static String getVerifyCodeAction() {
        return SdkApplication.getContext().getPackageName() + ".set_mtn_verify_code";
    }

    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so its registration
     * follows the activity's foreground lifetime.
     */
    private BillingObserver billingObserver;

    private Button okButton;
    private View contentLayout, tellLayout, userLayout, verifyLayout, buyVerifyLayout;
    private TextView titleView, producerView, amountView, verifyLabel, buyVerifyLabel, userNameView;
    private EditText tellInput, verifyInput;

    private String sku;
    private String developerPayload;
    private String productType;
    private String packageName;

    /**
     * Set by PurchaseInfoTask and PurchaseTask, and set back to null before each of them runs.
     * showState, MtnPaymentTask and finishWithResult read it.
     */
    private SkuDetailsResponse purchase;
    /**
     * Holds the ConfigTask response only when its message is non-empty. showState uses that
     * message to prefill the number field.
     */
    private BaseResponse response;
    /**
     * Set by UserInfoTask. VerifyCodeTask later sends its token, so the code step needs a
     * successful number step first.
     */
    private TokenResponse userInfo;
    /**
     * Set only by StatusTask and read by STATE_VERIFY in showState. The same-named parameter in
     * VerifyCodeTask does not touch this field.
     */
    private NamePairResponse verifyResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        billingObserver = new BillingObserver(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inapp_activity);
        adjustDialogWidth();

        // Each extra is read only if present. A missing one leaves its field null, and that null
        // is passed unchanged to queryInApp, or to makeFactor for developerPayload.
        if(getIntent().hasExtra("sku")) sku = getIntent().getExtras().getString("sku");
        if(getIntent().hasExtra("developerPayload")) developerPayload = getIntent().getExtras().getString("developerPayload");
        if(getIntent().hasExtra("type")) productType = getIntent().getExtras().getString("type");
        if(getIntent().hasExtra("packageName")) packageName = getIntent().getExtras().getString("packageName");

        okButton = (Button) findViewById(R.id.buttonOk);
        okButton.setOnClickListener(okClickListener);

        contentLayout = findViewById(R.id.linearContent);

        tellLayout = findViewById(R.id.linearTell);
        userLayout = findViewById(R.id.linearUser);
        verifyLayout = findViewById(R.id.linearVerify);
        buyVerifyLayout = findViewById(R.id.linearBuyVerify);

        titleView = (TextView) findViewById(R.id.contentTitle);
        producerView = (TextView) findViewById(R.id.contentProducer);
        amountView = (TextView) findViewById(R.id.contentAmount);
        verifyLabel = (TextView) findViewById(R.id.verifyTextView);
        buyVerifyLabel = (TextView) findViewById(R.id.verifyBuyTextView);
        userNameView = (TextView) findViewById(R.id.userNameTextView);

        tellInput = (EditText) findViewById(R.id.tellEditText);
        verifyInput = (EditText) findViewById(R.id.verifyEditText);

        // STATE_INTRO hides the OK button and the content. The first network load does not start
        // here but in onResume through resumeState, after the observer is registered.
        state = STATE_INTRO;
        showState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        billingObserver.register(this);
        // Resuming in any state other than STATE_INTRO only clears the error and the spinner, so
        // returning to the activity mid-flow keeps the form already shown.
        resumeState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        billingObserver.unregister(this);
    }

    // We want the dialog to take up a fraction of the size of the screen.
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustDialogWidth();
    }

    /**
     * The container's width is recomputed on every configuration change. Tablets get a fixed
     * dimension resource. Phones get a share of the screen width, truncated by the int cast: a
     * 1080 px portrait width gives 864, and a 2340 px landscape width gives 1216 (from 1216.8).
     */
    private void adjustDialogWidth() {
        Display screen = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        // Orientation is decided by comparing the display's raw width and height, not by the
        // Configuration passed in.
        boolean isLandscape = screen.getWidth() > screen.getHeight();
        final RelativeLayout mGrayContainer = (RelativeLayout) findViewById(R.id.linearRoot);
        ViewGroup.LayoutParams lp = mGrayContainer.getLayoutParams();
        if (UiUtils.isTablet(this)) {
            lp.width = (int) getResources().getDimension(R.dimen.activity_dialog_width);
        } else {
            if (isLandscape)
                lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.52);
            else
                lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        }
        mGrayContainer.setLayoutParams(lp);
    }

    /**
     * super.onBackPressed is not called, so back always leaves through finishWithResult, which
     * sets a result before finishing.
     */
    @Override
    public void onBackPressed() {
        if (task != null)
            task.cancel(true);

        // The receiver may not be registered at this point, and unregisterReceiver throws in that
        // case. The catch lets back proceed regardless.
        try {
            unregisterReceiver(verifyCodeReceiver);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        finishWithResult();
    }

    private View.OnClickListener okClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // STATE_INTRO has no case, so a click in that state does nothing. The button is also
            // invisible then.
            switch (state) {
                case STATE_INSERT_TELL:
                    submitTell();
                    break;
                case STATE_INSERT_VERIFY:
                // Both verify variants submit the same way. They differ only in whether showState
                // adds the user row.
                case STATE_INSERT_VERIFY_USER:
                    submitVerify();
                    break;
                case STATE_VERIFY:
                    startMtnPayment();
                    break;
            }
        }
    };

    /* Updates the user interface to reflect the current state. */
    private void showState() {
        // Each case mostly turns views on. Views made visible by an earlier state stay visible
        // unless a later case hides them, as STATE_VERIFY does for the number, user and code rows.
        switch (state) {
            case STATE_INTRO:
                okButton.setVisibility(View.INVISIBLE);
                contentLayout.setVisibility(View.INVISIBLE);
                break;
            case STATE_INSERT_TELL:
                okButton.setVisibility(View.VISIBLE);

                // For a subscription the title is built from parts. For example, type
                // "Subscription_Month", auto-renewing true and sku "X" give the subscription
                // string, the month label, "X", then the with and renewable strings.
                // isAutoRenewing is null-checked before unboxing. Any other type shows only the
                // sku.
                if (purchase.getType() != null &&
                        (purchase.getType().equals("Subscription_Day") ||
                                purchase.getType().equals("Subscription_Week") ||
                                purchase.getType().equals("Subscription_Month") ||
                                purchase.getType().equals("Subscription_Year"))) {
                    titleView.setText(DeviceInfo.shiftDigits(getString(R.string.subscription)) + " " + getSubscriptionLabel(purchase.getType()) + " " + purchase.getSku() + (purchase.isAutoRenewing() != null && purchase.isAutoRenewing() ? " " + getString(R.string.with) + " " + getString(R.string.renewable) : ""));
                } else {
                    titleView.setText(purchase.getSku());
                }
                producerView.setText(purchase.getCurrency());
                amountView.setText(DeviceInfo.shiftDigits(UiUtils.formatPrice(purchase.getAmount())));

                contentLayout.setVisibility(View.VISIBLE);
                tellLayout.setVisibility(View.VISIBLE);
                // When ConfigTask returned a message, it prefills the number. Otherwise the empty
                // field takes focus. The cursor is then moved to the end of whatever text is
                // there.
                if (response != null) {
                    tellInput.setText(response.getMessage());
                } else {
                    tellInput.requestFocus();
                }
                tellInput.setSelection(tellInput.getText().length());
                // A failure to show the soft keyboard is ignored, so the form still appears.
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(tellInput, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception ex) {
                }
                break;
            // There is no break here: this case adds the user row showing the token text, then
            // falls through to the shared verify-layout steps below.
            case STATE_INSERT_VERIFY_USER:
                userNameView.setText(userInfo.getToken());
                userLayout.setVisibility(View.VISIBLE);
            case STATE_INSERT_VERIFY:
                tellLayout.setVisibility(View.GONE);
                // The label echoes the number as typed, with digits passed through shiftDigits.
                verifyLabel.setText(DeviceInfo.shiftDigits(tellInput.getText().toString()));
                verifyLayout.setVisibility(View.VISIBLE);

                verifyInput.requestFocus();
                try {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(verifyInput, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception ex) {
                }
                break;
            // Reached only through StatusTask, so verifyResponse is non-null here. Its name fills
            // the user row, and its value goes into the payment confirmation label.
            case STATE_VERIFY:
                tellLayout.setVisibility(View.GONE);
                userLayout.setVisibility(View.GONE);
                verifyLayout.setVisibility(View.GONE);

                okButton.setVisibility(View.VISIBLE);

                if (purchase.getType() != null &&
                        (purchase.getType().equals("Subscription_Day") ||
                                purchase.getType().equals("Subscription_Week") ||
                                purchase.getType().equals("Subscription_Month") ||
                                purchase.getType().equals("Subscription_Year"))) {
                    titleView.setText(DeviceInfo.shiftDigits(getString(R.string.subscription)) + " " + getSubscriptionLabel(purchase.getType()) + " " + purchase.getSku() + (purchase.isAutoRenewing() != null && purchase.isAutoRenewing() ? " " + getString(R.string.with) + " " + getString(R.string.renewable) : ""));
                } else {
                    titleView.setText(purchase.getSku());
                }
                producerView.setText(purchase.getCurrency());
                amountView.setText(DeviceInfo.shiftDigits(UiUtils.formatPrice(purchase.getAmount())));
                contentLayout.setVisibility(View.VISIBLE);

                userNameView.setText(verifyResponse.getName());
                userLayout.setVisibility(View.VISIBLE);

                buyVerifyLabel.setText(getString(R.string.pay_by_mtn) + " " + DeviceInfo.shiftDigits(verifyResponse.getValue()) + " " + getString(R.string.do_pay));
                buyVerifyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Called on every resume and on retry. Only STATE_INTRO triggers a load.
     */
    private void resumeState() {
        showError(null);
        setLoading(false);
        switch (state) {
            case STATE_INTRO:
                loadPurchase();
                break;
        }
    }

    /**
     * Clearing purchase first means that finishWithResult, if called during the fetch, reports
     * failure rather than using stale data.
     */
    private void loadPurchase() {
        showError(null);
        if (task != null) task.cancel(true);
        purchase = null;
        task = new PurchaseInfoTask();
        task.execute();
    }

    /**
     * Both ConfigTask outcomes lead to STATE_INSERT_TELL. A failure only means the number field is
     * not prefilled.
     */
    private void loadConfig() {
        showError(null);
        if (task != null) task.cancel(true);
        task = new ConfigTask();
        task.execute();
    }

    /**
     * Used when a token is already stored. StatusTask's account data moves the flow straight to
     * STATE_VERIFY.
     */
    private void loadVerifyState() {
        showError(null);
        if (task != null) task.cancel(true);
        task = new StatusTask();
        task.execute();
    }

    /**
     * The number is trimmed before checking and before sending. An empty field gives the mandatory
     * message, and a malformed number gives the invalid-number message. At most one error is
     * collected here.
     */
    private void submitTell() {
        showError(null);

        final List<String> errors = new ArrayList<String>();
        if (TextUtils.isEmpty(tellInput.getText())) {
            errors.add(getString(R.string.mobile_no) + " " + getString(R.string._is_mandatory));
        } else if (!UiUtils.isMobileNumber(tellInput.getText().toString().trim())) {
            errors.add(getString(R.string.msg_invalid_mobile_no));
        }

        if (errors.size() > 0) {
            showErrors(errors);
        } else {
            // The keyboard is hidden before the request so the spinner and any error text are
            // visible.
            UiUtils.hideKeyboard(getWindow().getDecorView());

            if (task != null) task.cancel(true);
            task = new UserInfoTask(tellInput.getText().toString().trim());
            task.execute();
        }
    }

    /**
     * The receiver is unregistered first, so once a code is submitted, by hand or from a
     * broadcast, later broadcasts do not submit again.
     */
    private void submitVerify() {
        try {
            unregisterReceiver(verifyCodeReceiver);
        } catch (Throwable th) {
            th.printStackTrace();
        }

        showError(null);

        final List<String> errors = new ArrayList<String>();
        // A code shorter than four characters is rejected: "123" fails and "1234" passes.
        if (TextUtils.isEmpty(verifyInput.getText())) {
            errors.add(getString(R.string.mtn_verify_code) + " " + getString(R.string._is_mandatory));
        } else if (verifyInput.getText().length() < 4) {
            errors.add(getString(R.string.mtn_verify_code) + " " + getString(R.string._must_be_4_letters_at_least));
        }

        if (errors.size() > 0) {
            showErrors(errors);
        } else {
            UiUtils.hideKeyboard(getWindow().getDecorView());

            if (task != null) task.cancel(true);
            // VerifyCodeTask also reads userInfo's token at run time, which UserInfoTask must
            // already have set.
            task = new VerifyCodeTask(tellInput.getText().toString(), verifyInput.getText().toString().trim());
            task.execute();
        }
    }

    /**
     * Runs after sign-in saves a new token. The purchase is refetched with that token, and
     * PurchaseTask goes straight to payment instead of showing STATE_VERIFY.
     */
    private void reloadPurchase() {
        showError(null);
        if (task != null) task.cancel(true);
        purchase = null;
        task = new PurchaseTask();
        task.execute();
    }

    /**
     * Requires purchase to be set, because MtnPaymentTask reads its version. It is called from a
     * STATE_VERIFY click or from PurchaseTask.
     */
    private void startMtnPayment() {
        showError(null);
        if (task != null) task.cancel(true);
        task = new MtnPaymentTask();
        task.execute();
    }

    /**
     * The content id is the value returned by MtnPaymentTask.
     */
    private void loadContent(Long contentId) {
        showError(null);
        if (task != null) task.cancel(true);
        task = new ContentTask(contentId);
        task.execute();
    }

    /**
     * A null return means no stored sign-in, which sends PurchaseInfoTask to the number-entry
     * path.
     */
    private String getAccountToken() {
        String token = AuthPrefs.getAuthToken();
        return token;
    }

    /**
     * RESULT_OK with RESPONSE_CODE 0 is set only when purchase is loaded and isFree is true. In
     * that case the price goes into INAPP_PURCHASE_DATA and the title into INAPP_DATA_SIGNATURE.
     * Every other case, including a null purchase, returns RESULT_CANCELED with code 1.
     */
    private void finishWithResult() {
        Intent result = new Intent();
        if (purchase != null && purchase.isFree() != null && purchase.isFree()) {
            result.putExtra("RESPONSE_CODE", 0);
            result.putExtra("INAPP_PURCHASE_DATA", purchase.getPrice());
            result.putExtra("INAPP_DATA_SIGNATURE", purchase.getTitle());
            setResult(Activity.RESULT_OK, result);
        } else { // failure
            result.putExtra("RESPONSE_CODE", 1);
            setResult(Activity.RESULT_CANCELED, result);
        }
        finish();
    }

    /**
     * Only the first message is shown; the rest are dropped.
     */
    private void showErrors(List<String> errors) {
        if (errors != null && errors.size() > 0)
            showError(errors.get(0));
    }

    /**
     * The argument is display text, not a resource id. Null hides and clears the error view. Any
     * other value shows it and scrolls the form to the top so the message is in view.
     */
    private void showError(String errorStringId) {
        TextView tv = (TextView) findViewById(R.id.textError);
        tv.setVisibility(errorStringId != null ? View.VISIBLE : View.GONE);
        tv.setText(errorStringId != null ? errorStringId : "");
        if (errorStringId != null) {
            final ScrollView scrollview = ((ScrollView) findViewById(R.id.login_scroller));
            scrollview.scrollTo(0, 0);
        }
    }

    /**
     * The OK button is disabled while a request runs, so repeated clicks cannot start overlapping
     * steps.
     */
    private void setLoading(boolean b) {
        okButton.setEnabled(!b);
        findViewById(R.id.progressOnscreen).setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * An unknown type returns an empty string. A null type would throw in the switch, so both
     * callers check for null first.
     */
    private String getSubscriptionLabel(String type) {
        switch (type) {
            case "Subscription_Day":
                return getString(R.string.Subscription_Day);
            case "Subscription_Week":
                return getString(R.string.Subscription_Week);
            case "Subscription_Month":
                return getString(R.string.Subscription_Month);
            case "Subscription_Year":
                return getString(R.string.Subscription_Year);
        }
        return "";
    }

    /**
     * This is the first load of the flow. Its result decides between finishing at once, asking for
     * a number, or loading the account, depending on the free flag and the stored token.
     */
    private class PurchaseInfoTask extends ResultTask {
        protected SkuDetailsResponse fetchPurchase(Void... params) {
            return ApiService.getInstance().queryInApp(getAccountToken(), sku, productType, packageName);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPurchase((Void[]) params);
        }

        protected void onPurchaseLoaded(SkuDetailsResponse purchaseResponse) {
            // Every callback in the tasks returns early once the activity is finishing, so late
            // results do not touch views or start new tasks.
            if (isFinishing()) return;
            setLoading(false);
            purchase = purchaseResponse;
            if (purchase.isFree()) {
                finishWithResult();
            } else {
                // purchase required
                if (getAccountToken() == null) {
                    // With no token, the flow goes to number entry by way of the msisdn lookup.
                    loadConfig();
                } else {
                    loadVerifyState();
                }
            }
        }

        @Override
        protected void onResult(BaseResponse response) {
            onPurchaseLoaded((SkuDetailsResponse) response);
        }

        protected void onPurchaseError(SkuDetailsResponse purchaseResponse) {
            if (isFinishing()) return;
            setLoading(false);
            // Response codes are compared after subtracting 250: 254 gives 4 (invalid buy id), 255
            // gives 5 (developer error), 253 gives 3 (billing unavailable). Anything else falls
            // back to UiUtils.getErrorMessage.
            if(purchaseResponse.getResponseCode() - 250 == 4) {
                showError(getString(R.string.invalid_buy_id));
            } else if(purchaseResponse.getResponseCode() - 250 == 5) {
                showError(getString(R.string.developer_error));
            } else if(purchaseResponse.getResponseCode() - 250 == 3) {
                showError(getString(R.string.billing_unavailable));
            } else {
                showError(UiUtils.getErrorMessage(InAppFacadeActivity.this, purchaseResponse));
            }
        }

        @Override
        protected void onError(BaseResponse response) {
            onPurchaseError((SkuDetailsResponse) response);
        }

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Fetches the msisdn response whose message may prefill the number field.
     */
    private class ConfigTask extends ResultTask {
        protected BaseResponse fetchPurchase(Void... params) {
            return ApiService.getInstance().fetchMsisdn();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPurchase((Void[]) params);
        }

        @Override
        protected void onResult(BaseResponse response) {
            if (isFinishing()) return;
            // Only a non-empty message is kept. Anything else stores null, so showState focuses an
            // empty field instead.
            if (response != null && response.getMessage() != null && !response.getMessage().isEmpty()) {
                InAppFacadeActivity.this.response = response;
            } else {
                InAppFacadeActivity.this.response = null;
            }
            setLoading(false);
            state = STATE_INSERT_TELL;
            showState();
        }

        @Override
        protected void onError(BaseResponse response) {
            if (isFinishing()) return;
            setLoading(false);
            state = STATE_INSERT_TELL;
            showState();
        }

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Looks up the signed-in account with the stored token, supplying the name and value shown in
     * STATE_VERIFY.
     */
    private class StatusTask extends ResultTask {
        protected NamePairResponse fetchPurchase(Void... params) {
            return ApiService.getInstance().queryAccount(getAccountToken());
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPurchase((Void[]) params);
        }

        protected void onPurchaseLoaded(NamePairResponse statusResponse) {
            if (isFinishing()) return;
            setLoading(false);

            verifyResponse = statusResponse;
            state = STATE_VERIFY;
            showState();
        }

        @Override
        protected void onResult(BaseResponse response) {
            onPurchaseLoaded((NamePairResponse) response);
        }

        protected void onPurchaseError(NamePairResponse purchaseResponse) {
            if (isFinishing()) return;
            setLoading(false);
            showError(UiUtils.getErrorMessage(InAppFacadeActivity.this, purchaseResponse));
        }

        @Override
        protected void onError(BaseResponse response) {
            onPurchaseError((NamePairResponse) response);
        }

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Sends the entered number to registerSign. Its onPreExecute arms the SMS code receiver before
     * the request goes out.
     */
    private class UserInfoTask extends ResultTask {

        private String mobileNo;

        public UserInfoTask(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        protected TokenResponse fetchUserInfo(Void... params) {
            return ApiService.getInstance().registerSign(mobileNo);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchUserInfo((Void[]) params);
        }

        protected void onUserInfo(TokenResponse info) {
            if (isFinishing()) return;
            setLoading(false);

            userInfo = info;
            // A null token leads to the plain code form. A non-null token leads to the variant
            // that also shows the user row.
            if (userInfo.getToken() == null) {
                state = STATE_INSERT_VERIFY;
            } else {
                state = STATE_INSERT_VERIFY_USER;
            }
            showState();
        }

        @Override
        protected void onResult(BaseResponse response) {
            onUserInfo((TokenResponse) response);
        }

        /**
         * On failure no code is expected, so the receiver is dropped before the error is shown.
         */
        protected void onUserInfoError(TokenResponse info) {
            if (isFinishing()) return;
            try {
                unregisterReceiver(verifyCodeReceiver);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            setLoading(false);
            showError(UiUtils.getErrorMessage(InAppFacadeActivity.this, info));
        }

        @Override
        protected void onError(BaseResponse response) {
            onUserInfoError((TokenResponse) response);
        }

        @Override
        protected void onPreExecute() {
            // Records in preferences when the wait for the SMS began, under the key shown.
            PrefsStore.putLong(InAppFacadeActivity.this, "PREFS_WAITING_FOR_SMS_TIMESTAMP", System.currentTimeMillis());

            // Unregistering first keeps the receiver from being registered twice when the number
            // is resubmitted. The catch covers the first time, when it is not yet registered.
            try {
                unregisterReceiver(verifyCodeReceiver);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // From API 33 the NOT_EXPORTED flag limits the receiver to broadcasts sent from within
            // this app.
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(verifyCodeReceiver, new IntentFilter(getVerifyCodeAction()), Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(verifyCodeReceiver, new IntentFilter(getVerifyCodeAction()));
            }
            setLoading(true);
        }
    }

    /**
     * Sends the number, the token from registerSign and the entered code. Success stores
     * credentials and moves on to payment.
     */
    private class VerifyCodeTask extends ResultTask {

        private String mobileNo;
        private String verifyCode;

        public VerifyCodeTask(String mobileNo, String verifyCode) {
            this.mobileNo = mobileNo;
            this.verifyCode = verifyCode;
        }

        protected StringPairResponse sendVerifyCode(Void... params) {
            return ApiService.getInstance().verifySign(mobileNo, userInfo.getToken(), verifyCode);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return sendVerifyCode((Void[]) params);
        }

        protected void onVerified(StringPairResponse verifyResponse) {
            if (isFinishing()) return;
            // Credentials are saved before reloading, so getAccountToken returns the new token in
            // PurchaseTask. Note the argument order: second, then first.
            AuthPrefs.saveAuth(verifyResponse.getSecond(), verifyResponse.getFirst());
            setLoading(false);

            reloadPurchase();
        }

        @Override
        protected void onResult(BaseResponse response) {
            onVerified((StringPairResponse) response);
        }

        protected void onVerifyError(StringPairResponse verifyResponse) {
            if (isFinishing()) return;
            setLoading(false);
            showError(UiUtils.getErrorMessage(InAppFacadeActivity.this, verifyResponse));
        }

        @Override
        protected void onError(BaseResponse response) {
            onVerifyError((StringPairResponse) response);
        }

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Same query as PurchaseInfoTask. A paid item goes straight to payment here, without another
     * confirmation screen.
     */
    private class PurchaseTask extends ResultTask {
        protected SkuDetailsResponse fetchPurchase(Void... params) {
            return ApiService.getInstance().queryInApp(getAccountToken(), sku, productType, packageName);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPurchase((Void[]) params);
        }

        protected void onPurchaseLoaded(SkuDetailsResponse purchaseResponse) {
            if (isFinishing()) return;
            setLoading(false);

            purchase = purchaseResponse;
            if (purchase.isFree()) {
                finishWithResult();
            } else {
                startMtnPayment();
            }
        }

        @Override
        protected void onResult(BaseResponse response) {
            onPurchaseLoaded((SkuDetailsResponse) response);
        }

        protected void onPurchaseError(SkuDetailsResponse purchaseResponse) {
            if (isFinishing()) return;
            setLoading(false);
            showError(UiUtils.getErrorMessage(InAppFacadeActivity.this, purchaseResponse));
        }

        @Override
        protected void onError(BaseResponse response) {
            onPurchaseError((SkuDetailsResponse) response);
        }

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Creates the invoice for the loaded purchase's version with the fixed "CONTENT" and "MTN"
     * arguments and the caller's developer payload.
     */
    private class MtnPaymentTask extends ResultTask {
        protected LongValueResponse fetchPayment(Void... params) {
            return ApiService.getInstance().makeFactor(getAccountToken(), purchase.getVersion(), "CONTENT", "MTN", developerPayload);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchPayment((Void[]) params);
        }

        protected void onPaymentResult(LongValueResponse paymentResponse) {
            if (isFinishing()) return;
            setLoading(false);

            // The returned id becomes the content id paid for in ContentTask.
            loadContent(paymentResponse.getValue());
        }

        @Override
        protected void onResult(BaseResponse response) {
            onPaymentResult((LongValueResponse) response);
        }

        protected void onPaymentError(LongValueResponse paymentResponse) {
            if (isFinishing()) return;
            setLoading(false);
            showError(UiUtils.getErrorMessage(InAppFacadeActivity.this, paymentResponse));
        }

        @Override
        protected void onError(BaseResponse response) {
            onPaymentError((LongValueResponse) response);
        }

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * Pays the invoice and reports the outcome in a dialog whose dismissal decides what happens
     * next.
     */
    private class ContentTask extends ResultTask {
        private Long contentId;

        public ContentTask(Long contentId) {
            this.contentId = contentId;
        }

        protected BaseResponse fetchContent(Void... params) {
            return ApiService.getInstance().payByMtn(getAccountToken(), contentId, "CONTENT");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchContent((Void[]) params);
        }

        @Override
        protected void onResult(BaseResponse response) {
            if (isFinishing()) return;
            setLoading(false);

            // A non-empty server message is shown; otherwise the generic done text is used.
            DialogHelper.show(InAppFacadeActivity.this,
                    getString(R.string.success),
                    response.getMessage() != null && response.getMessage().length() > 0 ? response.getMessage() : getString(R.string.buy_done),
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // After success the purchase is loaded again. If it is now free,
                            // PurchaseInfoTask finishes with RESULT_OK; otherwise the flow
                            // branches again from that load.
                            loadPurchase();
                        }
                    });
        }

        @Override
        protected void onError(BaseResponse response) {
            // The error text prefers the server message and falls back to UiUtils.getErrorMessage.
            DialogHelper.show(InAppFacadeActivity.this,
                    getString(R.string.fail),
                    response.getMessage() != null && response.getMessage().length() > 0 ? response.getMessage() : (UiUtils.getErrorMessage(InAppFacadeActivity.this, response)),
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Dismissing the failure dialog ends the activity. The result is
                            // cancelled unless the loaded purchase is free.
                            finishWithResult();
                        }
                    });
        }

        @Override
        protected void onPreExecute() {
            setLoading(true);
        }
    }

    /**
     * A retry reruns resumeState, which reloads only when the flow is still in STATE_INTRO.
     */
    @Override
    public void onRetry() {
        resumeState();
    }

    /**
     * Registered only while a code is awaited, from UserInfoTask's onPreExecute until
     * submitVerify, a number error or back.
     */
    private BroadcastReceiver verifyCodeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String verify_code = bundle.getString("verifyCode");
                verifyInput.setText(verify_code);
                // submitVerify unregisters this receiver first, so each registration handles at
                // most one broadcast that carries extras.
                submitVerify();
            }
        }
    };
}
