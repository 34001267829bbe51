/*
 * Shows one artist's page: a header with photo, bio, price and a follow control, above a
 * two-column grid of the artist's videos that loads more items as the user scrolls. The controller
 * asks ArtistVideosPresenter to load, load more and follow. The presenter answers through the
 * ArtistView callbacks, which fill the videos list the adapter reads. Whether the artist is
 * followed decides if a tapped video is emitted on videoSelectSubject or opens the follow prompt.
 * A first-run tutorial moves tutorialStep forward on each got-it tap, and once it has played, a
 * follow prompt can expand the control after a 1 s delay.
 */
package ir.qualerix.stars.mvp.controllers;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import io.reactivex.Flowable;

import ir.qualerix.stars.App;
import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.ColoredCircleTransform;
import ir.qualerix.stars.helpers.DeviceUtils;
import ir.qualerix.stars.helpers.GridEndlessScrollListener;
import ir.qualerix.stars.helpers.LoadingDialog;
import ir.qualerix.stars.helpers.ViewHolderAdapter;
import ir.qualerix.stars.helpers.listeners.VideoItemListener;
import ir.qualerix.stars.helpers.views.StyledTextView;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.EmptyResponse;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.presenters.ArtistVideosPresenter;
import ir.qualerix.stars.mvp.views.ArtistView;
import ir.qualerix.stars.viewholders.VideoHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ArtistController extends com.hannesdorfmann.mosby3.mvp.conductor.MvpController
        implements VideoItemListener, ArtistView {

    @BindView(R.id.pageTitle)
    StyledTextView pageTitle;
    @BindView(R.id.confirmBtn)
    ImageView confirmBtn;
    @BindView(R.id.followBtn)
    ImageView followBtn;
    @BindView(R.id.followPromptText)
    StyledTextView followPromptText;
    @BindView(R.id.followPriceText)
    StyledTextView followPriceText;
    @BindView(R.id.artistPhoto)
    ImageView artistPhoto;
    @BindView(R.id.artistName)
    StyledTextView artistName;
    @BindView(R.id.artistRole)
    StyledTextView artistRole;
    @BindView(R.id.artistDetailWrapper)
    LinearLayout artistDetailWrapper;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.comingSoon)
    View comingSoon;
    @BindView(R.id.caption)
    StyledTextView caption;
    @BindView(R.id.snapshot)
    ImageView snapshot;
    @BindView(R.id.tutorialWrapper)
    ViewGroup tutorialWrapper;
    @BindView(R.id.wrapper)
    ViewGroup wrapper;
    @BindView(R.id.artistRate)
    StyledTextView artistRate;
    /**
     * These three fields are never assigned in this class, so the inject(this) call in
     * onCreateView must fill them before any click or view callback uses them.
     */
    io.reactivex.subjects.PublishSubject<Video> videoSelectSubject;
    UserSession sessionStore;
    io.reactivex.subjects.PublishSubject<EmptyResponse> loginRequestSubject;
    private ViewHolderAdapter<Video, VideoItemListener> adapter;
    private GridLayoutManager layoutManager;
    private Unbinder unbinder;
    /**
     * Becomes true on the first showArtistAndVideos; from then on onAttach rebinds the stored
     * artist instead of asking the presenter again.
     */
    private boolean artistLoaded = false;
    private boolean showFollow = false;
    /**
     * Set to true only when the expand animation chain finishes, and back to false only when the
     * collapse chain finishes.
     */
    private boolean followExpanded = false;
    /**
     * Pixel distances computed in expandFollowButton and reused by collapseFollowButton, so the
     * relative slides undo each other exactly.
     */
    private int followOffsetX;
    private int followOffsetY;
    private GridEndlessScrollListener scrollListener;
    /**
     * Tracks whether scrollListener has been added to recyclerView, so a reload can remove the old
     * listener first.
     */
    private boolean listLoaded = false;
    private Artist artist;
    /**
     * The adapter holds this same list object, so it is only cleared, filled or appended in place
     * and is never reassigned.
     */
    private List<Video> videos = new ArrayList<>();
    /**
     * Index of the tutorial overlay to show: 0 is the first video, 1 the follow button, 2 the
     * expanded follow control, and 3 records the tutorial as played.
     */
    private int tutorialStep = 0;
    private io.reactivex.disposables.Disposable promptDisposable;
    private io.reactivex.disposables.Disposable tutorialDisposable;
    private LoadingDialog loadingDialog;

    /**
     * Reads both values back from args; showFollow falls back to false when the key is absent.
     */
    public ArtistController(Bundle args) {
        super(args);
        artist = args.getParcelable("artist");
        showFollow = args.getBoolean("showFollow", false);
    }

    /**
     * Keeps the artist and the showFollow flag in the args bundle, so the constructor rebuilds the
     * whole starting state from args alone.
     */
    public static ArtistController newInstance(Artist artist, boolean showFollow) {
        Bundle args = new Bundle();
        args.putParcelable("artist", artist);
        args.putBoolean("showFollow", showFollow);
        return new ArtistController(args);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.controller_artist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        App.getInstance(getActivity()).getApiComponent().inject(this);

        // The adapter wraps the videos field itself. The 2-column GridLayoutManager set here is
        // what showArtistAndVideos later casts back for the endless scroll listener.
        adapter = new ViewHolderAdapter<>(getActivity(), videos, VideoHolder.class, R.layout.rcl_item_video_small_ver2, this);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // The first attach loads from the presenter; a later attach reuses the loaded artist and
        // calls bindArtist(true), which logs a view instead of scheduling the prompt.
        if (!artistLoaded) {
            ((ArtistVideosPresenter) presenter).loadVideos(artist);
        } else {
            bindArtist(true);
        }
    }

    @Override
    protected void onDetach(View view) {
        // Cancels any pending 1 s prompt or tutorial timer, so its callback can't expand the
        // follow control or snapshot views after the controller leaves the window.
        if (promptDisposable != null && !promptDisposable.isDisposed()) promptDisposable.dispose();
        if (tutorialDisposable != null && !tutorialDisposable.isDisposed()) tutorialDisposable.dispose();
        super.onDetach(view);
    }

    @Override
    protected void onDestroyView(View view) {
        // Releases the ButterKnife bindings made in onCreateView; the bound view fields must not
        // be used after this.
        unbinder.unbind();
        super.onDestroyView(view);
    }

    /**
     * Fills the header from this.artist. With revisited false (fresh data) it may schedule the
     * follow prompt; with revisited true it only logs an Answers content view.
     */
    private void bindArtist(boolean revisited) {
        pageTitle.setText(artist.getName());
        artistName.setText(artist.getName());
        artistRole.setText(artist.getBio());
        // The photo is cropped to a circle with a 3 dp ring in the stroke colour.
        Glide.with(getActivity()).load(artist.getImage())
                .bitmapTransform(new ColoredCircleTransform(getActivity(),
                        getResources().getColor(R.color.artist_single_photo_stroke), DeviceUtils.dpToPx(3)))
                .into(artistPhoto);

        if (artist.getFollowed()) {
            followBtn.setImageResource(R.drawable.ic_check_circle_purple_36dp);
        } else {
            followBtn.setImageResource(R.drawable.ic_text_follow_36dp);
        }
        followPromptText.setText(getResources().getString(R.string.monthly_price_text, String.valueOf(artist.getPrice())));
        followPriceText.setText(getResources().getString(R.string.i_want_to_follow_x, artist.getName()));
        artistRate.setText(getResources().getString(R.string.monthly_price_x, artist.getPrice()));

        if (!revisited) {
            // The prompt needs all three conditions: the artist is unfollowed, the tutorial has
            // already played, and the caller passed showFollow. First-time users get the tutorial
            // from showArtistAndVideos instead.
            if (!artist.getFollowed() && com.pixplicity.easyprefs.library.Prefs.getBoolean("tutorial_played", false) && showFollow) {
                promptDisposable = Flowable.just(1)
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ArtistPromptConsumer.create(this));
            }
        } else {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentType("Artist Page")
                    .putContentName(artist.getName()));
        }
    }

    /**
     * The emitted value is ignored; only the 1 s timing matters.
     */
    void onPromptDelay(Integer counter) throws Exception {
        expandFollowButton();
    }

    //Returns the presenter when it is instantiated.
    public ArtistVideosPresenter createPresenter() {
        return new ArtistVideosPresenter(getActivity(), artist);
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
    public void showArtistAndVideos(Artist artist, List<Video> videos) {
        // Marks the data as loaded before binding, so a later onAttach takes the rebind path.
        artistLoaded = true;
        this.artist = artist;
        bindArtist(false);

        if (videos.size() == 0) {
            comingSoon.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The first video is marked free, which matches onVideoClick letting position 0
            // through for an unfollowed artist.
            videos.get(0).setFree(true);
            this.videos.clear();
            this.videos.addAll(videos);
            adapter.notifyDataSetChanged();

            // A reload, for example after onFollowSuccess, would otherwise leave two listeners
            // that both call loadMoreVideos.
            if (listLoaded) recyclerView.removeOnScrollListener(scrollListener);
            listLoaded = true;
            scrollListener = new GridEndlessScrollListener((GridLayoutManager) recyclerView.getLayoutManager()) {
                @Override
                public void onLoadMore(int page) {
                    ((ArtistVideosPresenter) presenter).loadMoreVideos(ArtistController.this.artist);
                }
            };
            recyclerView.addOnScrollListener(scrollListener);

            // The tutorial runs only in this non-empty branch because step 0 snapshots the first
            // grid child.
            if (!com.pixplicity.easyprefs.library.Prefs.getBoolean("tutorial_played", false) && !this.artist.getFollowed()) {
                tutorialDisposable = Flowable.just(1)
                        .delay(1, TimeUnit.SECONDS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ArtistTutorialConsumer.create(this));
            }
        }
    }

    void onTutorialDelay(Integer counter) throws Exception {
        showTutorialStep();
    }

    @Override
    public void appendVideos(List<Video> videos) {
        // New rows are reported from the old size; with 10 shown and 6 arriving, items 10 to 15
        // are inserted. An empty page changes nothing.
        int currentLastPosition = this.videos.size();
        if (videos.size() != 0) {
            this.videos.addAll(videos);
            adapter.notifyItemRangeInserted(currentLastPosition, videos.size());
        }
    }

    @Override
    public void onLoadVideoFailed() {
        es.dmoral.toasty.Toasty.error(getActivity(), getResources().getString(R.string.loading_video_failed)).show();
    }

    @Override
    public void onFollowSuccess() {
        // After marking the artist followed it reloads. The reload goes through
        // showArtistAndVideos and bindArtist(false), where the prompt condition now fails.
        followBtn.setImageResource(R.drawable.ic_check_circle_purple_36dp);
        artist.setFollowed(true);
        collapseFollowButton();
        showFollow = false;
        ((ArtistVideosPresenter) presenter).loadVideos(artist);
    }

    @Override
    public void onFollowFailed() {
        es.dmoral.toasty.Toasty.error(getActivity(), getResources().getString(R.string.follow_failed)).show();
    }

    @Override
    public void onLoginRequired() {
        loginRequestSubject.onNext(new EmptyResponse());
    }

    @Override
    public void showLoadingDialog() {
        // Each call builds a new dialog, so hideLoadingDialog can only dismiss the most recent
        // one.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onArtistClick(int position) {
        // Nothing to do here.
    }

    @Override
    public void onVideoClick(int position) {
        // For an unfollowed artist, tapping the video at position 3 slides the header back into
        // place and opens the follow prompt, while position 0 or an item whose isVideo is false is
        // emitted as selected. Once the artist is followed, every tap is emitted.
        if (!artist.getFollowed() && videos.get(position).isVideo() && position != 0) {
            header.animate()
                    .translationY(0)
                    .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
            if (!followExpanded) expandFollowButton();
        } else {
            videoSelectSubject.onNext(videos.get(position));
        }
    }

    @Override
    public void onVideoLongClick(int position) {
        Video video = videos.get(position);

        // Shares a plain-text message built from the star's name and the video link through the
        // system chooser.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                getResources().getString(R.string.share_video_link_text,
                        video.getStar().getName(),
                        video.getLink()));
        sendIntent.setType("text/plain");

        startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share)));
    }

    @OnClick({R.id.followBtn, R.id.confirmBtn, R.id.gotItBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.followBtn:
                // Without a user session it only requests login. For a followed artist the button
                // does nothing; otherwise it toggles between expand and collapse.
                if (!sessionStore.hasUser()) {
                    loginRequestSubject.onNext(new EmptyResponse());
                } else {
                    if (!artist.getFollowed()) {
                        if (!followExpanded) {
                            expandFollowButton();
                        } else {
                            collapseFollowButton();
                        }
                    }
                }
                break;
            case R.id.confirmBtn:
                if (!sessionStore.hasUser()) {
                    loginRequestSubject.onNext(new EmptyResponse());
                } else {
                    // A blocked user's confirm tap is ignored without any message.
                    if (!sessionStore.getData().isBlocked()) {
                        ((ArtistVideosPresenter) presenter).followArtist(artist);
                    }
                }
                break;
            case R.id.gotItBtn:
                // Each got-it tap moves to the next overlay; showTutorialStep hides the current
                // one first.
                tutorialStep++;
                showTutorialStep();
                break;
        }
    }

    private void expandFollowButton() {
        // The guard stops a second expand from moving the buttons again by the same offsets.
        if (followExpanded) return;
        // With a 200 px price text and a 96 px button, offsetX = 100 + 48 = 148 and offsetY = 48 +
        // 10 = 58.
        followOffsetX = followPriceText.getMeasuredWidth() / 2 + followBtn.getMeasuredWidth() / 2;
        followOffsetY = followBtn.getMeasuredHeight() / 2 + 10;


        artistPhoto.animate().alpha(0);
        artistDetailWrapper.animate()
                .alpha(0);
        // Step one moves the follow button to an absolute position: with a 1080 px header and a 96
        // px button that is 540 - 72 = 468 px. The rest runs when this animation ends.
        followBtn.animate()
                .translationX(header.getMeasuredWidth() / 2 - followBtn.getMeasuredWidth() * 3 / 4)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            confirmBtn.setVisibility(View.VISIBLE);
                            confirmBtn.animate()
                                    .translationXBy(followOffsetX);
                            followBtn.setImageResource(R.drawable.ic_text_no_36dp);
                            // setListener(null) drops this listener from the follow button's
                            // animator, so the end of this nested slide doesn't run the block
                            // again.
                            followBtn.animate()
                                    .translationXBy(-followOffsetX)
                                    .setListener(null);
                            followPromptText.setVisibility(View.VISIBLE);
                            followPriceText.setVisibility(View.VISIBLE);
                            followPromptText.animate()
                                    .alpha(1)
                                    .translationYBy(followOffsetY);
                            followPriceText.animate().alpha(1);
                            followExpanded = true;
                        } catch (NullPointerException e) {
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }


    /**
     * Reverses expandFollowButton using the stored offsets, then on animation end hides the
     * controls, puts the follow button back at translationX 0 and fades the photo and details back
     * in.
     */
    private void collapseFollowButton() {
        confirmBtn.animate().translationXBy(-followOffsetX);
        followPromptText
                .animate()
                .alpha(0)
                .translationYBy(-followOffsetY);
        followPriceText.animate().alpha(0);
        followBtn.animate()
                .translationXBy(followOffsetX)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        try {
                            confirmBtn.setVisibility(View.GONE);
                            followPromptText.setVisibility(View.INVISIBLE);
                            followPriceText.setVisibility(View.GONE);
                            followBtn.animate().translationX(0).setListener(null);
                            artistPhoto.animate().alpha(1);
                            artistDetailWrapper.animate()
                                    .alpha(1);
                            // The follow icon is restored only for an unfollowed artist; after
                            // onFollowSuccess the check icon set there stays.
                            if (!artist.getFollowed()) {
                                followBtn.setImageResource(R.drawable.ic_text_follow_36dp);
                            }
                            followExpanded = false;
                        } catch (NullPointerException e) {
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    private void showTutorialStep() {
        // Each step first hides the overlay, then places a snapshot of the target view at that
        // view's X and 48 dp below its Y, with a caption underneath.
        tutorialWrapper.setVisibility(View.GONE);
        switch (tutorialStep) {
            case 0:
                // Needs at least one laid-out grid child; the snapshot is read while the drawing
                // cache is on, and then the cache is switched off again.
                View firstVideo = recyclerView.getChildAt(0);
                firstVideo.setDrawingCacheEnabled(true);
                firstVideo.buildDrawingCache();
                Bitmap videoSnapshot = Bitmap.createBitmap(firstVideo.getDrawingCache());
                firstVideo.setDrawingCacheEnabled(false);
                snapshot.setImageBitmap(videoSnapshot);
                snapshot.setX(firstVideo.getX());
                snapshot.setY(firstVideo.getY() + DeviceUtils.dpToPx(48));
                caption.setText(R.string.tuts_free_vid_content);
                caption.setY(firstVideo.getY() + firstVideo.getMeasuredHeight() + DeviceUtils.dpToPx(56));
                tutorialWrapper.setVisibility(View.VISIBLE);
                break;

            case 1:
                View followBtn = this.followBtn;
                followBtn.setDrawingCacheEnabled(true);
                followBtn.buildDrawingCache();
                Bitmap followSnapshot = Bitmap.createBitmap(followBtn.getDrawingCache());
                followBtn.setDrawingCacheEnabled(false);
                snapshot.setImageBitmap(followSnapshot);
                snapshot.setX(followBtn.getX());
                snapshot.setY(followBtn.getY() + DeviceUtils.dpToPx(48));
                caption.setText(R.string.tuts_follow_content);
                caption.setY(snapshot.getY() + followBtn.getMeasuredHeight() + DeviceUtils.dpToPx(12));
                tutorialWrapper.setVisibility(View.VISIBLE);
                break;

            case 2:
                expandFollowButton();
                // Expands the follow control, then posts a task to this thread's Handler to run
                // 1000 ms later.
                new Handler().postDelayed(ArtistTaskRunnable.create(this), 1000);
                break;

            case 3:
                // Storing the flag ends the tutorial for good and enables the delayed follow
                // prompt in later bindArtist calls. Steps above 3 match no case and do nothing.
                com.pixplicity.easyprefs.library.Prefs.putBoolean("tutorial_played", true);
                break;
        }
    }

    /**
     * Shows the final overlay over the expanded header, but only when isAttached() returns true.
     */
    void showFollowConfirmTutorial() {
        // Returns without showing anything if the controller has detached during the 1000 ms wait.
        if (isAttached()) {
            View header = this.header;
            header.setDrawingCacheEnabled(true);
            header.buildDrawingCache();
            Bitmap headerSnapshot = Bitmap.createBitmap(header.getDrawingCache());
            header.setDrawingCacheEnabled(false);
            snapshot.setImageBitmap(headerSnapshot);
            snapshot.setX(header.getX());
            snapshot.setY(header.getY() + DeviceUtils.dpToPx(48));
            caption.setText(R.string.tuts_follow_confirm_content);
            caption.setY(header.getY() + header.getMeasuredHeight() + DeviceUtils.dpToPx(56));
            tutorialWrapper.setVisibility(View.VISIBLE);
        }
    }


}
