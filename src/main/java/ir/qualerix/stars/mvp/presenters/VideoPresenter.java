/*
 * Runs a video screen through VideoService: it loads a video's details, fetches its play link and
 * toggles the user's like on it. loadVideoDetail and loadVideoLink each build an RxJava chain
 * whose start and finally hooks show and hide an indicator. Their results and errors come back
 * through small adapter classes into package-private methods here. reactToVideo swallows errors
 * with onErrorReturn, so it has only a result handler. Every subscription goes into one
 * CompositeDisposable that detachView disposes.
 */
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

public class VideoPresenter
extends com.hannesdorfmann.mosby3.mvp.MvpBasePresenter<VideoView> {
    VideoService videoService;
    private CompositeDisposable disposables = new CompositeDisposable();
    private Video video;

    public VideoPresenter(Context context, Video video) {
        // Injection fills videoService, which every load method dereferences, so it must finish
        // before the first request.
        App.getInstance(context).getApiComponent().inject(this);
        this.video = video;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Cancelling first lets the doFinally hooks hide their indicators while the base class
        // still holds the view.
        this.disposables.dispose();
        super.detachView(retainInstance);
    }

    public void loadVideoDetail(String videoId) {
        // There is no doOnError here, as there is in loadVideoLink; onDetailError does its own
        // logging.
        Disposable disposable = this.videoService.getVideoDetail(videoId).compose(DeviceUtils.identityTransformer()).doOnSubscribe(MediaDetailStartConsumer.create(this)).doFinally(MediaDetailCompleteAction.create(this)).subscribe(ShowDetailConsumer.create(this), MediaDetailErrorConsumer.create(this));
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
     * not, ends in showLoadingFailed.
     */
    void onDetailError(Throwable throwable) throws Exception {
        // Logged before the status check, so every failure is recorded whatever the view shows.
        timber.log.Timber.e(throwable);
        if (throwable instanceof HttpException) {
            // Example: code 402 stops here after showArtistNotFollowed, while code 500 skips both
            // checks and reaches showLoadingFailed below.
            if (((HttpException)throwable).code() == 402) {
                this.getView().showArtistNotFollowed();
                return;
            }
            if (((HttpException)throwable).code() == 404) {
                this.getView().showVideoNotFound();
                return;
            }
        }
        this.getView().showLoadingFailed();
    }

    public void loadVideoLink(String videoId) {
        // Logging sits in doOnError ahead of subscribe, so onLinkError itself does not log.
        Disposable disposable = this.videoService.getVideoLink(videoId).compose(DeviceUtils.identityTransformer()).doOnSubscribe(VideoLinkStartConsumer.create(this)).doFinally(VideoLinkCompleteAction.create(this)).doOnError(VideoLinkBeforeFailedConsumer.getInstance()).subscribe(VideoLinkSuccessConsumer.create(this), VideoLinkErrorConsumer.create(this));
        this.disposables.add(disposable);
    }

    void onLinkStart(Subscription subscription) throws Exception {
        this.getView().showLinkLoading();
    }

    void onLinkComplete() throws Exception {
        this.getView().hideLinkLoading();
    }

    static void logVideoLinkError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "Failed getting video play link");
    }

    void showVideoLink(DataWrapper link) throws Exception {
        this.getView().playVideo(link.getData());
    }

    void onLinkError(Throwable throwable) throws Exception {
        // Same mapping as onDetailError: 402 and then 404 return early, and anything else, such as
        // a 500 or a network error, ends in showLoadingFailed.
        if (throwable instanceof HttpException) {
            if (((HttpException)throwable).code() == 402) {
                this.getView().showArtistNotFollowed();
                return;
            }
            if (((HttpException)throwable).code() == 404) {
                this.getView().showVideoNotFound();
                return;
            }
        }
        this.getView().showLoadingFailed();
    }

    public void reactToVideo(Video video) {
        // The request sent is the opposite of the current state: liked true sends "unlike" and
        // false sends "like".
        boolean liked = video.getLiked();
        String reaction = liked ? "unlike" : "like";
        // onErrorReturn replaces any error with onReactError's new HomeResponse, so subscribe
        // needs no error consumer; that placeholder still passes through onReactionResult's
        // isEmpty check.
        Disposable disposable = this.videoService.react(video.getId(), reaction).compose(DeviceUtils.identityTransformer()).onErrorReturn(ReactErrorMapper.getInstance()).subscribe(ReactionResultConsumer.create(this, video, liked));
        this.disposables.add(disposable);
    }

    static HomeResponse onReactError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "failed reacting to video");
        return new HomeResponse();
    }

    void onReactionResult(Video video, boolean liked, HomeResponse homeResponse) throws Exception {
        // liked is the liked state captured before the request. The flag is flipped only when the
        // isViewAttached() check holds and the response is not empty.
        if (this.isViewAttached() && !homeResponse.isEmpty()) {
            video.setLiked(!liked);
            // The count is taken from the server response instead of being adjusted locally. For
            // example, liked false and a response count of 12 leave the video liked with 12 likes.
            video.setLikesCount(homeResponse.getData().getLikesCount());
            getView().showReaction(video);
        }
    }
}
