package app.ui.view;

import android.animation.ValueAnimator;

import com.salesforce.android.service.common.ui.views.SalesforceFloatingActionButtonImpl;

import com.salesforce.android.service.common.utilities.spatial.Coordinate;

public final class ExpandProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final Coordinate model;
    public final SalesforceFloatingActionButtonImpl view;

    public ExpandProgressListener(SalesforceFloatingActionButtonImpl view, Coordinate moveEvent) {
        this.view = view;
        this.model = moveEvent;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The value is read from the press-ripple animator, not from the animator passed in. It
        // scales the press-ripple shape about the touch point.
        float value = ((Float) this.view.mPressRippleAnimator.getAnimatedValue()).floatValue();
        SalesforceFloatingActionButtonImpl view1 = this.view;
        view1.scaleShape(view1.mPressRippleShape, this.model, value);
        // Invalidating the view on every frame makes each new value get drawn.
        this.view.mView.invalidate();
    }
}
