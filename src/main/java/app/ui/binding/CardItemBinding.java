package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * View holder for a card with a title, image and subtitle, rooted at a CardView.
 */
public final class CardItemBinding implements androidx.viewbinding.ViewBinding {
    public final CardView root;
    public final TextView titleView;
    public final ImageView imageView;
    public final TextView subtitleView;

    public CardItemBinding(CardView root, TextView titleView, ImageView imageView, TextView subtitleView) {
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
