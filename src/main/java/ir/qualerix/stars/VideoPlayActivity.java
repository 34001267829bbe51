package ir.qualerix.stars;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.crashlytics.android.Crashlytics;

/**
 * Plays the stream given in the "link" extra. The player callbacks below only log.
 */
public class VideoPlayActivity extends android.support.v7.app.AppCompatActivity implements com.afollestad.easyvideoplayer.EasyVideoCallback {

  @BindView(R.id.videoPlayer)
  EasyVideoPlayer videoPlayer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_play);
    ButterKnife.bind(this);

    String link = getIntent().getStringExtra("link");

    // The screen can rotate to any sensor orientation, not just the default two.
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

    // An IllegalStateException during setup is logged, shown to the user and reported. The
    // activity stays open without a source.
    try {
      videoPlayer.reset();
      videoPlayer.setCallback(this);
      videoPlayer.setAutoFullscreen(false);
      videoPlayer.setAutoPlay(true);
      videoPlayer.setSource(Uri.parse(link));
    } catch (IllegalStateException e) {
      timber.log.Timber.e(e, "Failed initializing the player");
      es.dmoral.toasty.Toasty.error(this, getString(R.string.failed_loading_player)).show();
      Crashlytics.logException(e);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    videoPlayer.pause();
  }

  @Override
  public void onStarted(EasyVideoPlayer player) {
    timber.log.Timber.d("EasyVideoPlayer onStarted");
  }

  @Override
  public void onPaused(EasyVideoPlayer player) {
    timber.log.Timber.d("EasyVideoPlayer onPaused");
  }

  @Override
  public void onPreparing(EasyVideoPlayer player) {
    timber.log.Timber.d("EasyVideoPlayer onPreparing");
  }

  @Override
  public void onPrepared(EasyVideoPlayer player) {
    timber.log.Timber.d("EasyVideoPlayer onPrepared");
  }

  @Override
  public void onBuffering(int i) {
    timber.log.Timber.d("EasyVideoPlayer onBuffering: %d", i);
  }

  @Override
  public void onError(EasyVideoPlayer player, Exception e) {
    timber.log.Timber.e(e,"EasyVideoPlayer onError");
  }

  @Override
  public void onCompletion(EasyVideoPlayer player) {
    timber.log.Timber.d("EasyVideoPlayer onCompletion");
  }

  @Override
  public void onRetry(EasyVideoPlayer player, Uri uri) {
    timber.log.Timber.d("EasyVideoPlayer onRetry: %s", uri.toString());
  }

  @Override
  public void onSubmit(EasyVideoPlayer player, Uri uri) {
    timber.log.Timber.d("EasyVideoPlayer onSubmit: %s", uri.toString());
  }
}
