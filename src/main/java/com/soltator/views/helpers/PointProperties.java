package com.soltator.views.helpers;

/**
 * Target for an ObjectAnimator that animates the properties "x" and "y" of a point.
 */
public class PointProperties {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
