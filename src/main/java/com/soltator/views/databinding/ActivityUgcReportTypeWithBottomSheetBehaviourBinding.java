/*
 * Binds the activity_ugc_report_type_with_bottom_sheet_behaviour layout to typed fields: a
 * clickable container, a progress bar, a RecyclerView and a plain view, all under a
 * ConstraintLayout root. bind finds each child by id in that order and throws at the first one
 * missing; otherwise it builds the object through the private constructor. Both inflate overloads
 * end in bind, and getRoot returns the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityUgcReportTypeWithBottomSheetBehaviourBinding implements ViewBinding {

    @NonNull
    public final View clickableContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the child whose id is R.id.view, not the root view passed to bind.
     */
    @NonNull
    public final View view;

    private ActivityUgcReportTypeWithBottomSheetBehaviourBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull View innerView) {
        this.rootView = constraintLayout;
        this.clickableContainer = view;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.view = innerView;
    }

    @NonNull
    public static ActivityUgcReportTypeWithBottomSheetBehaviourBinding bind(@NonNull View view) {
        // id is reset before every lookup. If recycler_view is absent, the exception names
        // recycler_view and the view lookup never runs.
        int id = R.id.clickable_container;
        View clickableView = ViewBindings.findChildViewById(view, id);
        if (clickableView != null) {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (progressBar != null) {
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.view;
                    View innerView = ViewBindings.findChildViewById(view, id);
                    if (innerView != null) {
                        // The root is cast to ConstraintLayout only here, after all four children
                        // are found. A root of another class therefore fails with
                        // ClassCastException rather than the missing-view message.
                        return new ActivityUgcReportTypeWithBottomSheetBehaviourBinding((ConstraintLayout) view, clickableView, progressBar, recyclerView, innerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityUgcReportTypeWithBottomSheetBehaviourBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityUgcReportTypeWithBottomSheetBehaviourBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the parent only supplies layout params.
        // addView does the attaching and needs a non-null viewGroup.
        View viewInflate = layoutInflater.inflate(R.layout.activity_ugc_report_type_with_bottom_sheet_behaviour, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
