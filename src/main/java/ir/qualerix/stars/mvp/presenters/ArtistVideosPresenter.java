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

/**
 * Loads an artist's videos page by page, using the id of the last video received as the cursor,
 * and handles following that artist.
 */
public class ArtistVideosPresenter extends com.d.a.a.b_2<ArtistView> {
    VideoService videoService;
    UserService userService;
    UserSession accountStore;
    /**
     * Paging cursor. It is null before any page arrives, then the id of the newest page's last
     * video, or "-1" once a page comes back empty.
     */
    private String lastVideoId;
    private io.reactivex.b.a_2 disposables = new io.reactivex.b.a_2();
    private Artist artist;

    /**
     * The artist given here supplies the topic used in onFollowed. The artist passed to
     * followArtist only supplies the id sent to the server.
     */
    public ArtistVideosPresenter(Context context, Artist artist) {
        App.getInstance(context).getApiComponent().inject(this);
        this.artist = artist;
    }

    @Override
    public void a(boolean dropView) {
        disposables.a();
        super.a(dropView);
    }

    public void loadVideos(Artist artistToLoad) {
        // Sends null as the cursor, which is the same value loadMoreVideos sends before any page
        // has loaded.
        io.reactivex.b.b_2 disposable = videoService.getArtistVideos(artistToLoad.getId(), null)
                .a(DeviceUtils.identityTransformer())
                .b(ArtistVideosStartConsumer.create(this))
                .a(MediaFinishAction.create(this))
                .a(MediaLoadUnhandledErrorConsumer.getInstance())
                .a(MediaItemLoadedConsumer.create(this), MediaLoadFailedConsumer.create(this));
        disposables.a(disposable);
    }

    void showLoading(org.a.c_2 subscription) throws Exception {
        a().showProgress();
    }

    void hideLoading() throws Exception {
        a().hideProgress();
    }

    static void logVideosError(Throwable e1) throws Exception {
        d.a.a_2.a(e1, "Failed getting Artist videos");
    }

    /**
     * A page of three videos leaves the third video's id as the cursor. An empty page sets "-1" so
     * later loadMoreVideos calls return at once.
     */
    void onVideosLoaded(StarsResponse response) throws Exception {
        a().showArtistAndVideos(response.getMeta().getArtist(), response.getData());
        int size = response.getData().size();
        if (size == 0)
            lastVideoId = "-1";
        else
            lastVideoId = response.getData().get(size - 1).getId();
    }

    /**
     * Logs the error here too. onMoreVideosError tells the view about the failure without logging
     * it.
     */
    void onVideosError(Throwable e1) throws Exception {
        d.a.a_2.a(e1);
        a().onLoadVideoFailed();
    }

    public void loadMoreVideos(Artist artistToLoad) {
        // "-1" marks that there are no more videos to load
        if (lastVideoId != null && lastVideoId.equals("-1"))
            return;
        // While lastVideoId is still null, this request matches the one loadVideos sends.
        io.reactivex.b.b_2 disposable = videoService.getArtistVideos(artistToLoad.getId(), lastVideoId)
                .a(DeviceUtils.identityTransformer())
                .b(MediaStartConsumer.create(this))
                .a(MediaStopAction.create(this))
                .a(MediaUnhandledErrorConsumer.getInstance())
                .a(MediaResponseConsumer.create(this), MediaLoadMoreErrorConsumer.create(this));
        disposables.a(disposable);
    }

    void showMoreLoading(org.a.c_2 subscription) throws Exception {
        a().showProgress();
    }

    void hideMoreLoading() throws Exception {
        a().hideProgress();
    }

    static void logMoreVideosError(Throwable e1) throws Exception {
        d.a.a_2.a(e1, "Failed getting Artist videos");
    }

    /**
     * Follows the same cursor rule as onVideosLoaded: an empty page ends paging, otherwise the
     * last item's id is kept.
     */
    void onMoreVideosLoaded(StarsResponse response) throws Exception {
        a().appendVideos(response.getData());
        int size = response.getData().size();
        if (size == 0)
            lastVideoId = "-1";
        else {
            int index = size - 1;
            lastVideoId = response.getData().get(index).getId();
        }
    }

    void onMoreVideosError(Throwable e1) throws Exception {
        a().onLoadVideoFailed();
    }

    public void followArtist(Artist artistToFollow) {
        io.reactivex.b.b_2 disposable = userService.followArtist(artistToFollow.getId())
                .a(DeviceUtils.identityTransformer())
                .b(MediaLoadStartConsumer.create(this))
                .a(MediaLoadCompleteAction.create(this))
                .a(MediaLoadSuccessConsumer.create(this), MediaLoadErrorConsumer.create(this));
        disposables.a(disposable);
    }

    void showFollowLoading(org.a.c_2 subscription) throws Exception {
        a().showLoadingDialog();
    }

    void hideFollowLoading() throws Exception {
        a().hideLoadingDialog();
    }

    /**
     * Runs in this order: update the session user, make the topic call, then call onFollowSuccess.
     */
    void onFollowed(ProfileResponse response) throws Exception {
        accountStore.updateUser(response.getMeta().getUser());
        com.google.firebase.messaging.a_2.a().a(artist.getTopic());
        a().onFollowSuccess();
    }

    /**
     * Status 402 leads to onLoginRequired. Any other status, and any error that is not an
     * HttpException, leads to onFollowFailed.
     */
    void onFollowError(Throwable e1) throws Exception {
        d.a.a_2.a(e1);
        if (e1 instanceof HttpException)
            if (((HttpException) e1).response().code() == 402)
                a().onLoginRequired();
            else
                a().onFollowFailed();
        else
            a().onFollowFailed();
    }
}
