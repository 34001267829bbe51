/*
 * Handles login and profile updates for a status view through the injected UserService. It
 * exchanges a Digits session for a UserSession, renames the user, sends the messaging token and
 * reloads the profile. Each request is a reactive chain whose hooks are small consumer objects
 * that call back into package-private methods here. Results update the shared session, and some
 * are also written to preferences as Gson JSON under the keys "user" and "fcm_topics". detachView
 * cancels the chains held in the CompositeDisposable; saveFcmToken's chain is not among them.
 */
package ir.qualerix.stars.mvp.presenters;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import ir.qualerix.stars.App;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.views.StatusView;

import org.reactivestreams.Subscription;

import java.util.Map;

public class ProfilePresenter extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<StatusView> {

    /**
     * Holds the Disposables of the login, name-update and profile-load chains so detachView can
     * cancel them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * These fields are package-private so the API component's injection can assign them during
     * construction; they are null before that.
     */
    UserService userService;
    UserSession session;
    Gson gson;

    public ProfilePresenter(Context context) {
        App.getInstance(context).getApiComponent().inject(this);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Disposing before super.detachView lets doFinally hooks that run on cancellation still
        // reach the view through getView.
        disposables.dispose();
        super.detachView(retainInstance);
    }

    /**
     * Signs the Digits auth token with the app's Twitter auth config, producing OAuth echo headers
     * for credential verification, then sends those headers through authDigits.
     */
    public void loginWithDigits(com.digits.sdk.android.DigitsSession authResult) {
        com.twitter.sdk.android.core.TwitterAuthConfig session = com.twitter.sdk.android.core.TwitterCore.getInstance().getAuthConfig();
        com.twitter.sdk.android.core.TwitterAuthToken token = authResult.getAuthToken();

        com.digits.sdk.android.DigitsOAuthSigning authApiHeaders = new com.digits.sdk.android.DigitsOAuthSigning(session, token);
        Map<String, String> headers = authApiHeaders.getOAuthEchoHeadersForVerifyCredentials();

        // Errors first pass through DigitsErrorConsumer for logging, then reach
        // DigitsFailureConsumer. DigitsDoneAction runs in doFinally after success, error or
        // cancellation.
        Disposable subscription = userService.authDigits(headers).compose(DeviceUtils.<UserSession>identityTransformer())
                .doOnSubscribe(AuthDigitsConsumer.create(this))
                .doFinally(DigitsDoneAction.create(this))
                .doOnError(DigitsErrorConsumer.getInstance())
                .subscribe(DigitsResultConsumer.create(this), DigitsFailureConsumer.create(this));
        disposables.add(subscription);
    }

    /**
     * The Subscription is ignored; only the loading state is shown.
     */
    void onDigitsStart(Subscription s) throws Exception {
        this.getView().showLoadingState();
    }

    void onDigitsDone() throws Exception {
        this.getView().hideLoadingState();
    }


    /**
     * Writes the user data as JSON under "user" before updating the in-memory session. Topics are
     * written only when meta is present, so a response without meta leaves any earlier
     * "fcm_topics" value unchanged.
     */
    void saveUser(UserSession userSession) throws Exception {
        com.pixplicity.easyprefs.library.Prefs.putString("user", gson.toJson(userSession.getData()));
        session.setUser(userSession.getData());
        if (userSession.getMeta() != null) {
            com.pixplicity.easyprefs.library.Prefs.putString("fcm_topics", gson.toJson(userSession.getMeta().getTopics()));
        }
        getView().showRetry();
    }


    /**
     * The throwable is dropped; the view only hides its retry control.
     */
    void onDigitsFailure(Throwable throwable) throws Exception {
        getView().hideRetry();
    }

    /**
     * Sends a one-entry body; for example, name "New Name" becomes the map {name=New Name}.
     */
    public void updateProfileName(final String name) {
        Map<String, String> body = new ArrayMap<>();
        body.put("name", name);

        // ProfileNameConsumer captures the name so the success path can use what was sent. Errors
        // go to ErrorForwarder.
        disposables.add(userService.updateProfile(body).compose(DeviceUtils.<UserSession>identityTransformer())
                .doOnSubscribe(ProfileUpdateStartConsumer.create(this))
                .doFinally(ProfileUpdateDoneAction.create(this))
                .subscribe(ProfileNameConsumer.create(this, name), ErrorForwarder.create(this)));
    }

    void onProfileUpdateStart(Subscription s) throws Exception {
        getView().showLoadingState();
    }

    /**
     * Refreshes the session from the response's data, then passes the submitted name to the view's
     * showErrorMessage.
     */
    void onProfileNameSaved(String name, UserSession userSession) throws Exception {
        session.updateUser(userSession.getData());
        getView().showErrorMessage(name);
    }

    /**
     * Reports a network error to the view first, then logs the throwable with Timber.
     */
    void onProfileNameError(Throwable throwable) throws Exception {
        getView().onNetworkError();
        timber.log.Timber.e(throwable, "error updating profile name");
    }

    /**
     * ProfileUpdateDoneAction calls this from the name update's doFinally, so the loading state
     * clears after success, error or cancellation.
     */
    void hideLoading() throws Exception {
        getView().hideLoadingState();
    }


    /**
     * The chain's Disposable is not kept, so detachView does not cancel this request.
     */
    public void saveFcmToken(String fcmToken) {
        // When no session was injected, the method returns and no request is made.
        if (null == session) {
            return;
        }
        Map<String, String> body = new ArrayMap<>();
        body.put("fcm", fcmToken);
        // Errors go to FcmTokenErrorLogger. There are no start or done hooks, so the view is
        // never touched.
        userService.updateProfile(body)
                .compose(DeviceUtils.<UserSession>identityTransformer())
                .subscribe(FcmTokenConsumer.create(this), FcmTokenErrorLogger.getInstance());
    }

    /**
     * Updates the session from the response, then stores the marker value "sent" under the key
     * "fcm_toke_refreshed". Any code reading this marker must use that exact key.
     */
    void onFcmTokenSaved(UserSession userSession) throws Exception {
        session.updateUser(userSession.getData());
        com.pixplicity.easyprefs.library.Prefs.putString("fcm_toke_refreshed", "sent");
    }

    /**
     * Unlike the other requests, this one sets its schedulers directly: the network work runs on
     * the io scheduler and results arrive on the Android main thread, where storeUser touches the
     * view. It has no start or finally hooks.
     */
    public void loadProfile() {
        disposables.add(userService.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ProfileLoadedConsumer.create(this), ProfileErrorLogger.getInstance()));
    }

    /**
     * Unlike saveUser, this reads getMeta() without a null check, so a response without meta
     * throws NullPointerException before showRetry. The "user" preference is not rewritten here.
     */
    void storeUser(UserSession userSession) throws Exception {
        session.updateUser(userSession.getData());
        com.pixplicity.easyprefs.library.Prefs.putString("fcm_topics", gson.toJson(userSession.getMeta().getTopics()));
        getView().showRetry();
    }
}
