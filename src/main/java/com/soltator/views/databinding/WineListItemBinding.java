/*
 * Binds a list card layout made of a CardView root and thirty-eight required descendants of
 * several view types. Both inflate overloads end in bind, which looks up every child in a fixed
 * order and builds the binding only when all of them are present. The first absent id aborts the
 * lookup and is named in a NullPointerException, so a returned binding never carries a null field.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Every public field is final and non-null once bind returns. The instance only holds references
 * and does not change the views itself.
 */
public final class WineListItemBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * Looked up by R.id.action as an ImageView. If a view with that id has another type, bind throws
   * ClassCastException rather than the missing-view error.
   */
  public final ImageView action;

  /**
   * Plain View fields such as this one, infoDivider, personalNoteDivider and spacer are taken
   * without a cast, so any view class satisfies them.
   */
  public final View actionDivider;

  public final SpannableTextView actionTime;

  public final TextView actionType;

  public final TextView alias;

  public final ImageView badge;

  /**
   * Barrier and Group are ConstraintLayout helper views. They are found by id like any other child
   * and must be present for bind to succeed.
   */
  public final Barrier barrier;

  public final ImageView cellar;

  public final ImageView cellarAdd;

  public final TextView cellarCount;

  public final ImageView cellarRemove;

  public final TextView edit;

  public final TextView extra;

  public final View infoDivider;

  public final LinearLayout llRatingPrice;

  public final TextView matchStatusDescription;

  public final TextView matchStatusTitle;

  /**
   * The lookups search all descendants of the card, so views nested inside this section are found
   * from the card root too.
   */
  public final ConstraintLayout personalInfoSection;

  /**
   * personalNote, price and actionTime are SpannableTextView fields, so a plain TextView with one
   * of these ids fails the cast in bind.
   */
  public final SpannableTextView personalNote;

  public final View personalNoteDivider;

  public final TextView personalNoteFooter;

  /**
   * Setting visibility on a ConstraintLayout Group applies it to every view the Group references
   * in the layout.
   */
  public final Group personalNoteGroup;

  public final Barrier personalNoteTopBarrier;

  public final SpannableTextView price;

  public final ImageView profileImage;

  public final TextView rating;

  public final TextView ratingCount;

  public final TextView regionCountry;

  public final TextView reviewComment;

  public final CheckBox reviewLike;

  public final TextView reviewNote;

  public final TextView reviewRating;

  /**
   * This is not the binding's root. It is a RelativeLayout found by R.id.root among the card's
   * descendants, while getRoot() returns the CardView passed to bind.
   */
  public final RelativeLayout root;

  public final View spacer;

  public final ImageView wineImage;

  public final TextView wineName;

  public final TextView wineryName;

  /**
   * Typed as ToggleButton and checked last, so a missing wishlist is reported only when all
   * earlier views were found.
   */
  public final ToggleButton wishlist;

  /**
   * Private, so instances come only from bind, which passes each view after its null check. The
   * argument order here must match the call in bind.
   */
  private WineListItemBinding(CardView rootView, ImageView action,
      View actionDivider, SpannableTextView actionTime,
      TextView actionType, TextView alias, ImageView badge,
      Barrier barrier, ImageView cellar, ImageView cellarAdd,
      TextView cellarCount, ImageView cellarRemove, TextView edit,
      TextView extra, View infoDivider, LinearLayout llRatingPrice,
      TextView matchStatusDescription, TextView matchStatusTitle,
      ConstraintLayout personalInfoSection, SpannableTextView personalNote,
      View personalNoteDivider, TextView personalNoteFooter,
      Group personalNoteGroup, Barrier personalNoteTopBarrier,
      SpannableTextView price, ImageView profileImage, TextView rating,
      TextView ratingCount, TextView regionCountry,
      TextView reviewComment, CheckBox reviewLike, TextView reviewNote,
      TextView reviewRating, RelativeLayout root, View spacer,
      ImageView wineImage, TextView wineName, TextView wineryName,
      ToggleButton wishlist) {
    this.rootView = rootView;
    this.action = action;
    this.actionDivider = actionDivider;
    this.actionTime = actionTime;
    this.actionType = actionType;
    this.alias = alias;
    this.badge = badge;
    this.barrier = barrier;
    this.cellar = cellar;
    this.cellarAdd = cellarAdd;
    this.cellarCount = cellarCount;
    this.cellarRemove = cellarRemove;
    this.edit = edit;
    this.extra = extra;
    this.infoDivider = infoDivider;
    this.llRatingPrice = llRatingPrice;
    this.matchStatusDescription = matchStatusDescription;
    this.matchStatusTitle = matchStatusTitle;
    this.personalInfoSection = personalInfoSection;
    this.personalNote = personalNote;
    this.personalNoteDivider = personalNoteDivider;
    this.personalNoteFooter = personalNoteFooter;
    this.personalNoteGroup = personalNoteGroup;
    this.personalNoteTopBarrier = personalNoteTopBarrier;
    this.price = price;
    this.profileImage = profileImage;
    this.rating = rating;
    this.ratingCount = ratingCount;
    this.regionCountry = regionCountry;
    this.reviewComment = reviewComment;
    this.reviewLike = reviewLike;
    this.reviewNote = reviewNote;
    this.reviewRating = reviewRating;
    this.root = root;
    this.spacer = spacer;
    this.wineImage = wineImage;
    this.wineName = wineName;
    this.wineryName = wineryName;
    this.wishlist = wishlist;
  }

  /**
   * Returns the CardView that bind received, which is the outermost view of the inflated layout.
   */
  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-supplied layout parameters and is not
   * attached anywhere.
   */
  public static WineListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WineListItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching while still using a non-null parent for
    // layout parameters. The explicit addView then attaches only on request, and it fails if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.wine_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view inflated from a layout that lacks these ids fails with the NullPointerException for the
   * first id it lacks.
   */
  public static WineListItemBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so after any break it names the child that was not
    // found. The checks run in the listed order, so only the first missing view is reported even
    // when several are absent.
    missingId: {
      id = R.id.action;
      ImageView action = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_divider;
      View actionDivider = ViewBindings.findChildViewById(rootView, id);
      // There is no cast here, so only absence can fail this step.
      if (actionDivider == null) {
        break missingId;
      }

      id = R.id.action_time;
      SpannableTextView actionTime = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTime == null) {
        break missingId;
      }

      id = R.id.action_type;
      TextView actionType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionType == null) {
        break missingId;
      }

      id = R.id.alias;
      TextView alias = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cellar;
      ImageView cellar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellar == null) {
        break missingId;
      }

      id = R.id.cellar_add;
      ImageView cellarAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellarAdd == null) {
        break missingId;
      }

      id = R.id.cellar_count;
      TextView cellarCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cellarCount == null) {
        break missingId;
      }

      id = R.id.cellar_remove;
      ImageView cellarRemove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cellarRemove == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.extra;
      TextView extra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = R.id.info_divider;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      id = R.id.ll_rating_price;
      LinearLayout llRatingPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRatingPrice == null) {
        break missingId;
      }

      id = R.id.match_status_description;
      TextView matchStatusDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchStatusDescription == null) {
        break missingId;
      }

      id = R.id.match_status_title;
      TextView matchStatusTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchStatusTitle == null) {
        break missingId;
      }

      id = R.id.personal_info_section;
      ConstraintLayout personalInfoSection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (personalInfoSection == null) {
        break missingId;
      }

      id = R.id.personal_note;
      SpannableTextView personalNote = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (personalNote == null) {
        break missingId;
      }

      id = R.id.personal_note_divider;
      View personalNoteDivider = ViewBindings.findChildViewById(rootView, id);
      if (personalNoteDivider == null) {
        break missingId;
      }

      id = R.id.personal_note_footer;
      TextView personalNoteFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (personalNoteFooter == null) {
        break missingId;
      }

      id = R.id.personal_note_group;
      Group personalNoteGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (personalNoteGroup == null) {
        break missingId;
      }

      // This id and R.id.ratingCount are spelled in camel case, unlike the others, so the layout
      // must declare them in exactly that form.
      id = R.id.personalNoteTopBarrier;
      Barrier personalNoteTopBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (personalNoteTopBarrier == null) {
        break missingId;
      }

      id = R.id.price;
      SpannableTextView price = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingCount;
      TextView ratingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.region_country;
      TextView regionCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regionCountry == null) {
        break missingId;
      }

      id = R.id.review_comment;
      TextView reviewComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewComment == null) {
        break missingId;
      }

      id = R.id.review_like;
      CheckBox reviewLike = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (reviewLike == null) {
        break missingId;
      }

      id = R.id.review_note;
      TextView reviewNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewNote == null) {
        break missingId;
      }

      id = R.id.review_rating;
      TextView reviewRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reviewRating == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.wine_image;
      ImageView wineImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineImage == null) {
        break missingId;
      }

      id = R.id.wine_name;
      TextView wineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineName == null) {
        break missingId;
      }

      id = R.id.winery_name;
      TextView wineryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryName == null) {
        break missingId;
      }

      id = R.id.wishlist;
      ToggleButton wishlist = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (wishlist == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups succeed. The CardView cast comes last, so a
      // root of another type surfaces as a ClassCastException after the children are checked.
      return new WineListItemBinding((CardView) rootView, action, actionDivider, actionTime,
          actionType, alias, badge, barrier, cellar, cellarAdd, cellarCount, cellarRemove, edit,
          extra, infoDivider, llRatingPrice, matchStatusDescription, matchStatusTitle,
          personalInfoSection, personalNote, personalNoteDivider, personalNoteFooter,
          personalNoteGroup, personalNoteTopBarrier, price, profileImage, rating, ratingCount,
          regionCountry, reviewComment, reviewLike, reviewNote, reviewRating, root, spacer, wineImage,
          wineName, wineryName, wishlist);
    }
    // Example: if every view through edit is found but extra is absent, id equals R.id.extra here
    // and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
