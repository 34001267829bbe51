/*
 * Reactive consumer bound to one HomeController that casts each emitted value to Integer and hands
 * it to showProfileTutorial. A value of any other type throws ClassCastException.
 */
package ir.qualerix.stars.mvp.controllers;

final class HomeTutorialConsumer implements io.reactivex.functions.Consumer {
  private final HomeController controller;

  private HomeTutorialConsumer(HomeController controller) {
    this.controller = controller;
  }

  public static io.reactivex.functions.Consumer create(HomeController controller) {
    return new HomeTutorialConsumer(controller);
  }

  @java.lang.Override
  public void accept(Object value) throws Exception {
    controller.showProfileTutorial((java.lang.Integer) value);
  }
}
