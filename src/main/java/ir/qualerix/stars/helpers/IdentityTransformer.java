/*
 * Moves a Flowable's subscription work onto the io scheduler and delivers its items on the Android
 * main thread; the single instance holds no state, so it is shared.
 */
package ir.qualerix.stars.helpers;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

final class IdentityTransformer implements FlowableTransformer {
  private static final IdentityTransformer INSTANCE = new IdentityTransformer();

  public static FlowableTransformer getInstance() {
    return INSTANCE;
  }

  private IdentityTransformer() {
  }

  @Override
  public org.reactivestreams.Publisher apply(Flowable upstream) {
    return ((Flowable)upstream).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }
}
