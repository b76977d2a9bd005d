/*
 * Binds the critic_review_tasting_note_item_view layout, whose CardView root also serves as
 * cardInfo, so those two fields refer to the same object. bind fills cardInfo from the root first.
 * It then searches for critic_image, critic_name and tasting_note in that order, and throws a
 * NullPointerException at the first one that is absent.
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

public final class CriticReviewTastingNoteItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final ImageView criticImage;

  @NonNull
  public final TextView criticName;

  @NonNull
  public final TextView tastingNote;

  private CriticReviewTastingNoteItemViewBinding(@NonNull CardView rootView,
      @NonNull CardView cardInfo, @NonNull ImageView criticImage, @NonNull TextView criticName,
      @NonNull TextView tastingNote) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.criticImage = criticImage;
    this.criticName = criticName;
    this.tastingNote = tastingNote;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CriticReviewTastingNoteItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CriticReviewTastingNoteItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. The addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.critic_review_tasting_note_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CriticReviewTastingNoteItemViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // cardInfo needs no lookup because it is the root itself. A root that is not a CardView
      // throws ClassCastException here, before any lookup runs.
      CardView cardInfo = (CardView) rootView;

      id = R.id.critic_image;
      ImageView criticImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (criticImage == null) {
        break missingId;
      }

      id = R.id.critic_name;
      TextView criticName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (criticName == null) {
        break missingId;
      }

      id = R.id.tasting_note;
      TextView tastingNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tastingNote == null) {
        break missingId;
      }

      return new CriticReviewTastingNoteItemViewBinding((CardView) rootView, cardInfo, criticImage,
          criticName, tastingNote);
    }
    // Only reached after a break, so id is the last id tried. For example, it is R.id.critic_name
    // when the image was found but the name was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
