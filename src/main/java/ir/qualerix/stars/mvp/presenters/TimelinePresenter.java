/*
 * Loads a paged video timeline from videoService and pushes pages and progress to a TimelineView.
 * Paging uses a cursor: null asks for the first page, the last received video id asks for the
 * next, and "-1" means no more pages. Each request's callbacks go through small consumer and
 * action objects back to the package-private handlers here. Every subscription, including like
 * toggles, joins one CompositeDisposable that is disposed on detach.
 */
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

public class TimelinePresenter extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<TimelineView> {

    UserService userService;
    VideoService videoService;
    /**
     * Never assigned in this class; the constructor's inject call fills these fields.
     */
    UserSession sessionStore;
    // Id of the last loaded video; "-1" once there is nothing more to load.
    private String lastVideoId;

    public TimelinePresenter(App app) {
        app.getApiComponent().inject(this);
    }

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void detachView(boolean retainInstance) {
        // Disposing cancels requests still in flight, so their handlers don't call getView() after
        // the view has gone.
        disposables.dispose();
        super.detachView(retainInstance);
    }

    // Loads the first page of the timeline.
    public void loadTimeline() {
        // A null cursor asks for the first page.
        io.reactivex.disposables.Disposable disposable = videoService.getTimeline(null)
                .compose(DeviceUtils.identityTransformer())
                .doOnSubscribe(RefreshStartConsumer.create(this))
                .doFinally(VideosFinallyAction.create(this))
                .doOnError(VideosErrorLogger.getInstance())
                .subscribe(VideosLoadedConsumer.create(this), VideosErrorConsumer.create(this));
        disposables.add(disposable);
    }

    void onRefreshStart(org.reactivestreams.Subscription subscription) throws Exception {
        getView().showProgress();
    }

    void onRefreshFinished() throws Exception {
        getView().hideProgress();
    }

    static void logTimelineError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "failed getting timeline data");
    }

    /**
     * Moves the cursor to the last video of the page: for videos with ids "7", "8", "9" it becomes
     * "9". An empty page sets "-1", and loadMore then does nothing.
     */
    void onTimelineLoaded(StarsResponse response) throws Exception {
        getView().showTimeline(response.getMeta().getStars(), response.getData());
        int videosSize = response.getData().size();
        if (videosSize == 0) {
            lastVideoId = "-1";
        } else {
            lastVideoId = response.getData().get(videosSize - 1).getId();
        }
    }

    void onRefreshError(Throwable throwable) throws Exception {
        getView().onLoadError();
    }

    public void loadMore() {
        // A null cursor, before any page has arrived, still counts as more to load and asks for
        // the first page.
        if (lastVideoId == null || !lastVideoId.equals("-1")) {
            io.reactivex.disposables.Disposable disposable = videoService.getTimeline(lastVideoId)
                    .compose(DeviceUtils.identityTransformer())
                    .doOnSubscribe(LoadMoreStartConsumer.create(this))
                    .doFinally(VideosCompleteAction.create(this))
                    .doOnError(VideosMoreErrorLogger.getInstance())
                    .subscribe(MoreVideosLoadedConsumer.create(this), LoadMoreErrorConsumer.create(this));
            disposables.add(disposable);
        }
    }

    void onLoadMoreStart(org.reactivestreams.Subscription subscription) throws Exception {
        getView().showProgress();
    }

    void onLoadMoreFinished() throws Exception {
        getView().hideProgress();
    }

    static void logLoadMoreError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "failed loading more items");
    }

    /**
     * Same cursor update as onTimelineLoaded, but the page is appended through showVideos.
     */
    void onMoreLoaded(StarsResponse response) throws Exception {
        getView().showVideos(response.getData());
        int videosSize = response.getData().size();
        if (videosSize == 0) {
            lastVideoId = "-1";
        } else {
            lastVideoId = response.getData().get(videosSize - 1).getId();
        }
    }

    void onLoadMoreError(Throwable throwable) throws Exception {
        getView().onLoadError();
    }

    public void toggleLike(Video video) {
        boolean liked = video.getLiked();
        // The action is chosen from the current state: a liked video sends "unlike". The prior
        // state travels to the result consumer with the video.
        io.reactivex.disposables.Disposable disposable = videoService
                .react(video.getId(), liked ? "unlike" : "like")
                .compose(DeviceUtils.identityTransformer())
                .onErrorReturn(ErrorMapper.getInstance())
                .subscribe(LoadVideosConsumer.create(this, video, liked));
        disposables.add(disposable);
    }

    /**
     * Logs the failure and returns a new HomeResponse in place of a result.
     */
    static HomeResponse onReactError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "failed reacting to video");
        return new HomeResponse();
    }

    void onLikeResult(Video video, boolean wasLiked, HomeResponse response) throws Exception {
        // The liked flag flips only when isViewAttached() holds and the response is non-empty. A
        // failed request leaves the video unchanged.
        if (isViewAttached()) {
            if (!response.isEmpty()) {
                video.setLiked(!wasLiked);
            }

        }
    }
}
