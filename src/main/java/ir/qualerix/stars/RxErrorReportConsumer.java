/*
 * A single shared instance logs each received Throwable at error level with Timber.e; a
 * non-Throwable item throws ClassCastException.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class RxErrorReportConsumer implements Consumer {
    private static final RxErrorReportConsumer instance = new RxErrorReportConsumer();

    private RxErrorReportConsumer() {
    }


  @Override
  public void accept(Object error) {
    timber.log.Timber.e((Throwable) error);
  }

  public static Consumer getInstance() {
    return instance;
  }
}
