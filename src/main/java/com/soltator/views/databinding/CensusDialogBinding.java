/*
 * Holds the five child views of the census_dialog layout, whose root is a ConstraintLayout.
 * inflate builds the layout and passes its root to bind, which looks up card_view,
 * census_headline, census_negative_button, census_positive_button and census_text in that order
 * and throws naming the first one absent.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class CensusDialogBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to ConstraintLayout, so a root of another class
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView censusHeadline;

  /**
   * Cast in bind to android.widget.Button, like censusPositiveButton; a view with this ID of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final Button censusNegativeButton;

  @NonNull
  public final Button censusPositiveButton;

  @NonNull
  public final TextView censusText;

  private CensusDialogBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView censusHeadline, @NonNull Button censusNegativeButton,
      @NonNull Button censusPositiveButton, @NonNull TextView censusText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.censusHeadline = censusHeadline;
    this.censusNegativeButton = censusNegativeButton;
    this.censusPositiveButton = censusPositiveButton;
    this.censusText = censusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CensusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CensusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToRoot stays false so bind receives the
    // layout's root, and with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.census_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CensusDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on a break, it holds the first absent ID; for example,
    // a missing census_negative_button stops bind before census_positive_button and census_text
    // are looked up.
    missingId: {
      id = R.id.card_view;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.census_headline;
      TextView censusHeadline = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (censusHeadline == null) {
        break missingId;
      }

      id = R.id.census_negative_button;
      Button censusNegativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (censusNegativeButton == null) {
        break missingId;
      }

      id = R.id.census_positive_button;
      Button censusPositiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (censusPositiveButton == null) {
        break missingId;
      }

      id = R.id.census_text;
      TextView censusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (censusText == null) {
        break missingId;
      }

      return new CensusDialogBinding((ConstraintLayout) rootView, cardView, censusHeadline,
          censusNegativeButton, censusPositiveButton, censusText);
    }
    // Resolves the ID to its resource name for the message; the String missingId and the block
    // label share a name legally, since Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
