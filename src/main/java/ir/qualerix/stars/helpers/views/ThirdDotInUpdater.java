/*
 * Relays each frame of LoadingView's third-dot fade-in animator to fadeInThirdDot. At fraction 0.5
 * the dot gets alpha 0.5 and sits half of travelDistance above its resting place.
 */
package ir.qualerix.stars.helpers.views;

import android.animation.ValueAnimator;

final class ThirdDotInUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final LoadingView view;

    private ThirdDotInUpdater(LoadingView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(LoadingView view) {
        return new ThirdDotInUpdater(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.fadeInThirdDot(valueAnimator);
    }
}
