/*
 * Wraps the activity_engagement_social layout in a typed object. inflate builds the view tree,
 * optionally adds it to a parent and passes it to bind. bind resolves seven required children by
 * id and keeps them in public final fields next to the ConstraintLayout root. The lookups run in a
 * fixed order and stop at the first absent view, so only one missing id is reported even when
 * several are absent.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityEngagementSocialBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * button0 and button1 are LinearLayout containers, not Button widgets. The cast in bind requires
   * the views with ids button_0 and button_1 to be LinearLayouts or subclasses of it.
   */
  public final LinearLayout button0;

  public final LinearLayout button1;

  public final ImageView imageView;

  public final TextView text;

  public final TextView title;

  public final Toolbar toolbar;

  public final RatingBar wineRating;

  private ActivityEngagementSocialBinding(ConstraintLayout rootView,
      LinearLayout button0, LinearLayout button1, ImageView imageView,
      TextView text, TextView title, Toolbar toolbar,
      RatingBar wineRating) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.imageView = imageView;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
    this.wineRating = wineRating;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must place getRoot itself.
   */
  public static ActivityEngagementSocialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEngagementSocialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_engagement_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEngagementSocialBinding bind(View rootView) {
    // Each lookup records its id, so a missing child can be named in the exception.
    int id;
    // Worked case: if button_0 through title are found but toolbar is not, the break skips
    // wine_rating. id still holds R.id.toolbar, so the message ends with the toolbar's full
    // resource name.
    missingId: {
      id = R.id.button_0;
      LinearLayout button0 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button_1;
      LinearLayout button1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.wine_rating;
      RatingBar wineRating = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (wineRating == null) {
        break missingId;
      }

      return new ActivityEngagementSocialBinding((ConstraintLayout) rootView, button0, button1,
          imageView, text, title, toolbar, wineRating);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
