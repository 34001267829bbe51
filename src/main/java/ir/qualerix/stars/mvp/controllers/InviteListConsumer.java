/*
 * Consumer bound to an InviteController that takes each emitted value as a raw List, with no check
 * on its elements, and passes it to showContacts.
 */
package ir.qualerix.stars.mvp.controllers;

final class InviteListConsumer implements io.reactivex.functions.Consumer {
  private final InviteController controller;

  private InviteListConsumer(InviteController controller) {
    this.controller = controller;
  }

  public static io.reactivex.functions.Consumer create(InviteController controller) {
    return new InviteListConsumer(controller);
  }

  @java.lang.Override
  public void accept(java.lang.Object value) {
    controller.showContacts((java.util.List) value);
  }
}
