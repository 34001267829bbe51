/*
 * Forwards every update of a ValueAnimator to updateInputWidth on the captured SearchController,
 * handing over the animator so its current value is available on each frame.
 */
package ir.qualerix.stars.mvp.controllers;

import android.animation.ValueAnimator;

final class SearchAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  private final SearchController controller;

  private SearchAnimationListener(SearchController controller) {
    this.controller = controller;
  }

  public static ValueAnimator.AnimatorUpdateListener create(SearchController controller) {
    return new SearchAnimationListener(controller);
  }

  @java.lang.Override
  public void onAnimationUpdate(ValueAnimator animator) {
    controller.updateInputWidth(animator);
  }
}
