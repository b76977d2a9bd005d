/*
 * Inflates or wraps the band_offers_subscribe layout, whose root is a CardView, and binds ten
 * child views by id. These are three text views, one of them a SpannableTextView, four ImageViews,
 * a Button, a ConstraintLayout Barrier and a TextInputLayoutWithEditText. bind searches in
 * declaration order and builds the binding only when all ten are found; otherwise it throws a
 * NullPointerException naming the first missing id. The inflate overloads only create the view
 * tree and pass it to bind.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextInputLayoutWithEditText;

import androidx.viewbinding.ViewBinding;

public final class BandOffersSubscribeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView confirmation;

  @NonNull
  public final ImageView ding;

  @NonNull
  public final ImageView envelopeBack;

  @NonNull
  public final ImageView envelopeFront;

  @NonNull
  public final TextView flavorText;

  /**
   * bind casts main_text to SpannableTextView, so a plain TextView with that id fails with
   * ClassCastException.
   */
  @NonNull
  public final SpannableTextView mainText;

  @NonNull
  public final ImageView offerIcon;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views from the edges of the views
   * it references and draws nothing itself; bind still requires it, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Barrier subscribeBarrier;

  @NonNull
  public final Button subscribeButton;

  /**
   * bind casts user_email to TextInputLayoutWithEditText, so the layout must use that class or a
   * subclass for this id.
   */
  @NonNull
  public final TextInputLayoutWithEditText userEmail;

  private BandOffersSubscribeBinding(@NonNull CardView rootView, @NonNull TextView confirmation,
      @NonNull ImageView ding, @NonNull ImageView envelopeBack, @NonNull ImageView envelopeFront,
      @NonNull TextView flavorText, @NonNull SpannableTextView mainText,
      @NonNull ImageView offerIcon, @NonNull Barrier subscribeBarrier,
      @NonNull Button subscribeButton, @NonNull TextInputLayoutWithEditText userEmail) {
    this.rootView = rootView;
    this.confirmation = confirmation;
    this.ding = ding;
    this.envelopeBack = envelopeBack;
    this.envelopeFront = envelopeFront;
    this.flavorText = flavorText;
    this.mainText = mainText;
    this.offerIcon = offerIcon;
    this.subscribeBarrier = subscribeBarrier;
    this.subscribeButton = subscribeButton;
    this.userEmail = userEmail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BandOffersSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied and the caller must add
    // the CardView to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BandOffersSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.band_offers_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BandOffersSubscribeBinding bind(@NonNull View rootView) {
    // Leaving this block means the view with the current id was not found.
    int id;
    missingId: {
      // id is set before each search so that a break leaves it at the first view not found.
      id = R.id.confirmation;
      TextView confirmation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmation == null) {
        break missingId;
      }

      id = R.id.ding;
      ImageView ding = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ding == null) {
        break missingId;
      }

      id = R.id.envelope_back;
      ImageView envelopeBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (envelopeBack == null) {
        break missingId;
      }

      id = R.id.envelope_front;
      ImageView envelopeFront = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (envelopeFront == null) {
        break missingId;
      }

      id = R.id.flavor_text;
      TextView flavorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flavorText == null) {
        break missingId;
      }

      id = R.id.main_text;
      SpannableTextView mainText = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.offer_icon;
      ImageView offerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (offerIcon == null) {
        break missingId;
      }

      id = R.id.subscribe_barrier;
      // Barrier is a View subclass, so it is found by id like any other child.
      Barrier subscribeBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (subscribeBarrier == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      Button subscribeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextInputLayoutWithEditText userEmail = (TextInputLayoutWithEditText) ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires the layout root to be a
      // CardView.
      return new BandOffersSubscribeBinding((CardView) rootView, confirmation, ding, envelopeBack,
          envelopeFront, flavorText, mainText, offerIcon, subscribeBarrier, subscribeButton,
          userEmail);
    }
    // getResourceName gives the name of the failed id, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
