/*
 * Binds the activity_engagement layout: a toolbar, a title and text, two image views (one inside a
 * LinearLayout container), a button, a vintage text and a FancyPriceView buy button. inflate
 * builds the view tree and passes the root to bind. bind looks up all nine children in a fixed
 * order and builds the binding only if each one is found. Otherwise it throws with the resource
 * name of the first absent id. The binding holds final references only, so each field names one
 * view for as long as the instance lives.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityEngagementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  /**
   * Found under scaled_rotated_image_view. bind requires it separately from its container below,
   * so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final ImageView scaledRotatedImageView;

  @NonNull
  public final LinearLayout scaledRotatedImageViewContainer;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vcAlternateVintage;

  @NonNull
  public final FancyPriceView vcBuyButton;

  private ActivityEngagementBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull ImageView scaledRotatedImageView,
      @NonNull LinearLayout scaledRotatedImageViewContainer, @NonNull TextView text,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull TextView vcAlternateVintage,
      @NonNull FancyPriceView vcBuyButton) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.scaledRotatedImageView = scaledRotatedImageView;
    this.scaledRotatedImageViewContainer = scaledRotatedImageViewContainer;
    this.text = text;
    this.title = title;
    this.toolbar = toolbar;
    this.vcAlternateVintage = vcAlternateVintage;
    this.vcBuyButton = vcBuyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the returned root stays detached until the caller adds
   * it somewhere.
   */
  @NonNull
  public static ActivityEngagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEngagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The optional addView below is the only attach step, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_engagement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEngagementBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the failing id. For example, it
    // holds toolbar when button through title are present and toolbar is not.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This id is imageView in camel case, unlike the snake-case ids around it, so the layout
      // must use exactly that name.
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scaled_rotated_image_view;
      ImageView scaledRotatedImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scaledRotatedImageView == null) {
        break missingId;
      }

      id = R.id.scaled_rotated_image_view_container;
      LinearLayout scaledRotatedImageViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scaledRotatedImageViewContainer == null) {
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

      id = R.id.vc_alternate_vintage;
      TextView vcAlternateVintage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vcAlternateVintage == null) {
        break missingId;
      }

      id = R.id.vc_buy_button;
      FancyPriceView vcBuyButton = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (vcBuyButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the root cast assumes a ConstraintLayout
      // top view.
      return new ActivityEngagementBinding((ConstraintLayout) rootView, button, imageView,
          scaledRotatedImageView, scaledRotatedImageViewContainer, text, title, toolbar,
          vcAlternateVintage, vcBuyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
