/*
 * Drives an artist screen through three Flowable chains: the first page of the artist's videos,
 * later pages keyed by the id of the last video seen, and following the artist. Each chain is
 * built from small consumer and action objects that call back into the package-private methods
 * here; ArtistVideosStartConsumer, for example, calls showLoading. The two paging chains share
 * lastVideoId as their cursor, and each chain's disposable goes into one CompositeDisposable that
 * detachView disposes.
 */
package ir.qualerix.stars.mvp.presenters;

import android.content.Context;

import ir.qualerix.stars.App;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.response.ProfileResponse;
import ir.qualerix.stars.model.response.StarsResponse;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.views.ArtistView;

import retrofit2.HttpException;

public class ArtistVideosPresenter extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<ArtistView> {
    VideoService videoService;
    UserService userService;
    UserSession accountStore;
    /**
     * Paging cursor: null before any page arrives, then the id of the last video in the latest
     * page, or "-1" after a page comes back empty.
     */
    private String lastVideoId;
    /**
     * Once detachView has disposed it, anything added later is disposed as soon as it is added, so
     * requests started after detaching are cancelled at once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Only onFollowed reads this, for the messaging topic; the load and follow methods use the
     * Artist passed to them.
     */
    private Artist artist;

    public ArtistVideosPresenter(Context context, Artist artist) {
        // The service and session fields are not assigned anywhere in this class, so this inject
        // call has to run before any request method.
        App.getInstance(context).getApiComponent().inject(this);
        this.artist = artist;
    }

    @Override
    public void detachView(boolean dropView) {
        disposables.dispose();
        super.detachView(dropView);
    }

    public void loadVideos(Artist artistToLoad) {
        io.reactivex.disposables.Disposable disposable = videoService.getArtistVideos(artistToLoad.getId(), null)
                .compose(DeviceUtils.identityTransformer())
                .doOnSubscribe(ArtistVideosStartConsumer.create(this))
                .doFinally(MediaFinishAction.create(this))
                .doOnError(MediaLoadUnhandledErrorConsumer.getInstance())
                .subscribe(MediaItemLoadedConsumer.create(this), MediaLoadFailedConsumer.create(this));
        disposables.add(disposable);
    }

    void showLoading(org.reactivestreams.Subscription subscription) throws Exception {
        // The Subscription is ignored; the parameter only lets ArtistVideosStartConsumer pass on
        // what doOnSubscribe gives it.
        getView().showProgress();
    }

    void hideLoading() throws Exception {
        getView().hideProgress();
    }

    static void logVideosError(Throwable e1) throws Exception {
        timber.log.Timber.e(e1, "Failed getting Artist videos");
    }

    void onVideosLoaded(StarsResponse response) throws Exception {
        getView().showArtistAndVideos(response.getMeta().getStar(), response.getData());
        // Example: a page of three videos sets lastVideoId to the id at index 2, and an empty page
        // sets "-1". A new first page therefore also replaces the cursor left by earlier paging.
        int size = response.getData().size();
        if (size == 0)
            lastVideoId = "-1";
        else
            lastVideoId = response.getData().get(size - 1).getId();
    }

    void onVideosError(Throwable e1) throws Exception {
        timber.log.Timber.e(e1);
        getView().onLoadVideoFailed();
    }

    public void loadMoreVideos(Artist artistToLoad) {
        // "-1" marks that there are no more videos to load
        if (lastVideoId != null && lastVideoId.equals("-1"))
            return;
        // If no page has arrived yet, lastVideoId is still null, so this sends the same null
        // cursor as loadVideos.
        io.reactivex.disposables.Disposable disposable = videoService.getArtistVideos(artistToLoad.getId(), lastVideoId)
                .compose(DeviceUtils.identityTransformer())
                .doOnSubscribe(MediaStartConsumer.create(this))
                .doFinally(MediaStopAction.create(this))
                .doOnError(MediaUnhandledErrorConsumer.getInstance())
                .subscribe(MediaResponseConsumer.create(this), MoreVideosErrorConsumer.create(this));
        disposables.add(disposable);
    }

    void showMoreLoading(org.reactivestreams.Subscription subscription) throws Exception {
        getView().showProgress();
    }

    void hideMoreLoading() throws Exception {
        getView().hideProgress();
    }

    static void logMoreVideosError(Throwable e1) throws Exception {
        timber.log.Timber.e(e1, "Failed getting Artist videos");
    }

    void onMoreVideosLoaded(StarsResponse response) throws Exception {
        // The new videos are appended to the list instead of replacing it, and the cursor then
        // moves on the same way as in onVideosLoaded.
        getView().appendVideos(response.getData());
        int size = response.getData().size();
        if (size == 0)
            lastVideoId = "-1";
        else {
            int index = size - 1;
            lastVideoId = response.getData().get(index).getId();
        }
    }

    void onMoreVideosError(Throwable e1) throws Exception {
        getView().onLoadVideoFailed();
    }

    public void followArtist(Artist artistToFollow) {
        io.reactivex.disposables.Disposable disposable = userService.followArtist(artistToFollow.getId())
                .compose(DeviceUtils.identityTransformer())
                .doOnSubscribe(MediaFollowStartConsumer.create(this))
                .doFinally(MediaFollowCompleteAction.create(this))
                .subscribe(MediaFollowedConsumer.create(this), MediaFollowErrorConsumer.create(this));
        disposables.add(disposable);
    }

    void showFollowLoading(org.reactivestreams.Subscription subscription) throws Exception {
        getView().showLoadingDialog();
    }

    void hideFollowLoading() throws Exception {
        getView().hideLoadingDialog();
    }

    void onFollowed(ProfileResponse response) throws Exception {
        // The user from the response is stored before the topic subscription and the view
        // callback. If any of these throws, RxJava passes the exception to the subscriber's error
        // consumer.
        accountStore.updateUser(response.getMeta().getUser());
        // The topic comes from the constructor's artist, not from the Artist passed to
        // followArtist.
        com.google.firebase.messaging.FirebaseMessaging.getInstance().subscribeToTopic(artist.getTopic());
        getView().onFollowSuccess();
    }

    void onFollowError(Throwable e1) throws Exception {
        timber.log.Timber.e(e1);
        // Example: an HttpException with code 402 calls onLoginRequired, while a 500 HttpException
        // or an IOException calls onFollowFailed.
        if (e1 instanceof HttpException)
            if (((HttpException) e1).response().code() == 402)
                getView().onLoginRequired();
            else
                getView().onFollowFailed();
        else
            getView().onFollowFailed();
    }
}
