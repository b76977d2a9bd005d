/*
 * Holds a screen with two inner containers, a header view and an untyped extra object. getRoot
 * returns the root as a CoordinatorLayout for kind 0 and as a NestedScrollView for any other kind.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {

    public final ViewGroup container1, container2;
    public final View headerView;
    public final Object extra;
    public final int layoutKind;

    public final ViewGroup coordinator;

    public CoordinatorBinding(ViewGroup rootView, ViewGroup first, ViewGroup second, View secondary, Object rootViews, int layoutID) {
        this.layoutKind = layoutID;
        this.coordinator = rootView;
        this.container1 = first;
        this.container2 = second;
        this.headerView = secondary;
        this.extra = rootViews;
    }

    @Override
    public final View getRoot() {
        switch (layoutKind) {
            case 0:
                // These casts hold only if the constructor received a root of the matching type
                // for the kind. A different ViewGroup throws ClassCastException when getRoot is
                // called.
                return (CoordinatorLayout) coordinator;
            default:
                return (NestedScrollView) coordinator;
        }
    }
}
