/*
 * Per-frame update listener for the release-ripple animation of a
 * SalesforceFloatingActionButtonImpl, scaling its release-ripple shape about a fixed coordinate
 * given at construction.
 */
package app.ui.view;

import android.animation.ValueAnimator;

import com.salesforce.android.service.common.ui.views.SalesforceFloatingActionButtonImpl;

import com.salesforce.android.service.common.utilities.spatial.Coordinate;

public final class CollapseProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final Coordinate model;
    public final SalesforceFloatingActionButtonImpl view;

    public CollapseProgressListener(SalesforceFloatingActionButtonImpl view, Coordinate model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Each frame scales the release-ripple shape about the touch point by the current animated
        // float, then invalidates the view.
        float value = ((Float) animator.getAnimatedValue()).floatValue();
        // The animator must produce Float values; any other type throws ClassCastException at the
        // cast above.
        SalesforceFloatingActionButtonImpl view1 = this.view;
        view1.scaleShape(view1.mReleaseRippleShape, this.model, value);
        // Without this invalidate, the new scale would not be drawn until something else redraws
        // the view.
        this.view.mView.invalidate();
    }
}
