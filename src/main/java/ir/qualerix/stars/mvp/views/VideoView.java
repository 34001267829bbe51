package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.model.Video;

import java.util.List;

public interface VideoView extends com.hannesdorfmann.mosby3.mvp.MvpView {
    void showVideoNotFound();

    void showLoadingFailed();

    void showArtistNotFollowed();

    /**
     * The video arrives together with two separate lists, recent and related.
     */
    void showVideoDetails(Video video, List<Video> recent, List<Video> related);
    void playVideo(String link);

    void showProgress();

    void hideProgress();

    void showLinkLoading();

    void hideLinkLoading();

    /** The video after a like or unlike, with the server's count. */
    void showReaction(Video video);
}
