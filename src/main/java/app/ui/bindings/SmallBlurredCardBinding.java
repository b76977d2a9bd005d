/*
 * Works like the larger blurred-card binding but without the second image. It holds the CardView
 * root, the blurred background, the visible image and the title. bind looks these up in that order
 * and stops at the first one that is missing.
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

public final class SmallBlurredCardBinding implements ViewBinding {
    public final CardView rootView;
    public final ImageBlurView backgroundImage;
    public final ImageView visibleImage;
    public final TextView titleText;

    public SmallBlurredCardBinding(CardView rootView, ImageBlurView backgroundImage, ImageView visibleImage, TextView titleText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.visibleImage = visibleImage;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * id tracks the lookup in progress, so it names the first view not found. For example, if the
     * background and visible images are found but txt_title is not, the message names txt_title. A
     * root that is not a CardView raises a ClassCastException instead.
     */
    public static SmallBlurredCardBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.background_full_image;
            ImageBlurView backgroundImage = (ImageBlurView)ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage != null) {
                id = R.id.background_visible_image;
                ImageView visibleImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (visibleImage != null) {
                    id = R.id.txt_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new SmallBlurredCardBinding((CardView) rootView, backgroundImage, visibleImage, titleText);
                    }
                }
            }
            // Only a failed lookup gets here, since the complete case returns inside the block.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
