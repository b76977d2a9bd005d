package transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

/**
 * Visibility transition that scales a view in when it appears and out when it disappears, from or
 * to disappearedScale (0 unless given), around the view's pivot.
 */
public class EaseTransition extends Visibility {

    public static final String PROPNAME_SCALE_X = "transitions:ease:scaleX";
    public static final String PROPNAME_SCALE_Y = "transitions:ease:scaleY";

    public final float disappearedScale;

    public EaseTransition() {
        this(0f);
    }

    public EaseTransition(float disappearedScale) {
        this.disappearedScale = disappearedScale;
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);
        transitionValues.values.put(PROPNAME_SCALE_X, transitionValues.view.getScaleX());
        transitionValues.values.put(PROPNAME_SCALE_Y, transitionValues.view.getScaleY());
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // The view ends at the scale it had before the transition started.
        float endScaleX = view.getScaleX();
        float endScaleY = view.getScaleY();
        return createScaleAnimator(view, disappearedScale, disappearedScale, endScaleX, endScaleY, endScaleX, endScaleY);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        float startScaleX = startValues != null && startValues.values.containsKey(PROPNAME_SCALE_X)
                ? (Float) startValues.values.get(PROPNAME_SCALE_X) : view.getScaleX();
        float startScaleY = startValues != null && startValues.values.containsKey(PROPNAME_SCALE_Y)
                ? (Float) startValues.values.get(PROPNAME_SCALE_Y) : view.getScaleY();
        return createScaleAnimator(view, startScaleX, startScaleY, disappearedScale, disappearedScale, startScaleX, startScaleY);
    }

    /**
     * Animates both axes together; when the animation ends or is cancelled the view gets
     * restoreX/restoreY back, so a reused view is not left scaled.
     */
    public static Animator createScaleAnimator(final View view, float fromX, float fromY, float toX, float toY,
                                               final float restoreX, final float restoreY) {
        view.setScaleX(fromX);
        view.setScaleY(fromY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, fromX, toX),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, fromY, toY));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setScaleX(restoreX);
                view.setScaleY(restoreY);
            }
        });
        return animatorSet;
    }
}
