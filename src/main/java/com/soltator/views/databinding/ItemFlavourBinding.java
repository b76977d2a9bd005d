/*
 * Binds the item_flavour layout, a ConstraintLayout root with four required children: two images
 * and two text views. inflate builds the layout and hands it to bind. bind looks each child up by
 * ID, casts it and returns the binding, or throws a NullPointerException naming the first ID that
 * cannot be found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFlavourBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView chevron;

    public final TextView count;

    public final ImageView flavourImage;

    public final TextView name;

    private ItemFlavourBinding(ConstraintLayout rootView, ImageView chevron,
            TextView count, ImageView flavourImage, TextView name) {
        this.rootView = rootView;
        this.chevron = chevron;
        this.count = count;
        this.flavourImage = flavourImage;
        this.name = name;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemFlavourBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFlavourBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Never attaches during inflation. Attaching happens only on request and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_flavour, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFlavourBinding bind(View rootView) {
        int id;
        // id is updated before each lookup. If chevron and count are found but flavour_image is
        // not, the break leaves id at R.id.flavour_image and name is never looked up.
        missingId: {
            id = R.id.chevron;
            ImageView chevron = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.flavour_image;
            ImageView flavourImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (flavourImage == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout; a different root type throws ClassCastException.
            return new ItemFlavourBinding((ConstraintLayout) rootView, chevron, count, flavourImage, name);
        }
        // Runs only after a break, turning the numeric ID into its resource name for the error
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
