/*
 * Reactive consumer bound to one HomeController that casts each emitted value to Integer and
 * passes it to showHomeTab. A non-Integer value throws ClassCastException.
 */
package ir.qualerix.stars.mvp.controllers;

final class HomeTabConsumer implements io.reactivex.functions.Consumer {
  private final HomeController controller;

  private HomeTabConsumer(HomeController controller) {
    this.controller = controller;
  }

  public static io.reactivex.functions.Consumer create(HomeController controller) {
    return new HomeTabConsumer(controller);
  }

  @java.lang.Override
  public void accept(Object value) throws Exception {
    controller.showHomeTab((java.lang.Integer) value);
  }
}
