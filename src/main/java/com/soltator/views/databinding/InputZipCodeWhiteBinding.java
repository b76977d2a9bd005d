/*
 * Wraps the input_zip_code_white layout, whose only view is the root TextView, and exposes it both
 * as getRoot and as zipCode. inflate creates the view and forwards it to bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class InputZipCodeWhiteBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView zipCode;

    private InputZipCodeWhiteBinding(TextView rootView, TextView zipCode) {
        this.rootView = rootView;
        this.zipCode = zipCode;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static InputZipCodeWhiteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputZipCodeWhiteBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is returned unattached unless attachToParent is true, and in that case parent
        // must be non-null for addView.
        View root = inflater.inflate(R.layout.input_zip_code_white, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputZipCodeWhiteBinding bind(View rootView) {
        // A null root fails here with a NullPointerException naming rootView, before any cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields reference one TextView; any other view type throws ClassCastException here.
        TextView zipCode = (TextView) rootView;

        return new InputZipCodeWhiteBinding((TextView) rootView, zipCode);
    }
}
