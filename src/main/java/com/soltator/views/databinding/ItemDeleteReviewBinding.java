/*
 * Wraps the item_delete_review layout, whose root is a single Button with no child views to look
 * up; the binding exposes that Button only through getRoot.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDeleteReviewBinding implements ViewBinding {
    private final Button rootView;

    private ItemDeleteReviewBinding(Button rootView) {
        this.rootView = rootView;
    }

    @Override
    public Button getRoot() {
        return rootView;
    }

    public static ItemDeleteReviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDeleteReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflate; attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.item_delete_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDeleteReviewBinding bind(View rootView) {
        // A null root is rejected here. A non-null root that is not a Button fails the cast below
        // with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemDeleteReviewBinding((Button) rootView);
    }
}
