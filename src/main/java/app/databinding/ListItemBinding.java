/*
 * Holds a list item layout that comes in three variants, each built by its own constructor, which
 * sets layoutKind to 0, 1 or 2. View-typed fields take a Button, an ImageView, a
 * SpannableTextView, an AppCompatImageView, a StardustTextureView or an OvalImageView depending on
 * the variant, so callers cast them by kind. Both getters return the stored root ConstraintLayout
 * for every kind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.OvalImageView;
import com.soltator.views.SpannableTextView;
import com.soltator.views.StardustTextureView;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

public final class ListItemBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    /**
     * container holds a plain ConstraintLayout in kinds 0 and 2 and a
     * CustomTextInputFieldWithError in kind 1; the field type requires the latter to be a
     * ConstraintLayout subclass.
     */
    public final ConstraintLayout container;
    public final View bodyText;
    public final TextView label;
    public final TextView title;
    public final View button;
    public final View secondaryView;
    public final int layoutKind;

    public ListItemBinding(ConstraintLayout rootView, Button button, CustomTextInputFieldWithError container, AppCompatImageView secondaryView, TextView title, SpannableTextView bodyText, TextView label) {
        this.layoutKind = 1;
        this.rootLayout = rootView;
        this.button = button;
        this.container = container;
        this.secondaryView = secondaryView;
        this.title = title;
        this.bodyText = bodyText;
        this.label = label;
    }
    public final ConstraintLayout getRootLayout() {
        switch (layoutKind) {
            case 1:
                return rootLayout;
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }



    @Override
    public final View getRoot() {
        switch (layoutKind) {
            case 1:
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    /**
     * Kind 2 takes title before label, as kind 1 does, whereas kind 0 takes label before title.
     */
    public ListItemBinding(ConstraintLayout rootView, ImageView button, ConstraintLayout container, StardustTextureView secondaryView, OvalImageView bodyText, TextView title, TextView label) {
        this.layoutKind = 2;
        this.rootLayout = rootView;
        this.button = button;
        this.container = container;
        this.secondaryView = secondaryView;
        this.bodyText = bodyText;
        this.title = title;
        this.label = label;
    }


    /**
     * In kind 0, button and secondaryView are both Buttons, and bodyText and label are both
     * SpannableTextViews, so a positional swap within either pair compiles.
     */
    public ListItemBinding(ConstraintLayout rootView, Button button, Button secondaryView, ConstraintLayout container, SpannableTextView bodyText, SpannableTextView label, TextView title) {
        this.layoutKind = 0;
        this.rootLayout = rootView;
        this.button = button;
        this.secondaryView = secondaryView;
        this.container = container;
        this.bodyText = bodyText;
        this.label = label;
        this.title = title;
    }
}
