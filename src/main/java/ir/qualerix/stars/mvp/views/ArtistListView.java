/*
 * View contract for an artist list: show artists, toggle progress, and report a failed or empty
 * load.
 */
package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.model.Artist;

import java.util.List;

public interface ArtistListView extends com.hannesdorfmann.mosby3.mvp.MvpView {
  void showArtists(List<Artist> artists);

  void showProgress();

  void hideProgress();

  void onLoadFailed();

  void showEmptyState();
}
