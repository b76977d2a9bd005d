package ui;

import android.view.View;

public interface SpanClickable{
    /**
     * Fire the span handler.
     */
    void onClick(View widget);

    boolean isSelected();

    void setSelected(boolean state);
}
