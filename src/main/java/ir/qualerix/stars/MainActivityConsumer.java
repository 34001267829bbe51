package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

import ir.qualerix.stars.model.Video;

/**
 * Sends each received item to MainActivity.onVideoRequest.
 */
final class MainActivityConsumer implements Consumer {
  private final MainActivity activity;

  private MainActivityConsumer(MainActivity activity) {
    this.activity = activity;
  }

  public static Consumer create(MainActivity activity) {
    return new MainActivityConsumer(activity);
  }

  @Override
  public void accept(Object o) throws Exception {
    // Any item that is not a Video throws ClassCastException here.
    activity.onVideoRequest((Video) o);
  }
}
