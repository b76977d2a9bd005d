/*
 * Creates a small rounded label and, when the target sits in a ViewGroup, puts a FrameLayout in
 * the target's place in that parent. The frame holds the target and then the badge, so the badge
 * draws above the target. The frame takes over the target's index, layout params and id, so the
 * parent lays it out where the target was. applyPosition turns badgePosition into FrameLayout
 * gravity, and show and hide only switch visibility.
 */
package com.soltator.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small label drawn over a corner of another view (for example a "new" mark on a name). The
 * target is moved into a frame together with the badge, so the badge sits on top of it; the badge
 * starts hidden.
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    public final View target;
    public final GradientDrawable background = new GradientDrawable();
    public int badgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;
        // dip converts density-independent pixels to pixels; at a density of 2, 5 becomes 10 px of
        // horizontal padding.
        int padding = dip(5);
        setPadding(padding, 0, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.WHITE);
        background.setCornerRadius(dip(8));
        background.setColor(Color.parseColor("#CCFF0000"));
        setBackground(background);
        setVisibility(View.GONE);
        // Without a parent ViewGroup, no frame is built and the badge is left unattached.
        if (target != null && target.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) target.getParent();
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // The target must leave its parent before frame.addView(target), since a view that
            // already has a parent cannot be added to another.
            parent.removeView(target);
            FrameLayout frame = new FrameLayout(context);
            frame.setId(target.getId());
            parent.addView(frame, index, params);
            frame.addView(target);
            // Added last, the badge is drawn after the target and so lies on top of it.
            frame.addView(this);
        }
        applyPosition();
    }

    /**
     * The cast truncates, so a result of 8.6 px becomes 8.
     */
    public final int dip(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }

    public void setBadgePosition(int position) {
        badgePosition = position;
        applyPosition();
    }

    /**
     * Fresh WRAP_CONTENT params are built on each call and replace any set before. A position not
     * listed, such as 0, falls through to top-right.
     */
    public final void applyPosition() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // In the constructor this runs after the badge is in the frame, replacing the params that
        // addView gave it.
        setLayoutParams(params);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}
