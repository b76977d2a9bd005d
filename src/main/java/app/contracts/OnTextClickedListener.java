package app.contracts;

import android.view.View;

/**
 * Told when a clickable part of a text is tapped.
 */
public interface OnTextClickedListener {
    void onClick(View widget);
}
