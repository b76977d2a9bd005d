/*
 * Binds the views of two ConstraintLayout-rooted layouts into one type. Variant 0 holds two Group
 * views and a CheckBox; variant 1 holds a button, a FrameLayout, an AppCompatImageView and a
 * Toolbar in the same slots. inflate builds the variant-1 form by inflating its layout, looking up
 * each child by id in a fixed order and passing them to the variant-1 constructor. getRoot returns
 * the stored layout for either variant.
 */
package app.views.binding;

import android.view.LayoutInflater;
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
import androidx.viewbinding.ViewBindings;

import soltator.web.app.R;

public final class LabelGroupBinding implements ViewBinding {
  public final TextView actionLabel;
  /**
   * groupOne, groupTwo and checkBox are typed View because each variant stores different widget
   * classes in them, so cast them according to variant.
   */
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
  
  public final ConstraintLayout asConstraintLayout() {
    switch (this.variant) {
      default: 
        return this.layout;
      case 0: 
        break;
    } 
    return this.layout;
  }
  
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

  /**
   * Inflates the guest warning screen of sign-up (variant 1): the sign-up button, the progress
   * overlay, the toolbar's back button, the toolbar, the continue-as-guest text and the warning
   * texts.
   */
  public static LabelGroupBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the caller must add the returned root to
    // a view hierarchy itself.
    View view = inflater.inflate(R.layout.fragment_guest_user_warning, null, false);
    // id is reassigned just before each lookup, so when a lookup returns null the thrown message
    // names that exact view; for example, a missing tv_header leaves id at R.id.tv_header.
    int id = R.id.btn_cta;
    Button signUp = (Button) ViewBindings.findChildViewById(view, id);
    if (signUp != null) {
      id = R.id.fl_loading;
      FrameLayout progress = (FrameLayout) ViewBindings.findChildViewById(view, id);
      if (progress != null) {
        id = R.id.iv_toolbar_button;
        AppCompatImageView toolbarButton = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (toolbarButton != null) {
          id = R.id.toolbar;
          Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
          if (toolbar != null) {
            id = R.id.tv_continue_as_guest;
            TextView continueAsGuest = (TextView) ViewBindings.findChildViewById(view, id);
            if (continueAsGuest != null) {
              id = R.id.tv_header;
              TextView header = (TextView) ViewBindings.findChildViewById(view, id);
              if (header != null) {
                id = R.id.tv_sub_header;
                TextView subHeader = (TextView) ViewBindings.findChildViewById(view, id);
                if (subHeader != null) {
                  id = R.id.tv_warning;
                  TextView warning = (TextView) ViewBindings.findChildViewById(view, id);
                  if (warning != null) {
                    id = R.id.tv_warning_footer;
                    TextView warningFooter = (TextView) ViewBindings.findChildViewById(view, id);
                    if (warningFooter != null) {
                      // Views land in fields by position, not by name. The sign-up button goes to
                      // actionLabel, the loading frame to groupOne, the toolbar button to groupTwo
                      // and the toolbar to checkBox. The five texts go to titleText, subtitleText,
                      // valueText, detailText and footnoteText. The root cast requires the
                      // layout's top view to be a ConstraintLayout.
                      return new LabelGroupBinding((ConstraintLayout) view, signUp, progress, toolbarButton, toolbar, continueAsGuest, header, subHeader, warning, warningFooter);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; the resource name of the last assigned id
    // identifies the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
