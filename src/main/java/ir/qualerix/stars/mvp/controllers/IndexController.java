/*
 * Shows the timeline of artists and videos in one RecyclerView, with pull-to-refresh and loading
 * of more videos on scroll. onAttach asks the presenter for the timeline until one arrives, and
 * the presenter answers through showTimeline, showVideos and onLoadError. Artist and video taps
 * are published on two subjects. Likes are counted locally and then passed to the presenter, and
 * sharing opens a chooser with a text link. The scroll position is saved with the view state and
 * reapplied when the list is set up.
 */
package ir.qualerix.stars.mvp.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;

import ir.qualerix.stars.App;
import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.EndlessScrollListener;
import ir.qualerix.stars.helpers.listeners.ArtistsVideoListener;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.mvp.presenters.TimelinePresenter;
import ir.qualerix.stars.mvp.views.TimelineView;
import ir.qualerix.stars.rcl_adapters.ArtistsVideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexController extends com.hannesdorfmann.mosby3.mvp.conductor.MvpController implements SwipeRefreshLayout.OnRefreshListener,
                                                    ArtistsVideoListener,
                                                    TimelineView {

    TimelinePresenter presenter;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.progressBar)
    View progressBar;

    io.reactivex.subjects.PublishSubject<Video> videoSubject;
    io.reactivex.subjects.PublishSubject<Artist> artistSubject;

    private Unbinder unbinder;
    private ArtistsVideoAdapter adapter;
    /**
     * Both lists are filled in place with clear and addAll and never reassigned, so the list
     * objects handed to the adapter in onCreateView stay the ones being updated.
     */
    private List<Artist> artists = new ArrayList<>();
    private List<Video> videos = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private Parcelable layoutManagerState;
    private EndlessScrollListener scrollListener;
    private boolean scrollListenerAttached = false;
    /**
     * Set by the first showTimeline and never reset, so reattaching does not request the timeline
     * again; onRefresh reloads it explicitly.
     */
    private boolean dataLoaded = false;

    @Override
    public com.hannesdorfmann.mosby3.mvp.MvpPresenter createPresenter() {
        return getPresenter();
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.controller_index, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        App.getComponent(getActivity()).inject(this);

        // The adapter and layout manager are created with each new view but installed only in
        // setupRecyclerView, which runs when data arrives or a saved state is restored.
        adapter = new ArtistsVideoAdapter(getActivity(), artists, videos, this);
        layoutManager = new LinearLayoutManager(getActivity());
        swipeRefresh.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        if (!dataLoaded) {
            ((TimelinePresenter) presenter).loadTimeline();
        }
    }

    @Override
    protected void onDetach(View view) {
        if (adapter.disposable != null && !adapter.disposable.isDisposed()) {
            adapter.disposable.dispose();
        }

        super.onDetach(view);
    }

    @Override
    protected void onDestroyView(View view) {
        unbinder.unbind();
        unbinder = null;
        super.onDestroyView(view);
    }

    public TimelinePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onSaveViewState(View view, Bundle outState) {
        super.onSaveViewState(view, outState);
        outState.putParcelable("layoutManagerState", layoutManager.onSaveInstanceState());
    }

    @Override
    protected void onRestoreViewState(View view, Bundle savedViewState) {
        super.onRestoreViewState(view, savedViewState);
        // setupRecyclerView runs right away, so a recreated view shows the lists this controller
        // still holds at the saved position.
        layoutManagerState = savedViewState.getParcelable("layoutManagerState");
        setupRecyclerView();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showTimeline(List<Artist> artists, List<Video> videos) {
        dataLoaded = true;
        this.artists.clear();
        this.videos.clear();

        this.artists.addAll(artists);
        this.videos.addAll(videos);

        setupRecyclerView();
    }

    @Override
    public void showVideos(List<Video> videos) {
        if (videos.size() != 0) {
            // With 10 videos held and 5 arriving, the notify call inserts 5 items starting at
            // adapter position 11.
            int currentSize = this.videos.size();
            this.videos.addAll(videos);

            // adapter positions are offset by one
            adapter.notifyItemRangeInserted(currentSize + 1, videos.size());
        }
    }

    @Override
    public void onLoadError() {
        es.dmoral.toasty.Toasty.error(getActivity(), getResources().getString(R.string.loading_video_failed)).show();
    }

    @Override
    public void onArtistClick(final int index) {
        artistSubject.onNext(artists.get(index));
    }

    @Override
    public void onVideoArtistClick(int index) {
        // Here the index points into videos, and the artist published is that video's star.
        artistSubject.onNext(videos.get(index).getStar());
    }

    @Override
    public void onVideoClick(final int index) {
        // A tap at an index beyond the current videos is logged to Crashlytics instead of crashing
        // the app.
        try {
            videoSubject.onNext(videos.get(index));
        }
        catch (IndexOutOfBoundsException ex) {
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void onVideoLikeClick(int index) {
        Video video = videos.get(index);
        // The count changes before the presenter is called: it goes down one if the video is
        // currently liked and up one otherwise, so a liked video at 7 likes shows 6.
        if (video.getLiked()) {
            video.setLikesCount(video.getLikesCount() - 1);
        }
        else {
            video.setLikesCount(video.getLikesCount() + 1);
        }

        ((TimelinePresenter) presenter).toggleLike(videos.get(index));
    }

    @Override
    public void onVideoShareClick(int index) {
        Video video = videos.get(index);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The share text is a string resource filled with the star's name and the video link, sent
        // as plain text through a system chooser.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_video_link_text,
                video.getStar().getName(), video.getLink()));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share)));
    }

    @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(false);
        ((TimelinePresenter) presenter).loadTimeline();
        // Clearing the saved state means later setupRecyclerView calls no longer reapply an old
        // scroll position.
        layoutManagerState = null;
    }

    private void setupRecyclerView() {
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        if (layoutManagerState != null) {
            layoutManager.onRestoreInstanceState(layoutManagerState);
        }

        // Only one endless-scroll listener stays attached: setupRecyclerView runs on every
        // timeline load and every restore, so the previous listener is removed before a new one is
        // added.
        if (scrollListenerAttached) {
            recyclerView.removeOnScrollListener(scrollListener);
        }

        scrollListenerAttached = true;
        scrollListener = new EndlessScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int page) {
                ((TimelinePresenter) IndexController.this.presenter).loadMore();
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }
}
