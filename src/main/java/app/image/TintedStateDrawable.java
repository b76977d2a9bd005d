/*
 * State-list drawable that shows one drawable in every state and tints it with a fixed color only
 * while selected.
 */
package app.image;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class TintedStateDrawable extends StateListDrawable {
    public int tintColor;

    public TintedStateDrawable(Drawable drawable, int color) {
        this.tintColor = color;
        // 16842913 is android.R.attr.state_selected
        addState(new int[]{16842913}, drawable);
        // The empty state set matches any state, so the same drawable is shown when not selected.
        addState(new int[0], drawable);
    }

    @Override
    public final boolean isStateful() {
        // Always stateful, so state changes keep reaching onStateChange.
        return true;
    }

    @Override
    public final boolean onStateChange(int[] states) {
        boolean isSelected = false;
        for (int state : states) {
            if (state == 16842913) {
                isSelected = true;
            }
        }
        if (isSelected) {
            setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
        // Delegating lets the state list still pick its child and report whether anything changed.
        return super.onStateChange(states);
    }
}
