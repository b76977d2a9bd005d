package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Badge row of the editor's pick label: its children (the label and the saving) are laid out side
 * by side and centred vertically.
 */
public class EditorPickBadge extends LinearLayout {

    public EditorPickBadge(Context context) {
        super(context);
        init();
    }

    public EditorPickBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditorPickBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
