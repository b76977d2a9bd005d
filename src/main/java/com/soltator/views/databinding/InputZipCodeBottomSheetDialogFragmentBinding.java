/*
 * Holds typed references to the views of the input_zip_code_bottom_sheet_dialog_fragment layout,
 * whose root is a FrameLayout. Either inflate overload builds the layout and hands the root to
 * bind. bind looks up each required child by ID, wraps the progress-bar container in its own
 * ProgressBarFullscreenBinding, and returns an instance. If any child is missing, binding stops
 * with a NullPointerException that names that ID. Every public field is final and is set once by
 * the private constructor.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class InputZipCodeBottomSheetDialogFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView heading;

    public final TextView ok;

    /**
     * Holds a nested binding, not a plain view, so the container's own children are reached
     * through this object.
     */
    public final ProgressBarFullscreenBinding progressBarContainer;

    public final TextView subHeading;

    public final TextInputEditText zip;

    public final TextInputLayout zipTil;

    private InputZipCodeBottomSheetDialogFragmentBinding(FrameLayout rootView, TextView heading,
            TextView ok, ProgressBarFullscreenBinding progressBarContainer,
            TextView subHeading, TextInputEditText zip, TextInputLayout zipTil) {
        this.rootView = rootView;
        this.heading = heading;
        this.ok = ok;
        this.progressBarContainer = progressBarContainer;
        this.subHeading = subHeading;
        this.zip = zip;
        this.zipTil = zipTil;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static InputZipCodeBottomSheetDialogFragmentBinding inflate(LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static InputZipCodeBottomSheetDialogFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so the returned view
        // is this layout's root rather than parent. A true attachToParent therefore needs a
        // non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.input_zip_code_bottom_sheet_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root FrameLayout; the cast in the final constructor call
     * throws ClassCastException otherwise.
     */
    public static InputZipCodeBottomSheetDialogFragmentBinding bind(View rootView) {
        int id;
        // id is assigned before each lookup, so on a break it still holds the first ID not found.
        // Lookups run in this fixed order: if heading and ok exist but progress_bar_container does
        // not, the error names progress_bar_container.
        missingId: {
            id = R.id.heading;
            TextView heading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView ok = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }

            id = R.id.progress_bar_container;
            View progressBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressBarContainer == null) {
                break missingId;
            }
            // Checking the nested layout's own views is left to ProgressBarFullscreenBinding.bind;
            // this method only requires the container itself.
            ProgressBarFullscreenBinding binding_progressBarContainer = ProgressBarFullscreenBinding.bind(progressBarContainer);

            id = R.id.sub_heading;
            TextView subHeading = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subHeading == null) {
                break missingId;
            }

            id = R.id.zip;
            TextInputEditText zip = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (zip == null) {
                break missingId;
            }

            id = R.id.zip_til;
            TextInputLayout zipTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (zipTil == null) {
                break missingId;
            }

            return new InputZipCodeBottomSheetDialogFragmentBinding((FrameLayout) rootView, heading, ok,
                    binding_progressBarContainer, subHeading, zip, zipTil);
        }
        // getResourceName turns the numeric ID into a readable name of the form package:type/entry
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
