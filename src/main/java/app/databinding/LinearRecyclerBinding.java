/*
 * Holds a root ViewGroup and a container. getRoot returns the root as a LinearLayout for kind 0
 * and as a RecyclerView for any other kind, so the kind passed in must match the root's real type
 * or the cast throws ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearRecyclerBinding implements ViewBinding {

    public final ViewGroup rootLayout;

    public final ViewGroup container;
    public final int layoutKind;


    public LinearRecyclerBinding(ViewGroup rootView, ViewGroup container, int layoutID) {
        this.layoutKind = layoutID;
        this.rootLayout = rootView;
        this.container = container;
    }


    @Override
    public final View getRoot()  {
        switch (layoutKind) {
            case 0:
                return (LinearLayout) rootLayout;
            default:
                return (RecyclerView) rootLayout;
        }
    }
}
