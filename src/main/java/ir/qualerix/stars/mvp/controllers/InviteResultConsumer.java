package ir.qualerix.stars.mvp.controllers;

import io.reactivex.g_2;
import io.reactivex.h_2;

/**
 * Passes each emitter it receives to readContacts on the captured controller.
 */
final class InviteResultConsumer implements h_2 {
  private final InviteController controller;

  private InviteResultConsumer(InviteController controller) {
    this.controller = controller;
  }

  public static h_2 create(InviteController controller) {
    return new InviteResultConsumer(controller);
  }

  @java.lang.Override
  public void a(g_2 emitter) throws Exception {
    controller.readContacts(emitter);
  }
}
