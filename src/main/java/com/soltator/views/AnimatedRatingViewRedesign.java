package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The redesigned rating bar; it reports touches the same way as AnimatedRatingView.
 */
public class AnimatedRatingViewRedesign extends AnimatedRatingView {

    public AnimatedRatingViewRedesign(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedRatingViewRedesign(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
