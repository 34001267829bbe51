/*
 * Consumer bound to one UserController that casts each emitted value to User and passes it to
 * onProfileChanged, so users arriving in a stream reach that controller.
 */
package ir.qualerix.stars.mvp.controllers;

final class UserConsumer implements io.reactivex.functions.Consumer {
  private final UserController controller;

  private UserConsumer(UserController controller) {
    this.controller = controller;
  }

  public static io.reactivex.functions.Consumer create(UserController controller) {
    return new UserConsumer(controller);
  }

  @java.lang.Override
  public void accept(Object value) throws Exception {
    controller.onProfileChanged((ir.qualerix.stars.model.User) value);
  }
}
