/*
 * Binds the item_social_media layout: a switch, a text label and an image under a ConstraintLayout
 * root. inflate passes the root to bind, which looks up the three children in order and throws a
 * NullPointerException naming the first id that is missing.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSocialMediaBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final SwitchCompat postSwitch;

  /**
   * The field follows its id exactly as spelled, shar_on_social_media; the class compiles only
   * while R.id.shar_on_social_media exists.
   */
  public final TextView sharOnSocialMedia;

  public final ImageView socialMediaImage;

  private ItemSocialMediaBinding(ConstraintLayout rootView,
      SwitchCompat postSwitch, TextView sharOnSocialMedia,
      ImageView socialMediaImage) {
    this.rootView = rootView;
    this.postSwitch = postSwitch;
    this.sharOnSocialMedia = sharOnSocialMedia;
    this.socialMediaImage = socialMediaImage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSocialMediaBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSocialMediaBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_social_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSocialMediaBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.post_switch;
      // The cast requires the layout to declare a SwitchCompat, or a subclass of it, under
      // post_switch; a platform Switch there would throw ClassCastException.
      SwitchCompat postSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (postSwitch == null) {
        break missingId;
      }

      id = R.id.shar_on_social_media;
      TextView sharOnSocialMedia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sharOnSocialMedia == null) {
        break missingId;
      }

      id = R.id.social_media_image;
      ImageView socialMediaImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (socialMediaImage == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; with a missing child, the
      // NullPointerException below is thrown first.
      return new ItemSocialMediaBinding((ConstraintLayout) rootView, postSwitch, sharOnSocialMedia,
          socialMediaImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
