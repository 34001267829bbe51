/*
 * View contract for an artist grid: full, appended or single results, empty and failed loads,
 * separate loading states for the list and for following, and a credit shortage.
 */
package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.model.Artist;

import java.util.List;

public interface ArtistsGridView extends com.hannesdorfmann.mosby3.mvp.MvpView {
    void onFollowFailed();

    void showNotEnoughCredit();

    void showFollowLoading();

    void hideFollowLoading();

    void showArtist(Artist artist);

    void showArtists(List<Artist> artists);

    void appendArtists(List<Artist> artists);

    void showNoArtistsFound();

    void showLoadingFailed();

    void showLoading();

    void hideLoading();
}
