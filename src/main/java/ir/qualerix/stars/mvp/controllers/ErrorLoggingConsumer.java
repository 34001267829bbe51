/*
 * Reactive error handler, kept as one shared stateless instance, that casts each received value to
 * Throwable and logs it through Timber at error level.
 */
package ir.qualerix.stars.mvp.controllers;

final class ErrorLoggingConsumer implements io.reactivex.functions.Consumer {
  private static final ErrorLoggingConsumer instance = new ErrorLoggingConsumer();

  private ErrorLoggingConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }

  @java.lang.Override
  public void accept(Object obj) {
    timber.log.Timber.e((java.lang.Throwable) obj);
  }
}
