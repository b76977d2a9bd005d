/*
 * Binds the activity_report_submitted_with_bottom_sheet_behaviour layout to typed fields, so
 * callers reach its views without doing their own lookups. Either inflate overload inflates the
 * layout and hands the root to bind. bind finds five required children by id, casts each to its
 * declared type and passes them, with the root, to the private constructor. The finished object
 * only holds these references, and getRoot returns the root.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityReportSubmittedWithBottomSheetBehaviourBinding implements ViewBinding {

    @NonNull
    public final View clickableContainer;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Button done;

    @NonNull
    public final TextView header;

    /**
     * The view given to bind, cast to ConstraintLayout only after all five lookups succeed. A root
     * of another class then makes bind throw ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView subHeader;

    private ActivityReportSubmittedWithBottomSheetBehaviourBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull ConstraintLayout containerLayout, @NonNull Button button, @NonNull TextView textView, @NonNull TextView subHeaderView) {
        this.rootView = constraintLayout;
        this.clickableContainer = view;
        this.container = containerLayout;
        this.done = button;
        this.header = textView;
        this.subHeader = subHeaderView;
    }

    @NonNull
    public static ActivityReportSubmittedWithBottomSheetBehaviourBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that the throw below can name the view that was
        // missing. If header is absent, id still holds R.id.header when the nesting falls through.
        int id = R.id.clickable_container;
        View clickableView = ViewBindings.findChildViewById(view, id);
        if (clickableView != null) {
            id = R.id.container;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = R.id.done;
                Button button = (Button) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = R.id.header;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.sub_header;
                        TextView subHeaderView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subHeaderView != null) {
                            return new ActivityReportSubmittedWithBottomSheetBehaviourBinding((ConstraintLayout) view, clickableView, constraintLayout, button, textView, subHeaderView);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The nested ifs skip every later lookup, so
        // only the first missing view is reported, by its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityReportSubmittedWithBottomSheetBehaviourBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityReportSubmittedWithBottomSheetBehaviourBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passes false even when attaching, so the parent only supplies layout params here.
        // Attaching happens through addView, which needs a non-null viewGroup whenever
        // attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.activity_report_submitted_with_bottom_sheet_behaviour, viewGroup, false);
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
