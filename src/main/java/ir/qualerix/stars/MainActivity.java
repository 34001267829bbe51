/*
 * Runs the app's main screen. Once Dagger has filled the subjects, session, service and presenter,
 * it roots the Conductor stack at HomeController and subscribes to the video, artist and payment
 * subjects. Their consumers call back into onVideoRequest, onArtistRequest and onPaymentRequest,
 * and each of these pushes a controller or starts an activity. A notification intent, whether at
 * launch or through onNewIntent, starts a detail or link request on VideoService, and its result
 * takes the same routes. Every subscription goes into one CompositeDisposable that onDestroy
 * disposes, and onResume re-emits the session's user.
 */
package ir.qualerix.stars;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.BasePermissionListener;

import es.dmoral.toasty.Toasty;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.helpers.LoadingDialog;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.DataWrapper;
import ir.qualerix.stars.model.EmptyResponse;
import ir.qualerix.stars.model.Feed;
import ir.qualerix.stars.model.User;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.HomeResponse;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.controllers.ArtistController;
import ir.qualerix.stars.mvp.controllers.HomeController;
import ir.qualerix.stars.mvp.controllers.NewPaymentController;
import ir.qualerix.stars.mvp.controllers.VideoController;
import ir.qualerix.stars.mvp.views.PresenterView;
import ir.qualerix.stars.mvp.views.UserPresenter;

import org.reactivestreams.Subscription;

import timber.log.Timber;

/**
 * The launcher. Hosts the Conductor router with HomeController at its root and opens the pages
 * that the app's streams ask for: a video, an artist, the payment panel, and what a notification
 * points to ("type" and "id").
 */
public class MainActivity extends MvpActivity<PresenterView, UserPresenter> implements PresenterView {

    /**
     * These fields are package-private and stay unset until the inject call in onCreate, because
     * Dagger's field injection cannot write private fields.
     */
    PublishSubject<Video> videoSubject;
    PublishSubject<Artist> starSubject;
    PublishSubject<Feed> errorSubject;
    PublishSubject<User> userSubject;
    PublishSubject<EmptyResponse> paymentSubject;
    UserSession account;
    VideoService videoService;
    UserPresenter presenter;

    private Router router;
    /**
     * Collects every subscription this activity makes; the consumers hold the activity, so
     * disposing them in onDestroy stops callbacks into a destroyed activity.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate because Mosby's MvpActivity asks createPresenter
        // for the presenter during onCreate, and createPresenter only returns the injected field.
        App.getInstance(this).getApiComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Conductor restores the saved back stack from savedInstanceState, so the root is set only
        // when nothing was restored; setting it again would replace the restored stack.
        router = Conductor.attachRouter(this, (ViewGroup) findViewById(R.id.controller_container), savedInstanceState);
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(new HomeController()));
        }
        // Each consumer casts the item and forwards it to one handler here; all three
        // subscriptions end with the disposable in onDestroy.
        disposables.add(videoSubject.subscribe(MainActivityConsumer.create(this)));
        disposables.add(starSubject.subscribe(MainArtistConsumer.create(this)));
        disposables.add(paymentSubject.subscribe(MainPaymentConsumer.create(this)));
        // Only a fresh start reads the launch intent; after recreation, such as a rotation, the
        // same intent is still attached and would open the post a second time.
        if (savedInstanceState == null) {
            openNotification(getIntent());
        }
        requestPhonePermission();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A later intent delivered to this running activity is handled the same way as the launch
        // intent.
        openNotification(intent);
    }

    /**
     * Back from a purchase or a notification, the profile is redrawn from the session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The action calls checkBalance, which emits only when the session has a user.
        MainBalanceAction.create(this).call();
    }

    @Override
    protected void onDestroy() {
        // Disposing first ends the request and subject subscriptions before the activity is torn
        // down.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public UserPresenter createPresenter() {
        // Returns the instance Dagger injected; the injection order in onCreate makes sure it is
        // already set.
        return presenter;
    }

    @Override
    public void onBackPressed() {
        // Conductor gets the press first; only when it reports the press unhandled, such as at the
        // root controller, does the default handling close the activity.
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    /**
     * A notification's intent carries the feed's "type" and "id": a link opens the player, anything
     * else the post itself.
     */
    private void openNotification(Intent intent) {
        String id = intent.getStringExtra("id");
        // Intents without an id, such as a plain launcher start, open nothing.
        if (id == null) {
            return;
        }
        LoadingDialog dialog = new LoadingDialog(this);
        // Any type other than the exact string link, including a missing one, takes the detail
        // path.
        boolean link = "link".equals(intent.getStringExtra("type"));
        // Both requests are typed as Flowable<?> so that one chain serves both; the matching
        // consumer below does the cast to DataWrapper or HomeResponse.
        Flowable<?> request = link ? videoService.getVideoLink(id) : videoService.getVideoDetail(id);
        // The request runs on the io scheduler and its result comes back on the main thread.
        // doFinally runs its action after success, error or disposal alike, and the chain is added
        // to disposables so that onDestroy cancels it.
        disposables.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(DialogRequestConsumer.create(dialog))
                .doFinally(DialogCloseAction.create(dialog))
                .subscribe(link ? MainLinkConsumer.create(this) : MainVideoResultConsumer.create(this),
                        MainErrorConsumer.create(this)));
    }

    void onVideoRequest(Video video) {
        // A post that is not a video opens as a full-screen photo of its poster instead of the
        // video page.
        if (!video.isVideo()) {
            openPhoto(video);
            return;
        }
        Bundle args = new Bundle();
        // The post travels to VideoController as a Parcelable in its arguments bundle.
        args.putParcelable("video", video);
        push(new VideoController(args));
    }

    void onArtistRequest(Artist artist) {
        push(ArtistController.newInstance(artist, !artist.getFollowed()));
    }

    /**
     * Without a user the panel offers the login; with one, the ways to add credit.
     */
    void onPaymentRequest(EmptyResponse request) {
        // The request carries no data and is not read; every emission opens the same panel.
        MainPaymentPanelAction.create(this).call();
    }

    void onVideoResult(HomeResponse response) {
        // A notification's post goes the same way as one picked from a list, so a photo post still
        // opens as a photo.
        onVideoRequest(response.getData());
    }

    void onVideoLink(DataWrapper wrapper) {
        startActivity(new Intent(this, VideoPlayActivity.class).putExtra("link", wrapper.getData()));
    }

    void onRequestError(Throwable throwable) {
        Timber.e(throwable, "notification request failed");
        // The failure is logged and shown as a toast; nothing is opened.
        Toasty.error(this, getString(R.string.error_loading_data)).show();
    }

    /**
     * Shows the given loading dialog; the subscription argument is not used.
     */
    static void onHomeRequestStarted(LoadingDialog dialog, Subscription subscription) {
        dialog.show();
    }

    static void onHomeRequestSubscribed(LoadingDialog dialog, Subscription subscription) {
        dialog.show();
    }

    /**
     * Asks for the phone state through Dexter; the rationale dialog goes on with the request or
     * leaves the number to be entered by hand. Any way out but OK cancels the request, so that
     * Dexter can take the next one.
     */
    void requestPhonePermission() {
        Dexter.withActivity(this).withPermission(Manifest.permission.READ_PHONE_STATE)
                .withListener(new BasePermissionListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        new MaterialDialog.Builder(MainActivity.this)
                                .content(R.string.phone_permission_rationale)
                                .positiveText(R.string.ok)
                                .negativeText(R.string.cancel)
                                .onPositive(MainPermissionDialogListener.create(MainActivity.this, token))
                                .onNegative(MainDialogListener.create(MainActivity.this))
                                .cancelListener(dialog -> token.cancelPermissionRequest())
                                .show();
                    }
                })
                .withErrorListener(MainPermissionListener.getInstance())
                .check();
    }

    void onManualSendChosen(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    void onAutomaticSendConfirmed(PermissionToken token, MaterialDialog dialog, DialogAction which) {
        // Only the positive button lets Dexter go on to the system prompt; any other action
        // cancels the request.
        if (which == DialogAction.POSITIVE) {
            token.continuePermissionRequest();
        } else {
            token.cancelPermissionRequest();
        }
    }

    static void onPermissionResponse(DexterError error) {
        // A Dexter error is only logged; no dialog or retry follows.
        Timber.e("permission request failed: %s", error);
    }

    /**
     * Reloads the profile, so new credit shows.
     */
    void checkBalance() {
        // Without a logged-in user nothing is emitted, so profile views keep their current state.
        if (account.hasUser()) {
            userSubject.onNext(account.getData());
        }
    }

    void showPaymentPanel() {
        push(new NewPaymentController());
    }

    private void openPhoto(Video video) {
        startActivity(new Intent(this, PhotoViewActivity.class)
                .putExtra("url", video.getPoster())
                .putExtra("videoId", video.getId()));
    }

    private void push(Controller controller) {
        // The same horizontal slide is used both when the controller is pushed and when back pops
        // it.
        router.pushController(RouterTransaction.with(controller)
                .pushChangeHandler(new HorizontalChangeHandler())
                .popChangeHandler(new HorizontalChangeHandler()));
    }
}
