package app.ui.view;

import android.animation.ValueAnimator;

import com.salesforce.android.service.common.ui.views.a_2;

import app.motion.MoveEvent;

public final class CollapseProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final MoveEvent model;
    public final a_2 view;

    public CollapseProgressListener(a_2 view, MoveEvent model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Each frame passes g, the move event and the current animated float to d, then
        // invalidates a.
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        a_2 view1 = this.view;
        view1.d(view1.g, this.model, value);
        this.view.a.invalidate();
    }
}
