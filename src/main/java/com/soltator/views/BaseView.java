/*
 * Abstract View base that sizes itself from the desired width and height its subclass returns,
 * resolved against the parent's measure specs by BaseViewHelper.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.soltator.views.helpers.BaseViewHelper;

public abstract class BaseView extends View {

    private static final String TAG = BaseView.class.getSimpleName();

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract int getDesiredHeight();

    public abstract int getDesiredWidth();

    /**
     * Not an override of onMeasure, so a subclass's onMeasure has to call it for the desired size
     * to apply.
     */
    public void onViewMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        BaseViewHelper.ViewMeasure viewMeasure = BaseViewHelper.onViewMeasure(widthMeasureSpec, heightMeasureSpec, getDesiredWidth(), getDesiredHeight());
        setMeasuredDimension(viewMeasure.width, viewMeasure.height);
    }
}
