package ir.qualerix.stars.mvp.controllers;

/**
 * Passes each emitted value to ArtistController.onTutorialDelay. A non-Integer value throws
 * ClassCastException.
 */
final class ArtistRefreshConsumer implements io.reactivex.c.f {
  private final ArtistController controller;

  private ArtistRefreshConsumer(ArtistController controller) {
    this.controller = controller;
  }

  public static io.reactivex.c.f create(ArtistController controller) {
    return new ArtistRefreshConsumer(controller);
  }

  @Override
  public void a(Object value) throws Exception {
    controller.onTutorialDelay((Integer) value);
  }
}
