/*
 * Adapts ArtistController.onTutorialDelay to an RxJava Consumer; the constructor is private, so
 * instances come only from create.
 */
package ir.qualerix.stars.mvp.controllers;

/**
 * Passes each emitted value to ArtistController.onTutorialDelay. A non-Integer value throws
 * ClassCastException.
 */
final class ArtistTutorialConsumer implements io.reactivex.functions.Consumer {
  /**
   * A strong reference, so the controller stays reachable for as long as a subscription holds this
   * consumer.
   */
  private final ArtistController controller;

  private ArtistTutorialConsumer(ArtistController controller) {
    this.controller = controller;
  }

  public static io.reactivex.functions.Consumer create(ArtistController controller) {
    return new ArtistTutorialConsumer(controller);
  }

  @Override
  public void accept(Object value) throws Exception {
    controller.onTutorialDelay((Integer) value);
  }
}
