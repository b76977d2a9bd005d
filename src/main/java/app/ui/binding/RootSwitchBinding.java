/*
 * Holds a root, content, footer and extra view group for a layout whose root type the caller picks
 * through layoutKind.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootSwitchBinding implements androidx.viewbinding.ViewBinding {
    public final int layoutKind;
    public final ViewGroup root;
    public final View contentView;
    public final View footerView;
    public final ViewGroup extraGroup;

    public RootSwitchBinding(ViewGroup root, View ignoredView, View contentView, View footerView, ViewGroup extraGroup, int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.contentView = contentView;
        this.footerView = footerView;
        this.extraGroup = extraGroup;
    }

    @Override
    public View getRoot() {
        // layoutKind 0 is built on a ConstraintLayout, every other kind on a LinearLayout
        switch (this.layoutKind) {
            // Building with kind 0 and a root that is not a ConstraintLayout throws
            // ClassCastException here; every other kind needs a LinearLayout root.
            case 0: return (ConstraintLayout) this.root;
            default: return (LinearLayout) this.root;
        }
    }
}
