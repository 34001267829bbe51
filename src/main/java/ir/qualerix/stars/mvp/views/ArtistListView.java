package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.model.Artist;

import java.util.List;

/**
 * View for an artist list, with progress, failure and empty states.
 */
public interface ArtistListView extends com.d.a.a.d_2 {
  void showArtists(List<Artist> artists);

  void showProgress();

  void hideProgress();

  void onLoadFailed();

  void showEmptyState();
}
