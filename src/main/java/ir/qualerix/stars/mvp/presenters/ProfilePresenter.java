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

/**
 * Handles Digits sign-in, the profile name and FCM token updates, and profile reload, keeping the
 * shared UserSession in step with server replies.
 */
public class ProfilePresenter extends com.d.a.a.b_2<StatusView> {

    private CompositeDisposable disposables = new CompositeDisposable();

    UserService userService;
    UserSession session;
    Gson gson;

    public ProfilePresenter(Context context) {
        App.getInstance(context).getApiComponent().inject(this);
    }

    @Override
    public void a(boolean retainInstance) {
        disposables.a();
        super.a(retainInstance);
    }

    public void authenticateDigits(com.digits.sdk.android.aw authResult) {
        com.twitter.sdk.android.core.l session = com.twitter.sdk.android.core.n.a().b();
        com.twitter.sdk.android.core.m token = authResult.d();

        com.digits.sdk.android.at authApiHeaders = new com.digits.sdk.android.at(session, token);
        Map<String, String> headers = authApiHeaders.a();

        // DigitsResultConsumer stores the user. DigitsFailureConsumer only calls hideRetry, so a
        // failed sign-in leaves the stored user unchanged.
        Disposable subscription = userService.authDigits(headers).a(DeviceUtils.<UserSession>identityTransformer())
                .b(AuthDigitsConsumer.create(this))
                .a(DigitsLoadingDoneAction.create(this))
                .a(DigitsErrorConsumer.getInstance())
                .a(DigitsResultConsumer.create(this), DigitsFailureConsumer.create(this));
        disposables.a(subscription);
    }

    void onDigitsStart(Subscription s) throws Exception {
        this.a().showLoadingState();
    }

    void showDigitsLoading() throws Exception {
        this.a().hideLoadingState();
    }


    void saveUser(UserSession userSession) throws Exception {
        com.e.a.a.a_2.b("user", gson.b(userSession.getData()));
        session.setUser(userSession.getData());
        // Meta may be null here, so topics are written only when it is present; the user entry is
        // written unconditionally.
        if (userSession.getMeta() != null) {
            com.e.a.a.a_2.b("fcm_topics", gson.b(userSession.getMeta().getData()));
        }
        a().showRetry();
    }


    void onDigitsFailure(Throwable throwable) throws Exception {
        a().hideRetry();
    }

    public void updateName(final String name) {
        // The body holds only the name key, so no other profile field is sent.
        Map<String, String> body = new ArrayMap<>();
        body.put("name", name);

        userService.updateProfile(body).a(DeviceUtils.<UserSession>identityTransformer())
                .b(ProfileUpdateConsumer.create(this))
                .a(ProfileUpdateDoneAction.create(this))
                .a(ProfileNameConsumer.create(this, name), ErrorForwarder.create(this));
    }

    void onProfileUpdateStart(Subscription s) throws Exception {
        a().showLoadingState();
    }

    /**
     * The session is updated from the server reply, not from the name that was sent; the name is
     * only passed to the view.
     */
    void onProfileNameSaved(String name, UserSession userSession) throws Exception {
        session.updateUser(userSession.getData());
        a().showErrorMessage(name);
    }

    void onProfileNameError(Throwable throwable) throws Exception {
        a().onNetworkError();
        d.a.a_2.a(throwable, "error updating profile name");
    }

    void hideLoading() throws Exception {
        a().hideLoadingState();
    }


    public void saveFcmToken(String fcmToken) {
        // With no session the method returns before building a request, so the token is not sent
        // at all.
        if (null == session) {
            return;
        }
        Map<String, String> body = new ArrayMap<>();
        body.put("fcm", fcmToken);
        // Errors go to IgnoreErrorConsumer3. There are no start or done hooks, so the view is
        // never touched.
        userService.updateProfile(body)
                .a(DeviceUtils.<UserSession>identityTransformer())
                .a(FcmTokenConsumer.create(this), IgnoreErrorConsumer3.getInstance());
    }

    void onFcmTokenSaved(UserSession userSession) throws Exception {
        session.updateUser(userSession.getData());
        com.e.a.a.a_2.b("fcm_toke_refreshed", "sent");
    }

    public void loadProfile() {
        // Unlike the other requests here, this one applies no DeviceUtils transformer.
        userService.getProfile()
                .b(Schedulers.b())
                .a(ProfileLoadedConsumer.create(this), IgnoreErrorConsumer4.getInstance());
    }

    void storeUser(UserSession userSession) throws Exception {
        session.updateUser(userSession.getData());
        com.e.a.a.a_2.b("fcm_topics", gson.b(userSession.getMeta().getData()));
    }
}
