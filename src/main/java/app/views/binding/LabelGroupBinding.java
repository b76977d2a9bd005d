package app.views.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;

/**
 * Two layouts whose root is always the ConstraintLayout; groupOne, groupTwo and checkBox hold
 * different view types in each.
 */
public final class LabelGroupBinding implements ViewBinding {
  public final TextView actionLabel;
  public final View groupOne;
  public final View groupTwo;
  public final View checkBox;
  public final TextView detailText;
  public final TextView footnoteText;
  public final ConstraintLayout layout;
  public final TextView subtitleText;
  public final TextView titleText;
  public final TextView valueText;
  // Layout this binding was built for.
  public final int variant;
  
  /**
   * Returns the same layout for every variant, with no cast.
   */
  public final ConstraintLayout asConstraintLayout() {
    switch (this.variant) {
      default: 
        return this.layout;
      case 0: 
        break;
    } 
    return this.layout;
  }
  
  /**
   * Returns the same root whatever the variant.
   */
  @Override
  public final View getRoot() {
    switch (this.variant) {
      default: 
        return asConstraintLayout();
      case 0: 
        break;
    } 
    return asConstraintLayout();
  }
  
  /**
   * Variant 1: checkBox actually holds a Toolbar and the two group fields hold a FrameLayout and
   * an image view.
   */
  public LabelGroupBinding(ConstraintLayout layout, Button actionLabel, FrameLayout groupOne, AppCompatImageView groupTwo, Toolbar checkBox, TextView titleText, TextView subtitleText, TextView valueText, TextView detailText, TextView footnoteText) {
    this.variant = 1;
    this.layout = layout;
    this.actionLabel = actionLabel;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.detailText = detailText;
    this.footnoteText = footnoteText;
  }
  
  /**
   * Variant 0: the group fields hold constraint Groups and checkBox holds a real CheckBox.
   */
  public LabelGroupBinding(ConstraintLayout layout, TextView titleText, TextView subtitleText, Group groupOne, Group groupTwo, CheckBox checkBox, TextView valueText, TextView detailText, TextView footnoteText, TextView actionLabel) {
    this.variant = 0;
    this.layout = layout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.groupOne = groupOne;
    this.groupTwo = groupTwo;
    this.checkBox = checkBox;
    this.valueText = valueText;
    this.detailText = detailText;
    this.footnoteText = footnoteText;
    this.actionLabel = actionLabel;
  }
}
