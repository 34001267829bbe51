/*
 * Relays each frame of LoadingView's second-dot fade-in animator to fadeInSecondDot. At fraction
 * 0.5 the dot gets alpha 0.5 and sits half of travelDistance above its resting place.
 */
package ir.qualerix.stars.helpers.views;

import android.animation.ValueAnimator;

final class SecondDotInUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final LoadingView view;

    private SecondDotInUpdater(LoadingView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(LoadingView view) {
        return new SecondDotInUpdater(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.fadeInSecondDot(valueAnimator);
    }
}
