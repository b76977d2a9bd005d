/*
 * Unifies four layouts under one type, selected by variant: a RelativeLayout row (0), a
 * CoordinatorLayout list screen (1), a ConstraintLayout e-mail screen (2) and a CardView of
 * summary tabs (3). Each constructor fixes its variant, and getRoot casts whichever field holds
 * that variant's root. inflate creates the variant-2 form from its layout, and bind wraps an
 * existing variant-3 card. Both look up children by id one at a time and stop at the first missing
 * one.
 */
package app.views.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.views.designcomponents.CustomTextInputFieldWithError;

import ui.binding.ButtonBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import soltator.web.app.R;

public final class ReviewListBinding implements ViewBinding {
  public final ViewGroup bottomView;
  public final ViewGroup chipContainer;
  public final View detailView;
  /**
   * Holds an ImageView in variants 0 and 1, a nested ButtonBarBinding in variant 2 and a Chip in
   * variant 3, hence Object.
   */
  public final Object iconView;
  public final View labelView;
  public final ViewGroup rootContainer;
  public final View progressView;
  // Layout this binding was built for; decides which field holds the root and its type.
  public final int variant;
  
  @Override
  public final View getRoot() {
    // Variant 1 is the only case whose root sits in chipContainer. Variants 0 and 2 cast
    // rootContainer to their own classes, and 3 or any other value casts it to CardView. Example:
    // a binding from bind has variant 3 and returns its CardView.
    switch (variant) {
        case 0: return (RelativeLayout)rootContainer;
        case 2: return (ConstraintLayout)rootContainer;
        default: return (CardView)rootContainer;
      case 1: 
        break;
    } 
    return (CoordinatorLayout)chipContainer;
  }
  
  public ReviewListBinding(RelativeLayout rootContainer, LinearLayout chipContainer, TextView labelView, ImageView iconView, TextView progressView, TextView detailView, Toolbar bottomView) {
    variant = 0;
    this.rootContainer = rootContainer;
    this.chipContainer = chipContainer;
    this.labelView = labelView;
    this.iconView = iconView;
    this.progressView = progressView;
    this.detailView = detailView;
    this.bottomView = bottomView;
  }
  
  /**
   * rootContainer is stored here too but is not the root; getRoot returns chipContainer for this
   * variant.
   */
  public ReviewListBinding(CoordinatorLayout chipContainer, AppBarLayout labelView, ImageView iconView, ContentLoadingProgressBar progressView, RecyclerView detailView, Toolbar bottomView, RelativeLayout rootContainer) {
    variant = 1;
    this.chipContainer = chipContainer;
    this.labelView = labelView;
    this.iconView = iconView;
    this.progressView = progressView;
    this.detailView = detailView;
    this.bottomView = bottomView;
    this.rootContainer = rootContainer;
  }
  
  public ReviewListBinding(ConstraintLayout rootContainer, CustomTextInputFieldWithError chipContainer, AppCompatImageView detailView, ButtonBarBinding iconView, Toolbar bottomView, TextView labelView, TextView progressView) {
    variant = 2;
    this.rootContainer = rootContainer;
    this.chipContainer = chipContainer;
    this.detailView = detailView;
    this.iconView = iconView;
    this.bottomView = bottomView;
    this.labelView = labelView;
    this.progressView = progressView;
  }
  
  public ReviewListBinding(CardView rootContainer, ChipGroup chipContainer, Chip progressView, Chip detailView, TextView labelView, Chip iconView, RecyclerView bottomView) {
    variant = 3;
    this.rootContainer = rootContainer;
    this.chipContainer = chipContainer;
    this.progressView = progressView;
    this.detailView = detailView;
    this.labelView = labelView;
    this.iconView = iconView;
    this.bottomView = bottomView;
  }

  /**
   * Inflates the enter-email screen of sign-up (variant 2): the e-mail field, the toolbar's back
   * button, the included continue button with its loader, the toolbar, the header and the sub
   * header.
   */
  public static ReviewListBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent or attachment, so attaching the root is left to the caller.
    View view = inflater.inflate(R.layout.fragment_enter_email, null, false);
    int id = R.id.custom_view_email;
    CustomTextInputFieldWithError emailInput = (CustomTextInputFieldWithError) ViewBindings.findChildViewById(view, id);
    if (emailInput != null) {
      id = R.id.iv_toolbar_button;
      AppCompatImageView toolbarButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
      if (toolbarButton != null) {
        // layout_cta is an included layout, so it is found as a plain View and then wrapped by
        // ButtonBarBinding.bindCta before the next lookup.
        id = R.id.layout_cta;
        View cta = ViewBindings.findChildViewById(view, id);
        if (cta != null) {
          ButtonBarBinding ctaBinding = ButtonBarBinding.bindCta(cta);
          // Because id is reassigned before every lookup, a missing view is reported under its own
          // id; for example, a missing toolbar puts R.id.toolbar in the message.
          id = R.id.toolbar;
          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
          if (toolbar != null) {
            id = R.id.tv_header;
            TextView header = (TextView) ViewBindings.findChildViewById(view, id);
            if (header != null) {
              id = R.id.tv_sub_header;
              TextView subHeader = (TextView) ViewBindings.findChildViewById(view, id);
              if (subHeader != null) {
                // Views map by position: the e-mail field to chipContainer, the toolbar button to
                // detailView, the cta binding to iconView, the toolbar to bottomView, the header
                // to labelView and the sub header to progressView. The root must be a
                // ConstraintLayout.
                return new ReviewListBinding((ConstraintLayout) view, emailInput, toolbarButton, ctaBinding, toolbar, header, subHeader);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * Binds the summary tabs card (variant 3): the chip row with its critics, facts and highlights
   * chips, the header and the sections list; a view missing from the layout fails with its name.
   */
  public static ReviewListBinding bind(View view) {
    // Unlike inflate, this only searches the given view's children and does not inflate or attach
    // anything, so view must already be the card root.
    int id = R.id.chip_group;
    ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
    if (chipGroup != null) {
      id = R.id.critics;
      Chip critics = (Chip) ViewBindings.findChildViewById(view, id);
      if (critics != null) {
        id = R.id.facts;
        Chip facts = (Chip) ViewBindings.findChildViewById(view, id);
        if (facts != null) {
          id = R.id.header;
          TextView header = (TextView) ViewBindings.findChildViewById(view, id);
          if (header != null) {
            id = R.id.highlights;
            Chip highlights = (Chip) ViewBindings.findChildViewById(view, id);
            if (highlights != null) {
              id = R.id.recycler_view;
              RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
              if (recyclerView != null) {
                // Chips map by position: critics to progressView, facts to detailView and
                // highlights to iconView, while chipGroup, header and recyclerView go to
                // chipContainer, labelView and bottomView. The cast requires view itself to be a
                // CardView.
                return new ReviewListBinding((CardView) view, chipGroup, critics, facts, header, highlights, recyclerView);
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup; id still holds the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
