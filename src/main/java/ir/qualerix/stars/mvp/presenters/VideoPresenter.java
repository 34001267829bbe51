package ir.qualerix.stars.mvp.presenters;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import ir.qualerix.stars.App;
import ir.qualerix.stars.api.VideoService;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.model.DataWrapper;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.HomeResponse;
import ir.qualerix.stars.mvp.views.VideoView;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

/**
 * Loads a video's details and play link and sends like or unlike reactions. Every subscription is
 * kept in one CompositeDisposable.
 */
public class VideoPresenter
extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<VideoView> {
    VideoService videoService;
    private CompositeDisposable disposables = new CompositeDisposable();
    private Video video;

    public VideoPresenter(Context context, Video video) {
        App.getInstance(context).getApiComponent().inject(this);
        this.video = video;
    }

    @Override
    public void detachView(boolean bl) {
        this.disposables.dispose();
        super.detachView(bl);
    }

    public void loadVideoDetail(String string) {
        String string2 = string;
        // The subscription is added to disposables so it shares the presenter's lifetime with the
        // other requests.
        Disposable disposable = this.videoService.getVideoDetail(string2).compose(DeviceUtils.identityTransformer()).doOnSubscribe(MediaDetailStartConsumer.create(this)).doFinally(MediaDetailCompleteAction.create(this)).subscribe(ShowDetailConsumer.create(this), MediaDetailErrorConsumer.create(this));
        this.disposables.add(disposable);
    }

    void onDetailStart(Subscription subscription) throws Exception {
        this.getView().showProgress();
    }

    void onDetailComplete() throws Exception {
        this.getView().hideProgress();
    }

    void showVideoDetail(HomeResponse homeResponse) throws Exception {
        ((VideoView)this.getView()).showVideoDetails(homeResponse.getData(), homeResponse.getMeta().getRecent(), homeResponse.getMeta().getRelated());
    }

    /**
     * HTTP 402 and 404 each get their own view call and return early. Any other failure, HTTP or
     * not, ends in hideRefreshing.
     */
    void onDetailError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable);
        if (throwable instanceof HttpException) {
            if (((HttpException)throwable).code() == 402) {
                this.getView().onLoadCompleted();
                return;
            }
            if (((HttpException)throwable).code() == 404) {
                this.getView().showRefreshing();
                return;
            }
        }
        this.getView().hideRefreshing();
    }

    public void loadVideoLink(String string) {
        String string2 = string;
        Disposable disposable = this.videoService.getVideoLink(string2).compose(DeviceUtils.identityTransformer()).doOnSubscribe(VideoLinkStartConsumer.create(this)).doFinally(VideoLinkCompleteAction.create(this)).doOnError(VideoLinkBeforeFailedConsumer.getInstance()).subscribe(VideoLinkSuccessConsumer.create(this), VideoLinkErrorConsumer.create(this));
        this.disposables.add(disposable);
    }

    void onLinkStart(Subscription subscription) throws Exception {
        this.getView().onLoadFailed();
    }

    void onLinkComplete() throws Exception {
        this.getView().onActionFailed();
    }

    static void logVideoLinkError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "Failed getting video play link");
    }

    void showVideoLink(DataWrapper string) throws Exception {
        this.getView().showMessage(string.getData());
    }

    /**
     * Same status mapping as onDetailError. The error is not logged here because
     * VideoLinkBeforeFailedConsumer logs it.
     */
    void onLinkError(Throwable throwable) throws Exception {
        if (throwable instanceof HttpException) {
            if (((HttpException)throwable).code() == 402) {
                this.getView().onLoadCompleted();
                return;
            }
            if (((HttpException)throwable).code() == 404) {
                this.getView().showRefreshing();
                return;
            }
        }
        this.getView().hideRefreshing();
    }

    public void reactToVideo(Video video) {
        boolean bl = video.getLiked();
        // The verb follows the state before the request: a liked video sends "unlike", any other
        // video sends "like".
        String string = bl ? "unlike" : "like";
        // Errors are mapped by onReactError to a new HomeResponse, so the result consumer also
        // runs after a failed request.
        Disposable disposable = this.videoService.react(video.getId(), string).compose(DeviceUtils.identityTransformer()).onErrorReturn(ReactErrorConsumer.getInstance()).subscribe(ReactionResultConsumer.create(this, video, bl));
        this.disposables.add(disposable);
    }

    /**
     * Returns a fresh response instead of rethrowing, so the reaction stream does not end in an
     * error.
     */
    static HomeResponse onReactError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "failed reacting to video");
        return new HomeResponse();
    }

    void onReactionResult(Video video, boolean bl, HomeResponse homeResponse) throws Exception {
        // bl is the liked state captured before the request. The flag is flipped only when the
        // isViewAttached() check holds and the response is not empty.
        if (this.isViewAttached() && !homeResponse.isEmpty()) {
            video.setLiked(!bl);
            video.setLikesCount(homeResponse.getData().getLikesCount());
            getView().showReaction(video);
        }
    }
}
