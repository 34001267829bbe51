/*
 * Forwards every update of a ValueAnimator to onUnderlineAnimated on the captured HomeController,
 * passing the animator itself so the controller can read its current value on each frame.
 */
package ir.qualerix.stars.mvp.controllers;

import android.animation.ValueAnimator;

final class HomeAnimationListener implements ValueAnimator.AnimatorUpdateListener {
  private final HomeController controller;

  private HomeAnimationListener(HomeController controller) {
    this.controller = controller;
  }

  public static ValueAnimator.AnimatorUpdateListener create(HomeController controller) {
    return new HomeAnimationListener(controller);
  }

  @java.lang.Override
  public void onAnimationUpdate(ValueAnimator animator) {
    controller.onUnderlineAnimated(animator);
  }
}
