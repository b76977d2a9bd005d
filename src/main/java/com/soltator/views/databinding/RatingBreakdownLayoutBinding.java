/*
 * Binds the rating_breakdown_layout, a ConstraintLayout holding a TableLayout, to sixteen child
 * views: five ProgressBars, five TableRows, five TextViews and the table itself. The rows and
 * texts are named by star count from One to Five, and the progress bars are numbered 1 to 5.
 * Either inflate method passes the inflated root to bind. bind looks up every child in a fixed
 * sequence and leaves a labeled block at the first one that is missing, then reports that ID in a
 * NullPointerException. When all are present it builds the binding in one constructor call, and
 * getRoot returns the root ConstraintLayout.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class RatingBreakdownLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five ProgressBars are separate IDs, progressBar1 to progressBar5; nothing in this class
   * ties a number to a particular star row, so callers must keep that mapping themselves.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ProgressBar progressBar5;

  /**
   * The TableRows, like the TextViews below, are named by spelled-out star count and are looked up
   * in alphabetical order of those names (Five, Four, One, Three, Two), not in numeric order.
   */
  @NonNull
  public final TableRow starLayoutFive;

  @NonNull
  public final TableRow starLayoutFour;

  @NonNull
  public final TableRow starLayoutOne;

  @NonNull
  public final TableRow starLayoutThree;

  @NonNull
  public final TableRow starLayoutTwo;

  @NonNull
  public final TableLayout tlRating;

  @NonNull
  public final TextView txtRatingFive;

  @NonNull
  public final TextView txtRatingFour;

  @NonNull
  public final TextView txtRatingOne;

  @NonNull
  public final TextView txtRatingThree;

  @NonNull
  public final TextView txtRatingTwo;

  /**
   * Arguments are matched by position. All five TextViews share a type, so passing txtRatingFour
   * where txtRatingFive belongs would compile but would make each field point at the other row's
   * text.
   */
  private RatingBreakdownLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull ProgressBar progressBar4,
      @NonNull ProgressBar progressBar5, @NonNull TableRow starLayoutFive,
      @NonNull TableRow starLayoutFour, @NonNull TableRow starLayoutOne,
      @NonNull TableRow starLayoutThree, @NonNull TableRow starLayoutTwo,
      @NonNull TableLayout tlRating, @NonNull TextView txtRatingFive,
      @NonNull TextView txtRatingFour, @NonNull TextView txtRatingOne,
      @NonNull TextView txtRatingThree, @NonNull TextView txtRatingTwo) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.starLayoutFive = starLayoutFive;
    this.starLayoutFour = starLayoutFour;
    this.starLayoutOne = starLayoutOne;
    this.starLayoutThree = starLayoutThree;
    this.starLayoutTwo = starLayoutTwo;
    this.tlRating = tlRating;
    this.txtRatingFive = txtRatingFive;
    this.txtRatingFour = txtRatingFour;
    this.txtRatingOne = txtRatingOne;
    this.txtRatingThree = txtRatingThree;
    this.txtRatingTwo = txtRatingTwo;
  }

  /**
   * Returns the ConstraintLayout that bind cast the root to, narrowing the ViewBinding return
   * type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBreakdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the result is the layout's own root; it is added to parent
   * afterwards only when attachToParent is true, in which case parent must be non-null or addView
   * throws.
   */
  @NonNull
  public static RatingBreakdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_breakdown_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBreakdownLayoutBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still names the lookup that failed.
    int id;
    // Every null result breaks here and skips all later lookups. For example, if both tl_rating
    // and txtRatingOne are missing, tl_rating comes first in the sequence and is the only one
    // reported.
    missingId: {
      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.starLayoutFive;
      TableRow starLayoutFive = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (starLayoutFive == null) {
        break missingId;
      }

      id = R.id.starLayoutFour;
      TableRow starLayoutFour = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (starLayoutFour == null) {
        break missingId;
      }

      id = R.id.starLayoutOne;
      TableRow starLayoutOne = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (starLayoutOne == null) {
        break missingId;
      }

      id = R.id.starLayoutThree;
      TableRow starLayoutThree = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (starLayoutThree == null) {
        break missingId;
      }

      id = R.id.starLayoutTwo;
      TableRow starLayoutTwo = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (starLayoutTwo == null) {
        break missingId;
      }

      // The table itself is bound as well as its rows, so dropping its ID from the layout fails
      // bind even though the rows remain.
      id = R.id.tl_rating;
      TableLayout tlRating = (TableLayout) ViewBindings.findChildViewById(rootView, id);
      if (tlRating == null) {
        break missingId;
      }

      id = R.id.txtRatingFive;
      TextView txtRatingFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRatingFive == null) {
        break missingId;
      }

      id = R.id.txtRatingFour;
      TextView txtRatingFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRatingFour == null) {
        break missingId;
      }

      id = R.id.txtRatingOne;
      TextView txtRatingOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRatingOne == null) {
        break missingId;
      }

      id = R.id.txtRatingThree;
      TextView txtRatingThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRatingThree == null) {
        break missingId;
      }

      id = R.id.txtRatingTwo;
      TextView txtRatingTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRatingTwo == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the root cast can still throw
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new RatingBreakdownLayoutBinding((ConstraintLayout) rootView, progressBar1,
          progressBar2, progressBar3, progressBar4, progressBar5, starLayoutFive, starLayoutFour,
          starLayoutOne, starLayoutThree, starLayoutTwo, tlRating, txtRatingFive, txtRatingFour,
          txtRatingOne, txtRatingThree, txtRatingTwo);
    }
    // The resource name gives the readable ID of the first missing view, such as txtRatingTwo, for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
