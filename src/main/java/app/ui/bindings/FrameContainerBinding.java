/*
 * Binds a FrameLayout root together with the ConstraintLayout that holds the content.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout rootFrame;
    public final ConstraintLayout contentLayout;

    public FrameContainerBinding(FrameLayout rootView, ConstraintLayout contentLayout) {
        this.rootView = rootView;
        // rootFrame is the same object as rootView rather than a separate child, so both fields
        // reach the one root frame.
        this.rootFrame = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
