// Stand-in for the Salesforce Service SDK's SalesforceFloatingActionButtonImpl (service-common-ui), which no
// registry serves. Draws a floating action button's icon and its press and release ripples, circles that grow
// from the touch point, over the button's view.
package com.salesforce.android.service.common.ui.views;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

import com.salesforce.android.service.common.utilities.spatial.Coordinate;

public class SalesforceFloatingActionButtonImpl {
    static final int RIPPLE_COLOR = 0x40FFFFFF;

    public final View mView;
    public final ValueAnimator mPressRippleAnimator = ValueAnimator.ofFloat(0f, 1f);
    public final ShapeDrawable mPressRippleShape = new ShapeDrawable(new OvalShape());
    public final ShapeDrawable mReleaseRippleShape = new ShapeDrawable(new OvalShape());
    public Drawable mIcon;
    public int mIconColor;
    public Drawable mRippleIcon;
    public int mRippleIconColor;
    Drawable mDisplayedIcon;

    public SalesforceFloatingActionButtonImpl(View view) {
        this.mView = view;
        mPressRippleShape.getPaint().setColor(RIPPLE_COLOR);
        mReleaseRippleShape.getPaint().setColor(RIPPLE_COLOR);
        mPressRippleShape.setBounds(0, 0, 0, 0);
        mReleaseRippleShape.setBounds(0, 0, 0, 0);
        view.getOverlay().add(mPressRippleShape);
        view.getOverlay().add(mReleaseRippleShape);
    }

    /** Shows the icon, tinted in the colour, centred over the ripples (null shows none). */
    public void setDisplayedIcon(Drawable icon, int color) {
        if (mDisplayedIcon != null) {
            mView.getOverlay().remove(mDisplayedIcon);
        }
        mDisplayedIcon = icon;
        if (icon != null) {
            icon.mutate().setTint(color);
            int left = (mView.getWidth() - icon.getIntrinsicWidth()) / 2;
            int top = (mView.getHeight() - icon.getIntrinsicHeight()) / 2;
            icon.setBounds(left, top, left + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
            mView.getOverlay().add(icon);
        }
        mView.invalidate();
    }

    /**
     * Sizes the ripple to a circle about the point whose radius is the scale (0 to 1) of the distance from the
     * point to the view's farthest corner, so that at 1 it covers the view.
     */
    public void scaleShape(Drawable shape, Coordinate centre, float scale) {
        int x = centre.getX();
        int y = centre.getY();
        float dx = Math.max(x, mView.getWidth() - x);
        float dy = Math.max(y, mView.getHeight() - y);
        int radius = Math.round((float) Math.hypot(dx, dy) * scale);
        shape.setBounds(x - radius, y - radius, x + radius, y + radius);
    }
}
