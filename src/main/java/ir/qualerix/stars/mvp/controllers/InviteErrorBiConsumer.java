/*
 * Two-argument callback bound to an InviteController. It casts the first argument to Long and the
 * second to Throwable and passes both to updateInviteButton, so a null in either place is passed
 * on unchanged.
 */
package ir.qualerix.stars.mvp.controllers;

final class InviteErrorBiConsumer implements io.reactivex.functions.BiConsumer {
  private final InviteController controller;

  private InviteErrorBiConsumer(InviteController controller) {
    this.controller = controller;
  }

  public static io.reactivex.functions.BiConsumer create(InviteController controller) {
    return new InviteErrorBiConsumer(controller);
  }

  @java.lang.Override
  public void accept(java.lang.Object value, java.lang.Object error) throws Exception {
    controller.updateInviteButton((java.lang.Long) value, (java.lang.Throwable) error);
  }
}
