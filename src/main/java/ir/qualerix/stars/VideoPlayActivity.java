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
public class VideoPlayActivity extends android.support.v7.app.d_2 implements com.afollestad.easyvideoplayer.a_2 {

  @BindView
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
      videoPlayer.i();
      videoPlayer.setCallback(this);
      videoPlayer.setAutoFullscreen(false);
      videoPlayer.setAutoPlay(true);
      videoPlayer.setSource(Uri.parse(link));
    } catch (IllegalStateException e) {
      d.a.a_2.a(e, "Failed initializing the player");
      b.a.a.b_2.d(this, getString(R.string.failed_loading_player)).show();
      Crashlytics.logException(e);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    videoPlayer.g();
  }

  @Override
  public void a(EasyVideoPlayer player) {
    d.a.a_2.a("EasyVideoPlayer onStarted");
  }

  @Override
  public void b(EasyVideoPlayer player) {
    d.a.a_2.a("EasyVideoPlayer onPaused");
  }

  @Override
  public void c(EasyVideoPlayer player) {
    d.a.a_2.a("EasyVideoPlayer onPreparing");
  }

  @Override
  public void d(EasyVideoPlayer player) {
    d.a.a_2.a("EasyVideoPlayer onPrepared");
  }

  @Override
  public void a(int i) {
    d.a.a_2.a("EasyVideoPlayer onBuffering: %d", i);
  }

  @Override
  public void a(EasyVideoPlayer player, Exception e) {
    d.a.a_2.a(e,"EasyVideoPlayer onError");
  }

  @Override
  public void e(EasyVideoPlayer player) {
    d.a.a_2.a("EasyVideoPlayer onCompletion");
  }

  @Override
  public void a(EasyVideoPlayer player, Uri uri) {
    d.a.a_2.a("EasyVideoPlayer onRetry: %s", uri.toString());
  }

  @Override
  public void b(EasyVideoPlayer player, Uri uri) {
    d.a.a_2.a("EasyVideoPlayer onSubmit: %s", uri.toString());
  }
}
