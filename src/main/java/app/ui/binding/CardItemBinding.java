/*
 * Binds a card layout's title, image and subtitle views to typed fields. bind looks each child up
 * by id in that order and returns a binding only when all three are found. The first missing view
 * breaks out of the labeled block, and the method throws a NullPointerException naming that view's
 * resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.soltator.activityfeed.R;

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

    public static CardItemBinding bind(View rootView) {
        int id;
        // Each id is stored before its lookup, so after a break id still holds the view that was
        // not found.
        missingId: {
            id = R.id.title;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The root is cast to CardView, so a root of another type fails here with
            // ClassCastException.
            return new CardItemBinding((CardView) rootView, titleView, imageView, subtitleView);
        }
        // getResourceName gives the package:type/entry form, for example ending in ":id/subtitle"
        // when the subtitle is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
