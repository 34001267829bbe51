package ir.qualerix.stars.mvp.controllers;

/**
 * Passes each emitted value to showHomeTab. A value that is not an Integer throws
 * ClassCastException.
 */
final class HomeValueConsumer implements io.reactivex.functions.Consumer {
  private final HomeController controller;

  private HomeValueConsumer(HomeController controller) {
    this.controller = controller;
  }

  public static io.reactivex.functions.Consumer create(HomeController controller) {
    return new HomeValueConsumer(controller);
  }

  @java.lang.Override
  public void accept(Object value) throws Exception {
    controller.showHomeTab((java.lang.Integer) value);
  }
}
