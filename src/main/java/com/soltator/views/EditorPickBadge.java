package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Badge of the editor's pick label: a linear layout holding the label and the saving, laid out
 * as its layout attributes say.
 */
public class EditorPickBadge extends LinearLayout {

    public EditorPickBadge(Context context) {
        super(context);
    }

    public EditorPickBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditorPickBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
