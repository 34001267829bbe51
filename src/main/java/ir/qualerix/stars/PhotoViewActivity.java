package ir.qualerix.stars;

import android.net.Uri;
import android.os.Bundle;

import com.github.piasy.biv.view.BigImageView;

import ir.qualerix.stars.api.VideoService;

/**
 * Full-screen zoomable image, opened with a "url" extra and a "videoId" extra.
 */
public class PhotoViewActivity extends android.support.v7.app.AppCompatActivity {

  VideoService videoService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo_view);

    // The injection must come before the videoService call below.
    App
      .getInstance(this)
      .getApiComponent()
      .inject(this);

    BigImageView mBigImage = (BigImageView) findViewById(R.id.mBigImage);
    mBigImage.setProgressIndicator(new com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator());
    mBigImage.showImage(Uri.parse(getIntent().getStringExtra("url")));

    final String videoId = getIntent().getStringExtra("videoId");

    // The link result goes to InvokeEventConsumer and errors go to RxErrorLogConsumer.
    videoService
      .getVideoLink(videoId)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(InvokeEventConsumer.getInstance(), RxErrorLogConsumer.getInstance());
  }
}
