/*
 * Wraps ValueAnimator.start() in a Runnable. LoadingView posts one with a 300 ms delay, so the
 * second dot's cycle lags behind the first dot's.
 */
package ir.qualerix.stars.helpers.views;

import android.animation.ValueAnimator;

final class StartAnimatorTask implements Runnable {
    private final ValueAnimator animator;

    private StartAnimatorTask(ValueAnimator animator) {
        this.animator = animator;
    }

    public static Runnable create(ValueAnimator animator) {
        return new StartAnimatorTask(animator);
    }

    @Override
    public void run() {
        animator.start();
    }
}
