/*
 * Relays each frame of LoadingView's first-dot fade-in animator to fadeInFirstDot. At fraction 0.5
 * the dot gets alpha 0.5 and sits half of travelDistance above its resting place.
 */
package ir.qualerix.stars.helpers.views;

import android.animation.ValueAnimator;

final class FirstDotInUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final LoadingView view;

    private FirstDotInUpdater(LoadingView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(LoadingView view) {
        return new FirstDotInUpdater(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.fadeInFirstDot(valueAnimator);
    }
}
