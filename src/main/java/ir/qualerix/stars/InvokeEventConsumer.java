/*
 * Stateless shared Consumer that casts each item to DataWrapper and calls getData on it without
 * using the returned value; any other item type throws ClassCastException.
 */
package ir.qualerix.stars;

import io.reactivex.functions.Consumer;

final class InvokeEventConsumer implements Consumer {
    private static final InvokeEventConsumer instance = new InvokeEventConsumer();

    private InvokeEventConsumer() {
    }


  @Override
  public void accept(Object feed) {
    ((ir.qualerix.stars.model.DataWrapper) feed).getData();
  }

  public static Consumer getInstance() {
    return instance;
  }
}
