/*
 * Wraps a controller so that a Runnable can later call its showFollowConfirmTutorial. The
 * constructor is private, so instances come only from create.
 */
package ir.qualerix.stars.mvp.controllers;

final class ArtistTaskRunnable implements Runnable {
  private final ArtistController controller;

  private ArtistTaskRunnable(ArtistController controller) {
    this.controller = controller;
  }

  public static Runnable create(ArtistController controller) {
    return new ArtistTaskRunnable(controller);
  }

  @Override
  public void run() {
    controller.showFollowConfirmTutorial();
  }
}
