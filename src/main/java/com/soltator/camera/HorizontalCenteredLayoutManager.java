package com.soltator.camera;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Horizontal list whose first and last items can scroll to the container's center.
 */
public class HorizontalCenteredLayoutManager extends LinearLayoutManager {
    public float containerWidth;
    public float itemWidth;

    public HorizontalCenteredLayoutManager(Context context, float containerWidth, float itemWidth) {
        super(context, HORIZONTAL, false);
        this.containerWidth = containerWidth;
        this.itemWidth = itemWidth;
    }

    /**
     * This code is used for setting up padding before first element and before last element.
     * Half of container - half of item ( to be in correct center)
     */
    @Override
    public int getPaddingLeft() {
        // For example, a 1080 container and 200 item gives round(540 - 100) = 440 px on each side.
        return Math.round(this.containerWidth / 2 - this.itemWidth / 2);
    }

    /**
     * getPaddingEnd( -> getPaddingRight) we set the same padding for both side
     */
    @Override
    public int getPaddingRight() {
        return this.getPaddingLeft();
    }

    @Override
    public int findLastVisibleItemPosition() {
        return super.findLastVisibleItemPosition();
    }
}
