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
import com.digits.sdk.android.aw;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.f_2;
import io.reactivex.g_2;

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
 * passes edits and navigation on. Injected fields stay null until b(View) runs.
 */
public class UserController extends com.d.a.a.a.a_2 implements StatusView {

  io.reactivex.i.a_2<User> userSubject;
  io.reactivex.i.a_2<EmptyResponse> creditSubject;
  UserSession session;
  com.google.gson.f gson;

  @BindView(R.id.loginWrapper) FrameLayout loginWrapper;
  @BindView(R.id.userName) StyledTextView userName;
  @BindView(R.id.userPhone) StyledTextView userPhone;
  @BindView(R.id.userCarrier) StyledTextView userCarrier;
  @BindView(R.id.userCredit) StyledTextView userCredit;
  @BindView(R.id.userExpire) StyledTextView userExpire;
  @BindView(R.id.digitsAuthBtn) StyledButton digitsAuthBtn;

  private Unbinder unbinder;
  private LoadingDialog progressDialog;
  private io.reactivex.b.b_2 subscription;
  private com.digits.sdk.android.g digitsCallback;

  @Override
  public com.d.a.a.c_2 b() {
    return createPresenter();
  }

  @Override
  protected View a(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.controller_user, container, false);
    unbinder = ButterKnife.a(this, view);
    return view;
  }

  @Override
  protected void a(View view) {
    // The generated binder throws IllegalStateException if cleared twice, so the reference is
    // dropped right after use.
    unbinder.a();
    unbinder = null;
    super.a(view);
  }

  @Override protected void b(View view) {
    super.b(view);
    // Injection must come first: setupAuth and the subscription below read session and
    // userSubject.
    App.getInstance(f()).getApiComponent().inject(this);
    setupAuth();
    // The subscription is kept so c(View) can dispose it when the controller detaches.
    subscription = userSubject.observeOn(io.reactivex.a.b.a_2.a())
        .subscribe(this::onProfileChanged);
  }

  /**
   * The emitted User is not read. What is shown depends only on session.hasUser(), and the data is
   * redrawn from the session.
   */
  void onProfileChanged(User user) throws Exception {
    if (session.hasUser()) {
      showRetry();
    } else {
      showLoggedOut();
    }
  }

  private void showLoggedOut() {
    b.a.a.b_2.a(f(), g().getString(R.string.you_have_been_logged_out)).show();
    loginWrapper.setVisibility(View.VISIBLE);
  }

  @Override protected void c(View view) {
    // Dispose only a live subscription. It stays null if c(View) runs before b(View).
    if (subscription != null && ! subscription.isDisposed()) {
      subscription.dispose();
    }
    super.c(view);
  }

  public ProfilePresenter createPresenter() {
    return new ProfilePresenter(f());
  }

  /**
   * With a session user, the login panel is hidden, cached data is drawn, the profile is reloaded
   * and the FCM token is sent. Otherwise only the Digits login button is wired.
   */
  private void setupAuth() {
    if (session.hasUser()) {
      loginWrapper.setVisibility(View.GONE);
      showProfile();
      ((ProfilePresenter) b_5).loadProfile();
      refreshFcmToken();
    } else {
      digitsCallback = new com.digits.sdk.android.g() {
        // Login errors are ignored, so a failed Digits login leaves the screen unchanged.
        @Override public void a(DigitsException exception) { }

        @Override
        public void a(aw digitsSession, String s) {
          // The login result is only forwarded while b_5 is set.
          if (b_5 != null) {
            ((ProfilePresenter) b_5).loginWithDigits(digitsSession);
          }
        }
      };
      digitsAuthBtn.setOnClickListener(this::startDigitsAuth);
    }
  }

  void startDigitsAuth(View view) {
    com.digits.sdk.android.ac.a(new com.digits.sdk.android.i.a_2().a(digitsCallback).a());
  }

  // Sends the FCM token and subscribes to the stored topics unless this was already done.
  private void refreshFcmToken() {
    // Work runs only when the stored state is "none" (the fallback passed in) or "refreshed". Any
    // other stored value skips both the token upload and the topic subscription.
    String tokenState = com.e.a.a.a_2.a("fcm_toke_refreshed", "none");
    if (tokenState.equals("none") || tokenState.equals("refreshed")) {
      // A null token is not sent, but topics are still subscribed.
      String refreshedToken = FirebaseInstanceId.a().d();
      if (refreshedToken != null) {
        ((ProfilePresenter) b_5).saveFcmToken(refreshedToken);
      }
      subscribeFcmTopics();
    }
  }

  private void subscribeFcmTopics() {
    // The returned subscription is not kept, so topic subscription is not cancelled on detach.
    f_2.a(this::subscribeToTopics, io.reactivex.a_2.BUFFER)
        .b(io.reactivex.h.a_2.b())
        .h();
  }

  void subscribeToTopics(g_2 emitter) throws Exception {
    // Topics are stored as a JSON string array. The default "[]" subscribes to nothing and only
    // completes. For example, ["news","pop"] gives two subscribe calls.
    for (String item : (List<String>) gson.a(com.e.a.a.a_2.a("fcm_topics", "[]"),
        new com.google.gson.c.a_2<List<String>>() { }.b())) {
      com.google.firebase.messaging.a_2.a().a(item);
    }
    // Completion is sent only after every topic call. An exception from the parse or a subscribe
    // call escapes through throws Exception.
    emitter.a();
  }


  /**
   * Needs session.getData() to be non-null. setupAuth and onProfileChanged reach this only when
   * hasUser() is true.
   */
  private void showProfile() {
    User user = session.getData();
    userName.setText(user.getName());
    userCarrier.setText(user.getCarrier());
    userPhone.setText(user.getPhone());
    userCredit.setText(g().getString(R.string.x_toman, user.getMoney()));
    // Expiry is always shown as "-", whatever the user data holds.
    userExpire.setText("-");
  }


  @OnClick({ R.id.addCreditBtn, R.id.packagesBtn, R.id.myArtistsBtn, R.id.userName }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.addCreditBtn:
        creditSubject.onNext(new EmptyResponse());
        break;
      case R.id.packagesBtn: {
        h().c_().b(com.b.a.i.a(new InviteController())
            .a(new com.b.a.a.c_2())
            .b(new com.b.a.a.c_2()));
        break;
      }
      case R.id.myArtistsBtn: {
        h().c_().b(com.b.a.i.a(new FollowingController())
            .a(new com.b.a.a.c_2())
            .b(new com.b.a.a.c_2()));
        break;
      }
      case R.id.userName: {
        // The input is prefilled with the current session name, and the entered text goes to
        // updateName.
        com.afollestad.materialdialogs.f dialog = new com.afollestad.materialdialogs.f.a_2(f())
            .a(R.string.update_name)
            .e(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
            .a(g().getString(R.string.name), session.getData().getName(), false, this::updateName)
            .c(R.string.save)
            .b();
        dialog.show();
      }
    }
  }

  void updateName(com.afollestad.materialdialogs.f typedDialog, CharSequence input) {
    ((ProfilePresenter) b_5).updateProfileName(input.toString());
  }


  /**
   * Losing focus also sends the field's text, so a rename can be sent from both the dialog and the
   * blur.
   */
  @OnFocusChange(R.id.userName) public void onFocus(View userName, boolean hasFocus) {
    if (!hasFocus) ((ProfilePresenter) b_5).updateProfileName(this.userName.getText().toString());
  }

  @Override
  public void showLoadingState() {
    // Each call makes a new dialog, and hideLoadingState dismisses only the most recent one.
    progressDialog = new LoadingDialog(f());
    progressDialog.show();
  }

  @Override
  public void hideLoadingState() {
    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
  }

  @Override
  public void showRetry() {
    showProfile();
    // The panel is faded out, then set to GONE when the animation ends, so it no longer takes part
    // in layout.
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
    b.a.a.b_2.d(f(), g().getString(R.string.login_failed)).show();
  }

  @Override
  public void showErrorMessage(String error) {
    userName.setText(error);
    b.a.a.b_2.c(f(), g().getString(R.string.profile_updated)).show();
  }

  @Override
  public void onNetworkError() {
    b.a.a.b_2.d(f(), g().getString(R.string.profile_update_failed)).show();
  }

}
