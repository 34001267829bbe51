/*
 * Relays each frame of LoadingView's first-dot fade-out animator to fadeOutFirstDot. At fraction
 * 0.25 the dot gets alpha 0.75 and sits a quarter of travelDistance below its resting place.
 */
package ir.qualerix.stars.helpers.views;

import android.animation.ValueAnimator;

final class FirstDotOutUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final LoadingView view;

    private FirstDotOutUpdater(LoadingView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(LoadingView view) {
        return new FirstDotOutUpdater(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.fadeOutFirstDot(valueAnimator);
    }
}
