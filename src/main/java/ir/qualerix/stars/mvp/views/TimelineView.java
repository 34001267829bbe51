/*
 * View contract TimelinePresenter drives: showTimeline for the first page with its artists,
 * showVideos for later pages, progress toggles and one load-error callback.
 */
package ir.qualerix.stars.mvp.views;

import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.Video;

import java.util.List;

public interface TimelineView extends com.hannesdorfmann.mosby3.mvp.MvpView {
    void showVideos(List<Video> videos);

    void showTimeline(List<Artist> artists, List<Video> videos);

    void hideProgress();

    void showProgress();

    void onLoadError();
}
