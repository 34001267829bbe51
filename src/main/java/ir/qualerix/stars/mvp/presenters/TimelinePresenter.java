package ir.qualerix.stars.mvp.presenters;

import ir.qualerix.stars.App;
import ir.qualerix.stars.api.UserService;
import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.HomeResponse;
import ir.qualerix.stars.model.response.StarsResponse;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.views.TimelineView;

/**
 * Timeline presenter. It keeps a paging cursor in lastVideoId so that loadMore continues after the
 * last video already shown.
 */
public class TimelinePresenter extends com.d.a.a.b_2<TimelineView> {

    UserService userService;
    VideoService videoService;
    UserSession sessionStore;
    // Id of the last loaded video; "-1" once there is nothing more to load.
    private String lastVideoId;

    /**
     * userService, videoService and sessionStore are set by this inject call. They stay null until
     * it returns.
     */
    public TimelinePresenter(App app) {
        app.getApiComponent().inject(this);
    }

    private io.reactivex.b.a_2 disposables = new io.reactivex.b.a_2();

    @Override
    public void a(boolean retainInstance) {
        // Disposes every request held in disposables before handing on to the superclass, so no
        // pending callback runs after this point.
        disposables.a();
        super.a(retainInstance);
    }

    // Loads the first page of the timeline.
    public void loadTimeline() {
        // A null cursor asks for the first page. The start, finally, error-log and result
        // callbacks are each wired through their own small consumer class.
        io.reactivex.b.b_2 disposable = videoService.getTimeline(null)
                .a(DeviceUtils.identityTransformer())
                .b(SubscribeConsumer.create(this))
                .a(VideosFinallyAction.create(this))
                .a(VideosErrorLogger.getInstance())
                .a(VideosLoadedConsumer.create(this), VideosErrorConsumer.create(this));
        disposables.a(disposable);
    }

    void onRefreshStart(org.a.c_2 subscription) throws Exception {
        a().hideProgress();
    }

    void onRefreshFinished() throws Exception {
        a().onLoadFailed();
    }

    static void logTimelineError(Throwable throwable) throws Exception {
        d.a.a_2.a(throwable, "failed getting timeline data");
    }

    void onTimelineLoaded(StarsResponse response) throws Exception {
        a().showTimeline(response.getMeta().getArtists(), response.getData());
        // An empty page sets the cursor to "-1", and loadMore then stops. Otherwise the cursor is
        // the last video's id: ids 7, 9, 12 give "12".
        int videosSize = response.getData().size();
        if (videosSize == 0) {
            lastVideoId = "-1";
        } else {
            lastVideoId = response.getData().get(videosSize - 1).getId();
        }
    }

    void onRefreshError(Throwable throwable) throws Exception {
        a().onLoadError();
    }

    public void loadMore() {
        // Runs while the cursor is null or a real id. If nothing has loaded yet, null is sent,
        // which asks for the first page again.
        if (lastVideoId == null || !lastVideoId.equals("-1")) {
            io.reactivex.b.b_2 disposable = videoService.getTimeline(lastVideoId)
                    .a(DeviceUtils.identityTransformer())
                    .b(FollowStartConsumer.create(this))
                    .a(VideosCompleteAction.create(this))
                    .a(VideosMoreErrorLogger.getInstance())
                    .a(MoreVideosLoadedConsumer.create(this), ErrorConsumer.create(this));
            disposables.a(disposable);
        }
    }

    void onLoadMoreStart(org.a.c_2 subscription) throws Exception {
        a().hideProgress();
    }

    void onLoadMoreFinished() throws Exception {
        a().onLoadFailed();
    }

    static void logLoadMoreError(Throwable throwable) throws Exception {
        d.a.a_2.a(throwable, "failed loading more items");
    }

    void onMoreLoaded(StarsResponse response) throws Exception {
        a().showVideos(response.getData());
        // Updates the cursor the same way as onTimelineLoaded.
        int videosSize = response.getData().size();
        if (videosSize == 0) {
            lastVideoId = "-1";
        } else {
            lastVideoId = response.getData().get(videosSize - 1).getId();
        }
    }

    void onLoadMoreError(Throwable throwable) throws Exception {
        a().onLoadError();
    }

    public void toggleLike(Video video) {
        boolean liked = video.getLiked();
        // Sends "unlike" when the video is currently liked and "like" otherwise.
        io.reactivex.b.b_2 disposable = videoService
                .react(video.getId(), liked ? "unlike" : "like")
                .a(DeviceUtils.identityTransformer())
                .d(ErrorMapper.getInstance())
                .d(LoadVideosConsumer.create(this, video, liked));
        disposables.a(disposable);
    }

    /**
     * Logs the error and emits an empty HomeResponse in its place. onLikeResult treats an empty
     * response as a failure.
     */
    static HomeResponse onReactError(Throwable throwable) throws Exception {
        d.a.a_2.a(throwable, "failed reacting to video");
        return new HomeResponse();
    }

    void onLikeResult(Video video, boolean wasLiked, HomeResponse response) throws Exception {
        // The liked flag flips only when b() holds and the response is non-empty. A failed request
        // leaves the video unchanged.
        if (b()) {
            if (!response.isEmpty()) {
                video.setLiked(!wasLiked);
            }

        }
    }
}
