/*
 * Applies each frame of the overlay's color animation as its background; the animated value is an
 * Integer color produced by the ArgbEvaluator.
 */
package app.home.ui;

import android.animation.ValueAnimator;

class OverlayAnimatorListener
    implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    final DelayedProgressOverlay overlay;

    OverlayAnimatorListener(DelayedProgressOverlay delayedprogressoverlay)
    {
        overlay = delayedprogressoverlay;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        overlay.setBackgroundColor(((Integer)valueanimator.getAnimatedValue()).intValue());
    }
}
