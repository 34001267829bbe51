/*
 * Shared stateless reactive consumer that casts each received value to Throwable and prints its
 * stack trace to standard error.
 */
package ir.qualerix.stars.mvp.controllers;

final class StackTracePrinter implements io.reactivex.functions.Consumer {
  private static final StackTracePrinter instance = new StackTracePrinter();

  private StackTracePrinter() {
  }

  public static io.reactivex.functions.Consumer getInstance() {
    return instance;
  }

  @java.lang.Override
  public void accept(java.lang.Object value) {
    ((java.lang.Throwable) value).printStackTrace();
  }
}
