/*
 * Shared stateless error consumer that logs each received Throwable through Timber at error level.
 * A non-Throwable value throws ClassCastException.
 */
package ir.qualerix.stars.mvp.controllers;

final class ThrowableLoggingConsumer implements io.reactivex.functions.Consumer {
  private static final ThrowableLoggingConsumer instance = new ThrowableLoggingConsumer();

  private ThrowableLoggingConsumer() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }

  @java.lang.Override
  public void accept(Object obj) {
    timber.log.Timber.e((java.lang.Throwable) obj);
  }
}
