package app.ui.view;

import android.animation.ValueAnimator;

import com.salesforce.android.service.common.ui.views.a_2;

import app.motion.MoveEvent;

public final class ExpandProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final MoveEvent model;
    public final a_2 view;

    public ExpandProgressListener(a_2 view, MoveEvent moveEvent) {
        this.view = view;
        this.model = moveEvent;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The value is read from p, not from the animator passed in. It goes to d with f and the
        // move event.
        float value = ((Float) this.view.p.getAnimatedValue()).floatValue();
        a_2 view1 = this.view;
        view1.d(view1.f, this.model, value);
        // Invalidating a on every frame makes each new value get drawn.
        this.view.a.invalidate();
    }
}
