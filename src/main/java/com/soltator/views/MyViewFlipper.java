/*
 * A ViewFlipper subclass that keeps the code and XML-inflation constructors and adds no behaviour
 * of its own.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class MyViewFlipper extends ViewFlipper  {

    private static final String TAG = MyViewFlipper.class.getSimpleName();

    public MyViewFlipper(Context context) {
        super(context);
    }

    public MyViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
