package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.chip.Chip;

/**
 * View holder for a card row with name, thumbnail, flag, chip, price and icon views, rooted at a
 * CardView.
 */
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
}
