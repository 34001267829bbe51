/*
 * View contract that ArtistController implements: the artist with its first videos, appended
 * pages, progress, a loading dialog, follow success or failure, and a login request.
 */
package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.Video;

import java.util.List;

public interface ArtistView extends com.hannesdorfmann.mosby3.mvp.MvpView {
    void showArtistAndVideos(Artist artist, List<Video> videos);

    void appendVideos(List<Video> videos);

    void showProgress();

    void hideProgress();

    void onLoadVideoFailed();

    void onFollowSuccess();

    void onFollowFailed();

    void onLoginRequired();

    void showLoadingDialog();

    void hideLoadingDialog();
}
