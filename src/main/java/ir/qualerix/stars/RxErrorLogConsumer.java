/*
 * Shared stateless Consumer that casts each item to Throwable and logs it at error level through
 * Timber's static logger.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class RxErrorLogConsumer implements Consumer {
    private static final RxErrorLogConsumer instance = new RxErrorLogConsumer();

    private RxErrorLogConsumer() {
    }


  @Override
  public void accept(Object error) {
    timber.log.Timber.e((Throwable) error);
  }

  public static Consumer getInstance() {
    return instance;
  }
}
