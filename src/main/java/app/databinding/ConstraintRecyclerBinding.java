/*
 * Holds a ConstraintLayout root with a RecyclerView and a header view, and tags the layout variant
 * in layoutKind. Whatever the kind, getRootLayout returns the stored root and getRoot returns that
 * same root as the binding's root view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRecyclerBinding implements ViewBinding {

    public final View header;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final int layoutKind;


    /**
     * The kind is stored without any check; every value reaches the same branch in both getters.
     */
    public ConstraintRecyclerBinding(ConstraintLayout rootView, RecyclerView recyclerView, View additionalRoot, int layoutID) {
        layoutKind = layoutID;
        rootLayout = rootView;
        this.recyclerView = recyclerView;
        header = additionalRoot;
    }


    public final ConstraintLayout getRootLayout() {

        switch (layoutKind) {
            case 0:
            default:
                return rootLayout;
        }
    }



    @Override
    public final View getRoot() {
        switch (layoutKind) {
            case 0:
            default:
                return getRootLayout();
        }
    }
}
