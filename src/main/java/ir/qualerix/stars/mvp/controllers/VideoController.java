/*
 * Shows one video page: a title and a RecyclerView whose VideoAdapter is built from the video and
 * two lists, recent and related. The video comes from the constructor arguments. On first attach
 * VideoPresenter loads its details and calls back showVideoDetails, which fills the lists and
 * marks the controller loaded, so later attaches redraw from stored state. Clicks come back from
 * the adapter through VideoActionListener. Play and react go to the presenter, share opens an
 * Android chooser, and video and artist clicks are published on injected subjects for their
 * subscribers.
 */
package ir.qualerix.stars.mvp.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import ir.qualerix.stars.App;
import ir.qualerix.stars.R;
import ir.qualerix.stars.VideoPlayActivity;
import ir.qualerix.stars.helpers.LoadingDialog;
import ir.qualerix.stars.helpers.LoginRequiredDialog;
import ir.qualerix.stars.helpers.listeners.VideoActionListener;
import ir.qualerix.stars.helpers.views.StyledTextView;
import ir.qualerix.stars.model.Artist;
import ir.qualerix.stars.model.Video;
import ir.qualerix.stars.model.response.UserSession;
import ir.qualerix.stars.mvp.presenters.VideoPresenter;
import ir.qualerix.stars.mvp.views.VideoView;
import ir.qualerix.stars.rcl_adapters.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoController extends com.hannesdorfmann.mosby3.mvp.conductor.MvpController implements VideoActionListener, VideoView {
  /**
   * Injected in onCreateView, so these fields are null until the first view is created. The click
   * handlers below depend on them.
   */
  io.reactivex.subjects.PublishSubject<Video> videoClicks;
  io.reactivex.subjects.PublishSubject<Artist> artistClicks;
  UserSession session;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.progressBar)
  View progressBar;
  @BindView(R.id.pageTitle)
  StyledTextView pageTitle;

  private Unbinder unbinder;

  private VideoAdapter adapter;
  /**
   * Kept across view recreation and refilled in place by showVideoDetails. The adapter built in
   * onCreateView gets these same list objects.
   */
  private List<Video> videoList = new ArrayList<>();
  private List<Video> otherVideos = new ArrayList<>();
  private LoadingDialog progressDialog;
  private LinearLayoutManager layoutManager;

  /**
   * Starts as the argument video and is replaced by the loaded one in showVideoDetails.
   */
  private Video video;
  private boolean isFollowed = false;
  /**
   * Set once details arrive. onAttach then redraws instead of requesting the details again.
   */
  private boolean loaded = false;

  /**
   * The "video" argument is required: onAttach(View) reads its id and createPresenter passes it on.
   */
  public VideoController(Bundle args) {
    super(args);
    video = args.getParcelable("video");
    // isFollowed changes only here, so this value from the arguments is what showVideoDetails
    // writes onto the loaded video.
    if (video != null) isFollowed = video.isFree();
  }

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
    View view = inflater.inflate(R.layout.controller_video, container, false);
    // Injection runs here rather than in onAttach, so it repeats each time the view is recreated
    // and happens before any click can be handled.
    App.getInstance(getActivity()).getApiComponent().inject(this);

    unbinder = ButterKnife.bind(this, view);

    // Built from whatever the fields hold now: the argument video and empty lists on first
    // creation, or the loaded data after a view is recreated.
    adapter = new VideoAdapter(getActivity(), video, videoList, otherVideos, this);
    layoutManager = new LinearLayoutManager(getActivity());
    return view;
  }

  @Override protected void onAttach(View view) {
    super.onAttach(view);
    // The first attach asks the presenter for details. Later attaches, after showVideoDetails has
    // set loaded, redraw from the stored adapter without a new request.
    if (!loaded) ((VideoPresenter) presenter).loadVideoDetail(video.getId());
    else showVideo();
  }

  @Override protected void onDestroyView(View view) {
    super.onDestroyView(view);
    unbinder.unbind();
  }

  public VideoPresenter createPresenter() {
    // The presenter gets the video held at this point, which is the argument video until details
    // have loaded.
    return new VideoPresenter(getActivity(), video);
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
  public void showLinkLoading() {
    // Each call creates a new dialog, and only the latest one can be reached from hideLinkLoading.
    progressDialog = new LoadingDialog(getActivity());
    progressDialog.show();
  }

  @Override
  public void hideLinkLoading() {
    if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
  }

  @Override public void showVideoDetails(Video video, List<Video> videoList, List<Video> otherVideos) {
    loaded = true;
    this.video = video;
    // The free flag from the arguments overrides the loaded one. For example, if the argument
    // video had isFree true and the loaded one has false, the stored video ends up free, and
    // onPlayClicked then reads that value.
    this.video.setFree(isFollowed);
    // The lists are cleared and refilled rather than replaced, so the field lists stay the same
    // objects across reloads.
    this.videoList.clear();
    this.otherVideos.clear();
    this.videoList.addAll(videoList);
    this.otherVideos.addAll(otherVideos);
    // The page shows the loaded video, which reactions update.
    adapter = new VideoAdapter(getActivity(), video, this.videoList, this.otherVideos, this);
    showVideo();

    // Logged after the view is updated, using the loaded video's star name and id.
    Answers.getInstance().logContentView(new ContentViewEvent()
        .putContentType("Video Page")
        .putContentName(video.getStar().getName())
        .putContentId(video.getId()));
  }


  private void showVideo() {
    // The title is video_title_x formatted with the star name, so getStar() must be non-null.
    pageTitle.setText(getResources().getString(R.string.video_title_x, video.getStar().getName()));
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(layoutManager);
  }

  @Override
  public void showVideoNotFound() {
    es.dmoral.toasty.Toasty.error(getActivity(), getResources().getString(R.string.video_not_found)).show();
  }

  @Override public void playVideo(String link) {
      startActivity(new Intent(getActivity(), VideoPlayActivity.class).putExtra("link", link));
  }

  @Override
  public void showLoadingFailed() {
    es.dmoral.toasty.Toasty.error(getActivity(), getResources().getString(R.string.loading_video_failed)).show();
  }

  @Override
  public void showReaction(Video video) {
    // Only adapter position 0 is refreshed and the video argument is not read. The change must
    // already be on the object the adapter holds.
    adapter.notifyItemChanged(0);
  }

  @Override
  public void showArtistNotFollowed() {
    es.dmoral.toasty.Toasty.info(getActivity(), getResources().getString(R.string.artist_not_followed)).show();
  }

  @Override
  public void onArtistClicked(int position) {
    // Publishes the star of the current video, whatever the position.
    artistClicks.onNext(video.getStar());
  }

  @Override
  public void onPlayClicked(int position) {
    // Without a session user, only free videos request a link. A non-free video asks for a
    // login instead.
    if (!session.hasUser() && ! video.isFree()) new LoginRequiredDialog(getActivity()).show();
    else ((VideoPresenter) presenter).loadVideoLink(video.getId());
  }

  @Override
  public void onReactClicked(int position) {
    ((VideoPresenter) presenter).reactToVideo(video);

  }

  @Override
  public void onShareClicked(int position) {
      // The share text is built from the star name and the video link and sent through the system
      // chooser. The position is not read.
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_TEXT,
          getResources().getString(R.string.share_video_link_text, video.getStar().getName(), video.getLink()));
      sendIntent.setType("text/plain");
      startActivity(Intent.createChooser(sendIntent, getResources().getText(R.string.share)));
  }

  @Override
  public void onRecentVideoClick(int position) {
    // position must be a valid index into videoList, or get throws IndexOutOfBoundsException.
    videoClicks.onNext(videoList.get(position));
  }

  @Override
  public void onRelatedVideoClick(int position) {
    // Same rule as above, but against otherVideos.
    videoClicks.onNext(otherVideos.get(position));
  }

}
