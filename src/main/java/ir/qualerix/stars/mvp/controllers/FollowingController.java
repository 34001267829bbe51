/*
 * Shows the list of artists the user follows. onCreateView inflates the layout, binds its views,
 * runs the app's injection on this controller and sets the page title. The presenter then drives
 * the screen through the ArtistListView callbacks: it shows or hides progress, fills the list,
 * shows the empty message or reports a failed load. Tapping a row publishes the matching Artist on
 * artistSubject.
 */
package ir.qualerix.stars.mvp.controllers;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ir.qualerix.stars.App;
import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.ViewHolderAdapter;
import ir.qualerix.stars.helpers.listeners.ArtistClickListener;
import ir.qualerix.stars.helpers.views.StyledTextView;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.mvp.presenters.FollowingPresenter;
import ir.qualerix.stars.mvp.views.ArtistListView;
import ir.qualerix.stars.viewholders.ArtistHolder;

import java.util.List;

public class FollowingController extends com.hannesdorfmann.mosby3.mvp.conductor.MvpController implements ArtistClickListener, ArtistListView {
    /**
     * Kept from the last showArtists call so that row indexes from clicks can be mapped back to
     * artists; it is null until the first call.
     */
    private List<Artist> artists;
    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.noItemText)
    StyledTextView noItemText;
    /**
     * Receives each tapped artist; its subscribers decide what to do with it.
     */
    io.reactivex.subjects.PublishSubject<Artist> artistSubject;
    @BindView(R.id.pageTitle)
    StyledTextView pageTitle;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.controller_following, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        App.getInstance(getActivity())
                .getApiComponent()
                .inject(this);
        pageTitle.setText(R.string.following_stars);

        return rootView;
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        unbinder.unbind();
    }

    public FollowingPresenter createPresenter() {
        return new FollowingPresenter(getActivity());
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
    public void showArtists(List<Artist> artists) {
        this.artists = artists;
        // A fresh adapter and layout manager are set on every call, so each result replaces the
        // previous list instead of adding to it; this controller is passed in as the adapter's
        // click listener.
        ViewHolderAdapter vhAdapter = new ViewHolderAdapter<>(getActivity(),
                artists,
                ArtistHolder.class,
                R.layout.rcl_item_artist,
                this);

        recyclerView.setAdapter(vhAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void showEmptyState() {
        noItemText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed() {
        es.dmoral.toasty.Toasty.error(getActivity(), getResources().getString(R.string.loading_artists_failed)).show();
    }

    @Override
    public void onArtistClick(final int index) {
        // The index refers to the list from the latest showArtists call; an index past its end
        // throws IndexOutOfBoundsException.
        artistSubject.onNext(artists.get(index));
    }
}
