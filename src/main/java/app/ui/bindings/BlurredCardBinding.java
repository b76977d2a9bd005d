/*
 * Holds typed references to the views of a card whose root is a CardView containing a blurred
 * background image, a visible image, a second image and a title. bind looks each child up by id in
 * a fixed order. It either returns a complete binding or throws, naming the first id it could not
 * find.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.ImageBlurView;
import com.soltator.garvodex.R;

public final class BlurredCardBinding implements ViewBinding {
    public final CardView rootView;
    public final ImageBlurView backgroundImage;
    public final ImageView visibleImage;
    public final ImageView secondImage;
    public final TextView titleText;

    public BlurredCardBinding(CardView rootView, ImageBlurView backgroundImage, ImageView visibleImage, ImageView secondImage, TextView titleText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.visibleImage = visibleImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only after the previous one succeeds, and id always holds the id just
     * tried. So when the labeled block is left, id names the first missing view. For example, if
     * background_visible_image is absent, the message ends with that id's full resource name in
     * package:id/background_visible_image form. A root that is not a CardView causes a
     * ClassCastException instead.
     */
    public static BlurredCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.background_full_image;
            ImageBlurView backgroundImage = (ImageBlurView)ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage != null) {
                id = R.id.background_visible_image;
                ImageView visibleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (visibleImage != null) {
                    id = R.id.second_image;
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (secondImage != null) {
                        id = R.id.txt_title;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            return new BlurredCardBinding((CardView) rootView, backgroundImage, visibleImage, secondImage, titleText);
                        }
                    }
                }
            }
            // Reached only when some lookup returned null, since a successful path has already
            // returned.
            break missingId;
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
