/*
 * Binds the activity_select_shipping_destination layout to typed fields: a RelativeLayout root
 * holding a full-screen progress bar include and a RecyclerView. The inflate overloads inflate the
 * layout and pass its root to bind. bind looks up both children and builds the object through the
 * private constructor, and getRoot then returns the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivitySelectShippingDestinationBinding implements ViewBinding {

    @NonNull
    public final ProgressBarFullscreenBinding progressBarContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final RelativeLayout rootView;

    private ActivitySelectShippingDestinationBinding(@NonNull RelativeLayout relativeLayout, @NonNull ProgressBarFullscreenBinding progressBarFullscreenBinding, @NonNull RecyclerView recyclerView) {
        this.rootView = relativeLayout;
        this.progressBarContainer = progressBarFullscreenBinding;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivitySelectShippingDestinationBinding bind(@NonNull View view) {
        // Lookups run in order: progress_bar_container, then recycler_view. id tracks the current
        // one, so the exception names whichever is missing.
        int id = R.id.progress_bar_container;
        View progressBarView = ViewBindings.findChildViewById(view, id);
        if (progressBarView != null) {
            // The found child is handed to ProgressBarFullscreenBinding.bind, and
            // progressBarContainer stores that nested binding, not the raw view. This runs before
            // the recycler_view lookup.
            ProgressBarFullscreenBinding progressBarFullscreenBindingBind = ProgressBarFullscreenBinding.bind(progressBarView);
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new ActivitySelectShippingDestinationBinding((RelativeLayout) view, progressBarFullscreenBindingBind, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivitySelectShippingDestinationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySelectShippingDestinationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached, with the parent used only for layout params. addView attaches it when
        // requested, which needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.activity_select_shipping_destination, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
