/*
 * Binds a card layout's name, thumbnail, flag, chip, price and icon views to typed fields. bind
 * looks up the six children by id in that order and builds the binding only when all are present.
 * The first one not found stops the lookups and leads to a NullPointerException carrying that
 * view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.soltator.activityfeed.R;

import com.google.android.material.chip.Chip;

public final class ChipCardBinding implements androidx.viewbinding.ViewBinding {
    public final CardView root;
    public final TextView nameView;
    public final ImageView thumbView;
    public final ImageView flagView;
    public final Chip chip;
    public final TextView priceView;
    public final ImageView iconView;

    public ChipCardBinding(CardView root, TextView nameView, ImageView thumbView, ImageView flagView, Chip chip, TextView priceView, ImageView iconView) {
        this.root = root;
        this.nameView = nameView;
        this.thumbView = thumbView;
        this.flagView = flagView;
        this.chip = chip;
        this.priceView = priceView;
        this.iconView = iconView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static ChipCardBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so after any break it names exactly the view that
        // was not found.
        missingId: {
            id = R.id.name;
            TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.image;
            // The view with id image is stored as thumbView.
            ImageView thumbView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbView == null) {
                break missingId;
            }

            id = R.id.flag;
            ImageView flagView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (flagView == null) {
                break missingId;
            }

            id = R.id.chip;
            // The cast assumes the view with this id is a Material Chip; any other widget type
            // fails with ClassCastException.
            Chip chip = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (chip == null) {
                break missingId;
            }

            id = R.id.price;
            TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The root itself must be a CardView, or this cast throws.
            return new ChipCardBinding((CardView) rootView, nameView, thumbView, flagView, chip, priceView, iconView);
        }
        // For example, a missing price view gives a message ending in ":id/price".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
