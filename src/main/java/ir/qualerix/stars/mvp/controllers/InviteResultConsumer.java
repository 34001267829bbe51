/*
 * Serves as the source of a created Flowable. Each subscription supplies its own emitter, so the
 * controller's handling runs once per subscriber, and that controller alone decides what is
 * emitted and when.
 */
package ir.qualerix.stars.mvp.controllers;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * Passes each emitter it receives to resolveContacts on the captured controller.
 */
final class InviteResultConsumer implements FlowableOnSubscribe {
  private final InviteController controller;

  private InviteResultConsumer(InviteController controller) {
    this.controller = controller;
  }

  public static FlowableOnSubscribe create(InviteController controller) {
    return new InviteResultConsumer(controller);
  }

  @java.lang.Override
  public void subscribe(FlowableEmitter emitter) throws Exception {
    controller.resolveContacts(emitter);
  }
}
