package app.transitions;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

/**
 * Slides its targets down into place from above, by the toolbar's height, as they appear, and
 * back up as they disappear.
 */
public final class ToolbarTransition extends Visibility {
    public final View toolbar;

    public ToolbarTransition(View toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, -toolbar.getHeight(), 0.0f);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0.0f, -toolbar.getHeight());
    }
}
