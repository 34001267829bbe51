/*
 * Adapts ArtistController.onPromptDelay to an RxJava Consumer; the private constructor leaves
 * create as the only way to get one.
 */
package ir.qualerix.stars.mvp.controllers;

/**
 * Passes each emitted value to ArtistController.onPromptDelay. A non-Integer value throws
 * ClassCastException.
 */
final class ArtistPromptConsumer implements io.reactivex.functions.Consumer {
  /**
   * Held strongly, so an active subscription keeps the controller reachable until it ends.
   */
  private final ArtistController controller;

  private ArtistPromptConsumer(ArtistController controller) {
    this.controller = controller;
  }

  public static io.reactivex.functions.Consumer create(ArtistController controller) {
    return new ArtistPromptConsumer(controller);
  }

  @Override
  public void accept(Object value) throws Exception {
    controller.onPromptDelay((Integer) value);
  }
}
