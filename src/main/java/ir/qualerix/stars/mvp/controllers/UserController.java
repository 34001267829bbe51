/*
 * Runs the profile screen on a Conductor controller with a Mosby presenter. onCreateView binds the
 * views; onAttach injects dependencies, chooses between the profile and the Digits login flow, and
 * listens for user changes on a shared subject; onDetach drops that listener. User actions go
 * either to ProfilePresenter through the presenter field, or to other parts of the app through the
 * injected credit subject and the parent controller's router. Presenter results come back through
 * the StatusView methods at the end, which show toasts and switch between the profile and the
 * login panel.
 */
package ir.qualerix.stars.mvp.controllers;

import android.animation.Animator;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.digits.sdk.android.DigitsException;
import com.digits.sdk.android.DigitsSession;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;

import ir.qualerix.stars.App;
import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.LoadingDialog;
import ir.qualerix.stars.helpers.views.StyledButton;
import ir.qualerix.stars.helpers.views.StyledTextView;
import ir.qualerix.stars.model.EmptyResponse;
import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.presenters.ProfilePresenter;
import ir.qualerix.stars.mvp.views.StatusView;

import java.util.List;

/**
 * Profile screen. It shows the session user's data, or a login panel when there is no user, and
 * passes edits and navigation on. Injected fields stay null until onAttach(View) runs.
 */
public class UserController extends com.hannesdorfmann.mosby3.mvp.conductor.MvpController implements StatusView {

  /**
   * userSubject is subscribed to in onAttach, and creditSubject gets an EmptyResponse on each
   * add-credit click.
   */
  io.reactivex.subjects.PublishSubject<User> userSubject;
  io.reactivex.subjects.PublishSubject<EmptyResponse> creditSubject;
  /**
   * getData() must return a user whenever hasUser() is true, because showProfile and the name
   * dialog read it without a null check.
   */
  UserSession session;
  /**
   * Used only to parse the stored topic list in subscribeToTopics.
   */
  com.google.gson.Gson gson;

  @BindView(R.id.loginWrapper) FrameLayout loginWrapper;
  @BindView(R.id.userName) StyledTextView userName;
  @BindView(R.id.userPhone) StyledTextView userPhone;
  @BindView(R.id.userCarrier) StyledTextView userCarrier;
  @BindView(R.id.userCredit) StyledTextView userCredit;
  @BindView(R.id.userExpire) StyledTextView userExpire;
  @BindView(R.id.digitsAuthBtn) StyledButton digitsAuthBtn;

  private Unbinder unbinder;
  private LoadingDialog progressDialog;
  private io.reactivex.disposables.Disposable subscription;
  /**
   * Built only when there is no session user, and read only by startDigitsAuth.
   */
  private com.digits.sdk.android.AuthCallback digitsCallback;

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
    // attachToRoot is false because Conductor adds the returned view to the container itself.
    View view = inflater.inflate(R.layout.controller_user, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  protected void onDestroyView(View view) {
    // Unbinding clears the bound view fields before super runs. unbinder is then nulled, so
    // onCreateView must set it again for the next view.
    unbinder.unbind();
    unbinder = null;
    super.onDestroyView(view);
  }

  @Override protected void onAttach(View view) {
    super.onAttach(view);
    // Injection runs on every attach and must come before setupAuth and the subscription, which
    // read session, gson and userSubject. Before it, these fields are null.
    App.getInstance(getActivity()).getApiComponent().inject(this);
    setupAuth();
    // The subscription is kept so onDetach(View) can dispose it when the controller detaches.
    subscription = userSubject.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(UserConsumer.create(this));
  }

  /**
   * The user argument is not read; the choice comes only from session.hasUser(). With a user,
   * showRetry refreshes the fields and fades out the login panel. Without one, a warning is shown
   * and the panel becomes visible.
   */
  void onProfileChanged(User user) throws Exception {
    if (session.hasUser()) {
      showRetry();
    } else {
      showLoggedOut();
    }
  }

  private void showLoggedOut() {
    es.dmoral.toasty.Toasty.warning(getActivity(), getResources().getString(R.string.you_have_been_logged_out)).show();
    loginWrapper.setVisibility(View.VISIBLE);
  }

  @Override protected void onDetach(View view) {
    // Dispose only a live subscription. It stays null if onDetach(View) runs before onAttach(View).
    if (subscription != null && ! subscription.isDisposed()) {
      subscription.dispose();
    }
    super.onDetach(view);
  }

  public ProfilePresenter createPresenter() {
    return new ProfilePresenter(getActivity());
  }

  private void setupAuth() {
    // With a user, the login panel is hidden and the session data is shown at once. The presenter
    // is then asked for a fresh profile, and the FCM token is handled. Without a user, only the
    // Digits callback and the button listener are set up.
    if (session.hasUser()) {
      loginWrapper.setVisibility(View.GONE);
      showProfile();
      ((ProfilePresenter) presenter).loadProfile();
      refreshFcmToken();
    } else {
      digitsCallback = new com.digits.sdk.android.AuthCallback() {
        // Failures are ignored, so nothing on screen changes when Digits authentication fails.
        @Override public void failure(DigitsException exception) { }

        @Override
        public void success(DigitsSession digitsSession, String s) {
          // The login result is only forwarded while presenter is set.
          if (presenter != null) {
            ((ProfilePresenter) presenter).loginWithDigits(digitsSession);
          }
        }
      };
      digitsAuthBtn.setOnClickListener(this::startDigitsAuth);
    }
  }

  void startDigitsAuth(View view) {
    // A fresh config is built on each tap, always with the callback that setupAuth stored.
    com.digits.sdk.android.Digits.authenticate(new com.digits.sdk.android.DigitsAuthConfig.Builder().withAuthCallBack(digitsCallback).build());
  }

  // Sends the FCM token and subscribes to the stored topics unless this was already done.
  private void refreshFcmToken() {
    String tokenState = com.pixplicity.easyprefs.library.Prefs.getString("fcm_toke_refreshed", "none");
    // Runs for the stored value "none", which is also the default when the key is absent, and for
    // "refreshed". Any other stored value skips both the token upload and the topic subscriptions.
    if (tokenState.equals("none") || tokenState.equals("refreshed")) {
      String refreshedToken = FirebaseInstanceId.getInstance().getToken();
      // getToken() can return null while no token is available yet. In that case only the topic
      // subscriptions run.
      if (refreshedToken != null) {
        ((ProfilePresenter) presenter).saveFcmToken(refreshedToken);
      }
      subscribeFcmTopics();
    }
  }

  private void subscribeFcmTopics() {
    // The work runs on the io scheduler, so reading prefs and subscribing to topics stays off the
    // main thread. subscribe() passes no handlers because the flowable emits no items and only
    // completes.
    Flowable.create(this::subscribeToTopics, io.reactivex.BackpressureStrategy.BUFFER)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe();
  }

  void subscribeToTopics(FlowableEmitter emitter) throws Exception {
    // The topics are stored as a JSON array of strings under "fcm_topics". The default "[]" parses
    // to an empty list, so with nothing stored the loop does nothing and the emitter just
    // completes. For example, ["news","sports"] gives two subscribeToTopic calls.
    for (String item : (List<String>) gson.fromJson(com.pixplicity.easyprefs.library.Prefs.getString("fcm_topics", "[]"),
        new com.google.gson.reflect.TypeToken<List<String>>() { }.getType())) {
      com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(item);
    }
    emitter.onComplete();
  }


  private void showProfile() {
    User user = session.getData();
    userName.setText(user.getName());
    userCarrier.setText(user.getCarrier());
    userPhone.setText(user.getPhone());
    userCredit.setText(getResources().getString(R.string.x_toman, user.getMoney()));
    // The expiry field is always shown as a dash, whatever the user data holds.
    userExpire.setText("-");
  }


  /**
   * Dispatches on view id. The add-credit case only emits on creditSubject and leaves the response
   * to its subscribers. The two navigation cases push onto the parent controller's router, not
   * this one, with a horizontal change on both push and pop.
   */
  @OnClick({ R.id.addCreditBtn, R.id.packagesBtn, R.id.myArtistsBtn, R.id.userName }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.addCreditBtn:
        creditSubject.onNext(new EmptyResponse());
        break;
      case R.id.packagesBtn: {
        getParentController().getRouter().pushController(com.bluelinelabs.conductor.RouterTransaction.with(new InviteController())
            .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
            .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));
        break;
      }
      case R.id.myArtistsBtn: {
        getParentController().getRouter().pushController(com.bluelinelabs.conductor.RouterTransaction.with(new FollowingController())
            .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler())
            .popChangeHandler(new com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler()));
        break;
      }
      case R.id.userName: {
        // The dialog is prefilled with the current session name. The false argument disallows
        // empty input, so saving needs text. The entered text goes to updateName.
        com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
            .title(R.string.update_name)
            .inputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            .input(getResources().getString(R.string.name), session.getData().getName(), false, this::updateName)
            .positiveText(R.string.save)
            .build();
        dialog.show();
      }
    }
  }

  /**
   * The dialog argument is not read. Only the text, converted to a String, is sent to the
   * presenter.
   */
  void updateName(com.afollestad.materialdialogs.MaterialDialog typedDialog, CharSequence input) {
    ((ProfilePresenter) presenter).updateProfileName(input.toString());
  }


  /**
   * The parameter shadows the field, so the text is read through this.userName. Each loss of focus
   * sends the current text, even when it has not changed.
   */
  @OnFocusChange(R.id.userName) public void onFocus(View userName, boolean hasFocus) {
    if (!hasFocus) ((ProfilePresenter) presenter).updateProfileName(this.userName.getText().toString());
  }

  @Override
  public void showLoadingState() {
    // Each call creates a new dialog. The field keeps only the latest one, and that is the one
    // hideLoadingState dismisses.
    progressDialog = new LoadingDialog(getActivity());
    progressDialog.show();
  }

  @Override
  public void hideLoadingState() {
    // The null check covers a hide before any show, and isShowing avoids dismissing a dialog that
    // is already closed.
    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
  }

  @Override
  public void showRetry() {
    // The profile fields are refreshed first. The login panel then fades to alpha 0 and is set to
    // GONE only when the animation ends.
    showProfile();
    loginWrapper.animate()
        .alpha(0)
        .setListener(new Animator.AnimatorListener() {
          @Override public void onAnimationStart(Animator animation) { }

          @Override public void onAnimationEnd(Animator animation) {
            loginWrapper.setVisibility(View.GONE);
          }

          @Override public void onAnimationCancel(Animator animation) { }

          @Override public void onAnimationRepeat(Animator animation) { }
        });
  }

  @Override
  public void hideRetry() {
    es.dmoral.toasty.Toasty.error(getActivity(), getResources().getString(R.string.login_failed)).show();
  }

  @Override
  public void showErrorMessage(String error) {
    userName.setText(error);
    es.dmoral.toasty.Toasty.success(getActivity(), getResources().getString(R.string.profile_updated)).show();
  }

  @Override
  public void onNetworkError() {
    es.dmoral.toasty.Toasty.error(getActivity(), getResources().getString(R.string.profile_update_failed)).show();
  }

}
