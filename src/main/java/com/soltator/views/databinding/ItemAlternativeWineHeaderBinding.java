/*
 * Binds the item_alternative_wine_header layout, whose root is a FrameLayout, and exposes seven of
 * its children as final fields. The inflate overloads create the layout and pass the root to bind.
 * bind fetches each child by ID in a fixed order. It either returns a complete binding or throws a
 * NullPointerException for the first ID it cannot find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAlternativeWineHeaderBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * Typed as View, so bind applies no cast to it and only requires it to be present.
     */
    public final View divider;

    public final TextView headerRatingCount;

    public final TextView price;

    public final TextView rating;

    public final ImageView wineImage;

    public final TextView wineName;

    public final TextView wineryName;

    private ItemAlternativeWineHeaderBinding(FrameLayout rootView, View divider,
            TextView headerRatingCount, TextView price, TextView rating,
            ImageView wineImage, TextView wineName, TextView wineryName) {
        this.rootView = rootView;
        this.divider = divider;
        this.headerRatingCount = headerRatingCount;
        this.price = price;
        this.rating = rating;
        this.wineImage = wineImage;
        this.wineName = wineName;
        this.wineryName = wineryName;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemAlternativeWineHeaderBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ItemAlternativeWineHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the layout's own root is what gets bound. A requested
        // attach with a null parent throws in addView.
        View root = inflater.inflate(R.layout.item_alternative_wine_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAlternativeWineHeaderBinding bind(View rootView) {
        int id;
        // The labeled block acts as an early exit. Each null lookup breaks out with id still set
        // to that lookup's ID, and the remaining lookups are skipped. For example, if divider and
        // header_rating_count are present but price is absent, the message names price.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.header_rating_count;
            TextView headerRatingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (headerRatingCount == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.rating;
            TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.wine_image;
            ImageView wineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wineImage == null) {
                break missingId;
            }

            id = R.id.wine_name;
            TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wineName == null) {
                break missingId;
            }

            id = R.id.winery_name;
            TextView wineryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wineryName == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, which throws ClassCastException if the inflated
            // root is another type.
            return new ItemAlternativeWineHeaderBinding((FrameLayout) rootView, divider, headerRatingCount, price,
                    rating, wineImage, wineName, wineryName);
        }
        // Converts the failing ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
