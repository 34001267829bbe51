package ir.qualerix.stars.helpers.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import timber.log.Timber;
import ir.qualerix.stars.R;
import ir.qualerix.stars.helpers.DeviceUtils;

/**
 * Loading animation view made by 3 dots to show to user a work in progress.
 */
public class LoadingView extends LinearLayout {
    View firstDot;
    View secondDot;
    View thirdDot;
    /**
     * Padding and travel distance are both 20dp, so a dot moved up or down by the full travel
     * distance stays inside the padded area.
     */
    private int dotPadding = DeviceUtils.dpToPx(20);
    private int travelDistance = DeviceUtils.dpToPx(20);
    private int dotSize = DeviceUtils.dpToPx(18);

    /**
     * Holds the delayed starts of the second and third dots; cancelAnimations clears every
     * callback posted to it.
     */
    Handler handler = new Handler();

    public LoadingView(Context context) {
        super(context);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setPadding(dotPadding, dotPadding, dotPadding, dotPadding);
        // Translated dots draw into the padding and outside their own bounds, so clipping is
        // turned off here and on the children.
        setClipToPadding(false);
        setClipChildren(false);

        firstDot = new View(getContext());
        firstDot.setBackgroundResource(R.drawable.loading_dot);
        LayoutParams params = new LayoutParams(dotSize, dotSize);
        firstDot.setLayoutParams(params);
        setClipChildren(false);
        addView(firstDot);

        secondDot = new View(getContext());
        secondDot.setBackgroundResource(R.drawable.loading_dot);
        LayoutParams params2 = new LayoutParams(dotSize, dotSize);
        // Only the middle dot gets 10dp side margins, which spaces all three dots evenly.
        params2.rightMargin = DeviceUtils.dpToPx(10);
        params2.leftMargin = params2.rightMargin;
        secondDot.setLayoutParams(params2);
        setClipChildren(false);
        addView(secondDot);

        thirdDot = new View(getContext());
        thirdDot.setBackgroundResource(R.drawable.loading_dot);
        LayoutParams params3 = new LayoutParams(dotSize, dotSize);
        thirdDot.setLayoutParams(params3);
        setClipChildren(false);
        addView(thirdDot);

        // Animation starts on construction; onVisibilityChanged later restarts or cancels it.
        startAnimations();
    }

    /**
     * Start an infinite animation of three dots in loading view.
     *
     */
    private void startAnimations() {
        // Each dot loops: 500 ms fade in, a 500 ms hold, then 500 ms fade out, so one cycle takes
        // 1500 ms. Both animators run the fraction from 0 to 1; the fade methods set the
        // direction.
        firstDotInAnimator = ValueAnimator.ofFloat(0, 1);
        firstDotInAnimator.setDuration(500);
        firstDotInAnimator.addUpdateListener(FirstDotInUpdater.create(this));

        firstDotOutAnimator = ValueAnimator.ofFloat(0, 1);
        firstDotOutAnimator.setStartDelay(500);
        firstDotOutAnimator.setDuration(500);
        firstDotOutAnimator.addUpdateListener(FirstDotOutUpdater.create(this));

        firstDotInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            /**
             * Start fade out animation of first dot after fade in end.
             *
             */
            @Override
            public void onAnimationEnd(Animator animator) {
                // Fade in ends at alpha 1 and translation 0, where fade out begins, so the start
                // delay holds the dot still and fully shown.
                firstDotOutAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        firstDotOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            /**
             * Start fade in animation of first dot after fade out end.
             *
             */
            @Override
            public void onAnimationEnd(Animator animator) {
                // Rewind to fraction 0. Fade out ends at alpha 0 below the row, and fade in starts
                // at alpha 0 above it, so the jump is invisible.
                firstDotInAnimator.setCurrentPlayTime(0);
                firstDotInAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        firstDotInAnimator.start();

        secondDotInAnimator = ValueAnimator.ofFloat(0, 1);
        secondDotInAnimator.setDuration(500);
        secondDotInAnimator.addUpdateListener(SecondDotInUpdater.create(this));

        secondDotOutAnimator = ValueAnimator.ofFloat(0, 1);
        secondDotOutAnimator.setStartDelay(500);
        secondDotOutAnimator.setDuration(500);
        secondDotOutAnimator.addUpdateListener(SecondDotOutUpdater.create(this));

        secondDotInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            /**
             * Start fade out animation of second dot after fade in end.
             *
             */
            @Override
            public void onAnimationEnd(Animator animator) {
                secondDotOutAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        secondDotOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            /**
             * Start fade in animation of second dot after fade out end.
             *
             */
            @Override
            public void onAnimationEnd(Animator animator) {
                secondDotInAnimator.setCurrentPlayTime(0);
                secondDotInAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // The second dot starts 300 ms after the first and the third 600 ms after, so the dots
        // move as a wave.
        handler.postDelayed(StartAnimatorTask.create(secondDotInAnimator), 300);

        thirdDotInAnimator = ValueAnimator.ofFloat(0, 1);
        thirdDotInAnimator.setDuration(500);
        thirdDotInAnimator.addUpdateListener(ThirdDotInUpdater.create(this));

        thirdDotOutAnimator = ValueAnimator.ofFloat(0, 1);
        thirdDotOutAnimator.setStartDelay(500);
        thirdDotOutAnimator.setDuration(500);
        thirdDotOutAnimator.addUpdateListener(ThirdDotOutUpdater.create(this));

        thirdDotInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            /**
             * Start fade out animation of third dot after fade in end.
             *
             */
            @Override
            public void onAnimationEnd(Animator animator) {
                thirdDotOutAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        thirdDotOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            /**
             * Start fade in animation of third dot after fade out end.
             *
             */
            @Override
            public void onAnimationEnd(Animator animator) {
                thirdDotInAnimator.setCurrentPlayTime(0);
                thirdDotInAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Same behaviour as StartAnimatorTask, with a 600 ms delay for the third dot.
        handler.postDelayed(StartAnimatorLaterTask.create(thirdDotInAnimator), 600);

    }

    ValueAnimator firstDotInAnimator;

    /**
     * Fade in first dot in a top to bottom animation by manipulate of its y translation and transparency
     *
     * @param valueAnimator target animator that hold dot alpha properties.
     */
    void fadeInFirstDot(ValueAnimator valueAnimator) {
        // Alpha follows the fraction, and translation goes from -travelDistance to 0, so the dot
        // drops in from above. At fraction 0.5 this gives alpha 0.5 and half the travel distance
        // above its place.
        firstDot.setAlpha(valueAnimator.getAnimatedFraction());

        float trans = -(1f - valueAnimator.getAnimatedFraction()) * travelDistance;
        firstDot.setTranslationY(trans);
    }

    ValueAnimator firstDotOutAnimator;

    /**
     * Fade out first dot in a top to bottom animation by manipulate of its y translation and transparency
     *
     * @param valueAnimator target animator that hold dot alpha properties.
     */
    void fadeOutFirstDot(ValueAnimator valueAnimator) {
        // Alpha goes from 1 to 0 and translation from 0 to +travelDistance, so the dot keeps
        // falling as it fades.
        firstDot.setAlpha(1f - valueAnimator.getAnimatedFraction());

        float trans = valueAnimator.getAnimatedFraction() * travelDistance;
        firstDot.setTranslationY(trans);
    }

    ValueAnimator secondDotInAnimator;

    /**
     * Fade in second dot in a top to bottom animation by manipulate of its y translation and transparency
     *
     * @param valueAnimator target animator that hold dot alpha properties.
     */
    void fadeInSecondDot(ValueAnimator valueAnimator) {
        secondDot.setAlpha(valueAnimator.getAnimatedFraction());

        float trans = -(1f - valueAnimator.getAnimatedFraction()) * travelDistance;
        secondDot.setTranslationY(trans);
    }

    ValueAnimator secondDotOutAnimator;

    /**
     * Fade out second dot in a top to bottom animation by manipulate of its y translation and transparency
     *
     * @param valueAnimator target animator that hold dot alpha properties.
     */
    void fadeOutSecondDot(ValueAnimator valueAnimator) {
        secondDot.setAlpha(1f - valueAnimator.getAnimatedFraction());

        float trans = valueAnimator.getAnimatedFraction() * travelDistance;
        secondDot.setTranslationY(trans);
    }

    ValueAnimator thirdDotInAnimator;

    /**
     * Fade in third dot in a top to bottom animation by manipulate of its y translation and transparency
     *
     * @param valueAnimator target animator that hold dot alpha properties.
     */
    void fadeInThirdDot(ValueAnimator valueAnimator) {
        thirdDot.setAlpha(valueAnimator.getAnimatedFraction());

        float trans = -(1f - valueAnimator.getAnimatedFraction()) * travelDistance;
        thirdDot.setTranslationY(trans);
    }

    ValueAnimator thirdDotOutAnimator;

    /**
     * Fade out third dot in a top to bottom animation by manipulate of its y translation and transparency
     *
     * @param valueAnimator target animator that hold dot alpha properties.
     */
    void fadeOutThirdDot(ValueAnimator valueAnimator) {
        thirdDot.setAlpha(1f - valueAnimator.getAnimatedFraction());

        float trans = valueAnimator.getAnimatedFraction() * travelDistance;
        thirdDot.setTranslationY(trans);
    }

    /**
     * Call cancel on all created animations of dots.
     *
     */
    private void cancelAnimations() {
        // Drop pending delayed starts and the restart chain, since cancel() also fires onAnimationEnd
        handler.removeCallbacksAndMessages(null);
        try {
            // Each animator loses its listeners before cancel(), so no end callback starts its
            // partner again.
            firstDotInAnimator.removeAllListeners();
            firstDotInAnimator.cancel();
            firstDotOutAnimator.removeAllListeners();
            firstDotOutAnimator.cancel();
            secondDotInAnimator.removeAllListeners();
            secondDotInAnimator.cancel();
            secondDotOutAnimator.removeAllListeners();
            secondDotOutAnimator.cancel();
            thirdDotInAnimator.removeAllListeners();
            thirdDotInAnimator.cancel();
            thirdDotOutAnimator.removeAllListeners();
            thirdDotOutAnimator.cancel();
        } catch (NullPointerException nPE) {
            // A NullPointerException here stops the sequence: animators after the failing one are
            // not cancelled.
            Timber.e(nPE, "NPE");
        }
    }

    /**
     * If our visibility changed to visible regenerate dot animations else cancel all started animation.
     *
     * @param changedView the view whose visibility changed.
     * @param visibility new visibility status of view.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also runs when an ancestor's visibility changes. VISIBLE builds and starts new
        // animators; INVISIBLE and GONE cancel them.
        if (visibility == VISIBLE) {
            startAnimations();
        } else {
            cancelAnimations();
        }
    }
}
