/*
 * Builds view animations: a fade-in, a slide-in and slide-out that move by the parent's width, and
 * a two-stage 3D flip installed on a ViewAnimator. The flip turns the current child away in the
 * first 200 ms and turns the incoming child into place in the next 200 ms. Both halves rotate on
 * the Y axis around the current child's center.
 */
package app.animation2;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

import codes.FieldTypeCodes;

public final class ViewAnimations {
    public static AlphaAnimation createFadeIn() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(350L);
        alphaAnimation.setStartOffset(0L);
        return alphaAnimation;
    }

    // Flips the current child out and the next one in, rotating around the view's center.
    public static void applyFlipTransition(ViewAnimator viewAnimator) {
        View currentView = viewAnimator.getCurrentView();
        viewAnimator.getChildAt((viewAnimator.getDisplayedChild() + 1) % viewAnimator.getChildCount());
        long duration = 200;
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        // The half sizes give the pivot. Before the first measure pass they are 0, so a 20-pixel
        // pivot is used instead.
        float measuredWidth = currentView.getMeasuredWidth() / 2.0f;
        float measuredHeight = currentView.getMeasuredHeight() / 2.0f;
        if (measuredWidth == 0.0f) {
            measuredWidth = 20.0f;
        }
        if (measuredHeight == 0.0f) {
            measuredHeight = 20.0f;
        }
        int rotationCode = FieldTypeCodes.getRotationCode(2);
        float inAngle = -90.0f;
        // Exit angle by rotation code: 0 or 3 gives 90, 1 or 2 gives -90, and any other code gives
        // 0, so there is no rotation.
        float outAngle = rotationCode != 0 ? (rotationCode == 1 || rotationCode == 2) ? -90.0f : rotationCode != 3 ? 0.0f : 90.0f : 90.0f;
        Flip3DAnimation outFlip = new Flip3DAnimation(0.0f, outAngle, measuredWidth, measuredHeight, 1);
        outFlip.setDuration(duration);
        outFlip.setFillAfter(false);
        outFlip.setInterpolator(linearInterpolator);
        AnimationSet outSet = new AnimationSet(true);
        outSet.addAnimation(outFlip);
        Animation outAnimation = outSet;
        int inRotationCode = FieldTypeCodes.getRotationCode(2);
        // For each code the entry angle has the opposite sign of the exit angle, so the turn keeps
        // one direction. For example, code 1 exits to -90 and enters from 90.
        if (inRotationCode != 0) {
            if (inRotationCode != 1 && inRotationCode != 2) {
                inAngle = inRotationCode != 3 ? 0.0f : -90.0f;
            } else {
                inAngle = 90.0f;
            }
        }
        Flip3DAnimation inFlip = new Flip3DAnimation(inAngle, 0.0f, measuredWidth, measuredHeight, 1);
        inFlip.setDuration(duration);
        inFlip.setFillAfter(false);
        inFlip.setInterpolator(linearInterpolator);
        // Delays the incoming half until the outgoing half has finished.
        inFlip.setStartOffset(duration);
        AnimationSet inSet = new AnimationSet(true);
        inSet.addAnimation(inFlip);
        Animation inAnimation = inSet;
        viewAnimator.setOutAnimation(outAnimation);
        viewAnimator.setInAnimation(inAnimation);
    }

    public static TranslateAnimation createSlideInRight(LinearInterpolator linearInterpolator) {
        // Type 2 is Animation.RELATIVE_TO_PARENT, so the view starts one parent width to the right
        // and ends at its own place.
        TranslateAnimation translateAnimation = new TranslateAnimation(2, 1.0f, 2, 0.0f, 2, 0.0f, 2, 0.0f);
        translateAnimation.setDuration(350L);
        translateAnimation.setInterpolator(linearInterpolator);
        return translateAnimation;
    }

    public static TranslateAnimation createSlideOutLeft(LinearInterpolator linearInterpolator) {
        // Moves from its own place to one parent width to the left.
        TranslateAnimation translateAnimation = new TranslateAnimation(2, 0.0f, 2, -1.0f, 2, 0.0f, 2, 0.0f);
        translateAnimation.setDuration(350L);
        translateAnimation.setInterpolator(linearInterpolator);
        return translateAnimation;
    }
}
