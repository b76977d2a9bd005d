/*
 * Holds direct references to the views of the winer_sponsorship_item layout: a CardView root with
 * four text views and three image views. Either inflate overload builds the layout and hands the
 * root to bind, which looks up each child by id and builds the immutable holder. Callers that
 * already have an inflated view call bind directly. A missing child stops binding with an
 * exception instead of yielding a partly filled object.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class WinerSponsorshipItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView extract;

  @NonNull
  public final TextView meetTheWinery;

  @NonNull
  public final TextView readMore;

  @NonNull
  public final TextView sponsored;

  @NonNull
  public final ImageView sponsorshipCardImage;

  @NonNull
  public final ImageView wineryCountryImage;

  @NonNull
  public final ImageView wineryImage;

  /**
   * Private so that instances come only from bind, which has already found every argument in the
   * layout.
   */
  private WinerSponsorshipItemBinding(@NonNull CardView rootView, @NonNull TextView extract,
      @NonNull TextView meetTheWinery, @NonNull TextView readMore, @NonNull TextView sponsored,
      @NonNull ImageView sponsorshipCardImage, @NonNull ImageView wineryCountryImage,
      @NonNull ImageView wineryImage) {
    this.rootView = rootView;
    this.extract = extract;
    this.meetTheWinery = meetTheWinery;
    this.readMore = readMore;
    this.sponsored = sponsored;
    this.sponsorshipCardImage = sponsorshipCardImage;
    this.wineryCountryImage = wineryCountryImage;
    this.wineryImage = wineryImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WinerSponsorshipItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes get no container to build layout
    // params for, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinerSponsorshipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params of the parent's
    // type, while the explicit addView below does the attaching; a caller that passes true must
    // also pass a non-null parent.
    View root = inflater.inflate(R.layout.winer_sponsorship_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinerSponsorshipItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first child not found, in the order listed here.
    missingId: {
      id = R.id.extract;
      TextView extract = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extract == null) {
        break missingId;
      }

      id = R.id.meet_the_winery;
      TextView meetTheWinery = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meetTheWinery == null) {
        break missingId;
      }

      id = R.id.read_more;
      TextView readMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.sponsored;
      TextView sponsored = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sponsored == null) {
        break missingId;
      }

      id = R.id.sponsorship_card_image;
      ImageView sponsorshipCardImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (sponsorshipCardImage == null) {
        break missingId;
      }

      id = R.id.winery_country_image;
      ImageView wineryCountryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineryCountryImage == null) {
        break missingId;
      }

      id = R.id.winery_image;
      ImageView wineryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineryImage == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the cast assumes the root is a CardView
      // and throws ClassCastException otherwise.
      return new WinerSponsorshipItemBinding((CardView) rootView, extract, meetTheWinery, readMore,
          sponsored, sponsorshipCardImage, wineryCountryImage, wineryImage);
    }
    // For example, if read_more is absent the search stops there and the message ends with that
    // view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
