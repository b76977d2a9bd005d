/*
 * View binding for a ConstraintLayout row used by more than one layout. The caller sets variant,
 * but getRoot and getLayout return the same root for every value. A second set of fields holds the
 * same views under the location picker's names.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressRowBinding implements ViewBinding {

  // Which of the layouts this binding was created for
  public final int variant;
  @NonNull public final ConstraintLayout root;
  @NonNull public final View topDivider;
  @NonNull public final View bottomDivider;
  @NonNull public final ViewGroup container;
  @NonNull public final View spacer;
  @NonNull public final View footer;
  @NonNull public final TextView label;
  // The location picker's names for the same views: its search view, pager, toolbar and filter
  // chip stand in topDivider, spacer, footer and label.
  @NonNull public final View searchView;
  /**
   * Same object as spacer.
   */
  @NonNull public final View pager;
  @NonNull public final View toolbar;
  @NonNull public final View chip;
  /**
   * Also aliases label, so chip and logo are the same TextView.
   */
  @NonNull public final View logo;

  /**
   * label comes before footer here but after it in the fields; the alias fields are filled from
   * these same arguments.
   */
  public ProgressRowBinding(@NonNull ConstraintLayout root, @NonNull View topDivider, @NonNull View bottomDivider, @NonNull ViewGroup container, @NonNull View spacer, @NonNull TextView label, @NonNull View footer, int variant) {
    this.variant = variant;
    this.root = root;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.container = container;
    this.spacer = spacer;
    this.footer = footer;
    this.label = label;
    this.searchView = topDivider;
    this.pager = spacer;
    this.toolbar = footer;
    this.chip = label;
    this.logo = label;
  }

  @Override
  @NonNull
  public View getRoot() {
   // Both paths go through getLayout, so variant does not change the result.
   switch( this.variant){
   default: return getLayout();
   case 1: return getLayout();
       }
  }

  public ConstraintLayout getLayout() {
   switch( this.variant){
   default: return this.root;
   case 1: return this.root;
       }
  }
}
