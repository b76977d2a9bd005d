/*
 * Binds the input_zip_code_transparent layout, whose root is itself a single TextView, so bind
 * needs no child lookups. The inflate overloads create that view and pass it to bind, which wraps
 * it.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class InputZipCodeTransparentBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView zipCode;

    private InputZipCodeTransparentBinding(TextView rootView, TextView zipCode) {
        this.rootView = rootView;
        this.zipCode = zipCode;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static InputZipCodeTransparentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InputZipCodeTransparentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added to parent only on request; attachToParent true with a null
        // parent makes addView throw.
        View root = inflater.inflate(R.layout.input_zip_code_transparent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InputZipCodeTransparentBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // zipCode and the root are the same view object. A root that is not a TextView fails this
        // cast with ClassCastException.
        TextView zipCode = (TextView) rootView;

        return new InputZipCodeTransparentBinding((TextView) rootView, zipCode);
    }
}
