/*
 * Relays each frame of LoadingView's third-dot fade-out animator to fadeOutThirdDot. At fraction
 * 0.25 the dot gets alpha 0.75 and sits a quarter of travelDistance below its resting place.
 */
package ir.qualerix.stars.helpers.views;

import android.animation.ValueAnimator;

final class ThirdDotOutUpdater implements ValueAnimator.AnimatorUpdateListener {
    private final LoadingView view;

    private ThirdDotOutUpdater(LoadingView view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(LoadingView view) {
        return new ThirdDotOutUpdater(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.fadeOutThirdDot(valueAnimator);
    }
}
