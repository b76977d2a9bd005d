/*
 * Holds the views of a button row layout that comes in two variants. Each constructor fills the
 * same fields from a different set of widget types and records which set it used in layoutKind: 0
 * for the plain widgets and 1 for the Material ones. getRootLayout and getRoot both return the
 * stored root ConstraintLayout for every kind, so the root is the same whichever constructor built
 * the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding implements ViewBinding {

    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    /**
     * View-typed fields hold a different widget class in each variant. For example, closeButton is
     * an ImageButton for kind 0 and a MaterialButton for kind 1, so callers cast these fields
     * according to layoutKind.
     */
    public final View closeButton;
    public final View secondaryView;
    public final View iconView;
    public final Button primaryButton;
    public final View actionView;
    public final int layoutKind;

    public ButtonRowBinding(ConstraintLayout rootView, Button primaryButton, ImageButton closeButton, ImageView iconView, TextView titleText, TextView secondaryView, TextView actionView) {
        this.layoutKind = 0;
        this.rootLayout = rootView;
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.titleText = titleText;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
    }
    /**
     * Kind 1 takes titleText last, puts a MaterialButton in iconView, a FrameLayout in
     * secondaryView and an AppCompatImageView in actionView; kind 0 puts an ImageView and
     * TextViews in those fields.
     */
    public ButtonRowBinding(ConstraintLayout rootView, MaterialButton primaryButton, MaterialButton closeButton, MaterialButton iconView, FrameLayout secondaryView, AppCompatImageView actionView, TextView titleText) {
        this.layoutKind = 1;
        this.rootLayout = rootView;
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.secondaryView = secondaryView;
        this.actionView = actionView;
        this.titleText = titleText;
    }

    public final ConstraintLayout getRootLayout() {
        switch (layoutKind) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    @Override
    public final View getRoot() {
        switch (layoutKind) {
            case 0:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }
}
