package com.soltator.views.helpers;

import android.view.View;

/**
 * Resolves a view's measured size from its measure specs and the size it would like to have.
 */
public final class BaseViewHelper {

    private BaseViewHelper() {
    }

    /**
     * EXACTLY takes the given size, AT_MOST takes the desired size capped by the given size, and
     * UNSPECIFIED takes the desired size.
     */
    public static ViewMeasure onViewMeasure(int widthMeasureSpec, int heightMeasureSpec, int desiredWidth, int desiredHeight) {
        return new ViewMeasure(resolve(widthMeasureSpec, desiredWidth), resolve(heightMeasureSpec, desiredHeight));
    }

    private static int resolve(int measureSpec, int desired) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                return size;
            case View.MeasureSpec.AT_MOST:
                return Math.min(desired, size);
            default:
                return desired;
        }
    }

    public static final class ViewMeasure {
        public final int width;
        public final int height;

        public ViewMeasure(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
