/*
 * Holds a card-like layout whose root depends on layoutKind. The five-argument constructor takes
 * the kind from its caller and keeps the root in rootView, while the four-argument constructor
 * fixes kind 2 and keeps the MaterialCardView in frame. getRoot casts rootView for kinds 0 and 1
 * and casts frame for any other kind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.soltator.helpers.StickyNestedScrollView;

public final class CardBinding implements ViewBinding {
    public final int layoutKind;
    public final View rootView;
    public final Object content;
    public final Object header;
    public final FrameLayout frame;


    /**
     * Kind 0 needs rootView to be a StickyNestedScrollView and kind 1 needs a ViewFlipper. Any
     * other kind makes getRoot cast frame to MaterialCardView. A mismatched type throws
     * ClassCastException when getRoot runs, not here.
     */
    public CardBinding(FrameLayout rootView, Object rootViews, Object additionalRoot, FrameLayout secondaryRoot, int layoutID) {
        this.layoutKind = layoutID;
        this.rootView = rootView;
        this.content = rootViews;
        this.header = additionalRoot;
        this.frame = secondaryRoot;
    }


    public CardBinding(MaterialCardView card, ImageView imageView, ProgressBar progressBar, TextView textView) {
        this.layoutKind = 2;
        this.frame = card;
        this.rootView = imageView;
        this.content = progressBar;
        this.header = textView;
    }

    @Override
    public final View getRoot() {
        switch (layoutKind) {
            case 0:
                return (StickyNestedScrollView) rootView;
            case 1:
                return (ViewFlipper) rootView;
            default:
                return (MaterialCardView) frame;
        }
    }
}
