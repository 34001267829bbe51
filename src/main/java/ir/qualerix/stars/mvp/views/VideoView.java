package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.model.Video;

import java.util.List;

public interface VideoView extends com.hannesdorfmann.mosby3.mvp.MvpView {
    void showRefreshing();

    void hideRefreshing();

    void onLoadCompleted();

    /**
     * The video arrives together with two separate lists, interludes and noInterludes.
     */
    void showVideoDetails(Video video, List<Video> interludes, List<Video> noInterludes);
    void showMessage(String message);

    void showProgress();

    void hideProgress();

    void onLoadFailed();

    void onActionFailed();

    /** The video after a like or unlike, with the server's count. */
    void showReaction(Video video);
}
