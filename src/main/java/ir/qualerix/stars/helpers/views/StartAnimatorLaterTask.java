/*
 * Defers ValueAnimator.start() to a later Handler turn. LoadingView posts one with a 600 ms delay
 * to begin the third dot's fade-in after the other two dots.
 */
package ir.qualerix.stars.helpers.views;

import android.animation.ValueAnimator;

final class StartAnimatorLaterTask implements Runnable {
    private final ValueAnimator animator;

    private StartAnimatorLaterTask(ValueAnimator animator) {
        this.animator = animator;
    }

    public static Runnable create(ValueAnimator animator) {
        return new StartAnimatorLaterTask(animator);
    }

    @Override
    public void run() {
        animator.start();
    }
}
