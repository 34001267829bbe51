/*
 * Relays each frame of LoadingView's second-dot fade-out animator to fadeOutSecondDot. At fraction
 * 0.25 the dot gets alpha 0.75 and sits a quarter of travelDistance below its resting place.
 */
package ir.qualerix.stars.helpers.views;

import android.animation.ValueAnimator;

final class SecondDotOutUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final LoadingView view;

    private SecondDotOutUpdater(LoadingView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(LoadingView view) {
        return new SecondDotOutUpdater(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.fadeOutSecondDot(valueAnimator);
    }
}
