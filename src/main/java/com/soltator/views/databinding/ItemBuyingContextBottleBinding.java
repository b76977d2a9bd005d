/*
 * Holds typed references to the sixteen children of the item_buying_context_bottle layout, whose
 * root is a ConstraintLayout. The children include the Barrier, Flow and Group constraint helpers
 * as well as ordinary text and image views. The inflate overloads build the view tree and forward
 * the root to bind. bind looks up every child by ID in a fixed order and casts each to its class.
 * It then either builds the binding or throws a NullPointerException naming the first ID that is
 * absent.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBuyingContextBottleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView availableAt;

    /**
     * Barrier is a ConstraintLayout helper. It is bound like any other child and must be present
     * in the layout.
     */
    public final Barrier bottomBarrier;

    public final TextView closeCross;

    public final TextView offerPrice;

    public final ImageView overflow;

    public final TextView perBottle;

    public final ImageView perfectBottleImage;

    /**
     * Flow is a ConstraintLayout virtual-layout helper that positions the views it references;
     * here it is only looked up and cast.
     */
    public final Flow priceInfoFlow;

    public final TextView quantity;

    public final ImageView quantityPicker;

    public final ImageView roundedArrow;

    /**
     * Group is a ConstraintLayout helper whose visibility applies to the views it references, so
     * setting wineInfoGroup's visibility changes those views together.
     */
    public final Group wineInfoGroup;

    public final TextView wineInfoMessage;

    public final TextView wineName;

    public final TextView winePrice;

    public final TextView wineryName;

    private ItemBuyingContextBottleBinding(ConstraintLayout rootView, TextView availableAt,
            Barrier bottomBarrier, TextView closeCross, TextView offerPrice,
            ImageView overflow, TextView perBottle, ImageView perfectBottleImage,
            Flow priceInfoFlow, TextView quantity, ImageView quantityPicker,
            ImageView roundedArrow, Group wineInfoGroup, TextView wineInfoMessage,
            TextView wineName, TextView winePrice, TextView wineryName) {
        this.rootView = rootView;
        this.availableAt = availableAt;
        this.bottomBarrier = bottomBarrier;
        this.closeCross = closeCross;
        this.offerPrice = offerPrice;
        this.overflow = overflow;
        this.perBottle = perBottle;
        this.perfectBottleImage = perfectBottleImage;
        this.priceInfoFlow = priceInfoFlow;
        this.quantity = quantity;
        this.quantityPicker = quantityPicker;
        this.roundedArrow = roundedArrow;
        this.wineInfoGroup = wineInfoGroup;
        this.wineInfoMessage = wineInfoMessage;
        this.wineName = wineName;
        this.winePrice = winePrice;
        this.wineryName = wineryName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemBuyingContextBottleBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static ItemBuyingContextBottleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is this layout's root. When attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_buying_context_bottle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root ConstraintLayout; the cast in the final constructor call enforces
     * this.
     */
    public static ItemBuyingContextBottleBinding bind(View rootView) {
        int id;
        // The ID goes into id before every lookup, so breaking out leaves id on the first missing
        // view. For example, if the first five views exist but per_bottle does not, id is
        // R.id.per_bottle and the ten lookups after it are skipped.
        missingId: {
            id = R.id.available_at;
            TextView availableAt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (availableAt == null) {
                break missingId;
            }

            id = R.id.bottom_barrier;
            // A view with this ID that is not a Barrier throws ClassCastException rather than the
            // missing-view error; the same holds for each cast below.
            Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = R.id.close_cross;
            TextView closeCross = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (closeCross == null) {
                break missingId;
            }

            id = R.id.offer_price;
            TextView offerPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (offerPrice == null) {
                break missingId;
            }

            id = R.id.overflow;
            ImageView overflow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (overflow == null) {
                break missingId;
            }

            id = R.id.per_bottle;
            TextView perBottle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (perBottle == null) {
                break missingId;
            }

            id = R.id.perfect_bottle_image;
            ImageView perfectBottleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (perfectBottleImage == null) {
                break missingId;
            }

            id = R.id.price_info_flow;
            Flow priceInfoFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
            if (priceInfoFlow == null) {
                break missingId;
            }

            id = R.id.quantity;
            TextView quantity = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (quantity == null) {
                break missingId;
            }

            id = R.id.quantity_picker;
            ImageView quantityPicker = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (quantityPicker == null) {
                break missingId;
            }

            id = R.id.rounded_arrow;
            ImageView roundedArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (roundedArrow == null) {
                break missingId;
            }

            id = R.id.wine_info_group;
            Group wineInfoGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (wineInfoGroup == null) {
                break missingId;
            }

            id = R.id.wine_info_message;
            TextView wineInfoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wineInfoMessage == null) {
                break missingId;
            }

            id = R.id.wine_name;
            TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wineName == null) {
                break missingId;
            }

            id = R.id.wine_price;
            TextView winePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (winePrice == null) {
                break missingId;
            }

            id = R.id.winery_name;
            TextView wineryName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wineryName == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed.
            return new ItemBuyingContextBottleBinding((ConstraintLayout) rootView, availableAt, bottomBarrier,
                    closeCross, offerPrice, overflow, perBottle, perfectBottleImage, priceInfoFlow, quantity,
                    quantityPicker, roundedArrow, wineInfoGroup, wineInfoMessage, wineName, winePrice, wineryName);
        }
        // Only reached via a break; resolves id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
