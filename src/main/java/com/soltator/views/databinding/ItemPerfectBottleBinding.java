/*
 * Binds the item_perfect_bottle layout to typed references for its thirty child fields, one of
 * which is a nested binding. The inflate overloads build the tree and hand the root to bind. bind
 * looks up each child by ID in a fixed order and stops at the first one missing. It also binds the
 * included discount badge through IncludeDiscountBadgeBinding.bind and uses the root itself as
 * perfectBottleShotContainer. Everything is passed positionally to the private constructor and
 * kept in public final fields, with the root exposed through getRoot.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.chip.Chip;
import com.soltator.views.FancyPriceView;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPerfectBottleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availability;

  @NonNull
  public final TextView averagePrice;

  @NonNull
  public final TextView beforePrice;

  @NonNull
  public final ImageView bottle;

  /**
   * Barrier, Guideline and Group are ConstraintLayout helper views that shape layout or
   * visibility; they are bound here so callers can reach them.
   */
  @NonNull
  public final Barrier bottleBarrier;

  @NonNull
  public final FancyPriceView buyButton;

  @NonNull
  public final Barrier buyButtonBarrier;

  /**
   * Holds a nested binding for the included badge layout rather than a view, so its own children
   * are reached through this object.
   */
  @NonNull
  public final IncludeDiscountBadgeBinding discountBadgeContainer;

  @NonNull
  public final TextView discountExpired;

  @NonNull
  public final Guideline guidelineWhiteCircle;

  @NonNull
  public final Guideline guidelineWidth;

  /**
   * Typed as plain View, so any view class in the layout satisfies the lookup.
   */
  @NonNull
  public final View hack;

  @NonNull
  public final TextView matchPercentage;

  @NonNull
  public final TextView notYetRated;

  @NonNull
  public final Group notYetRatedGroup;

  @NonNull
  public final ImageView notYetRatedStar;

  /**
   * The same object as the root, bound under its own name; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout perfectBottleShotContainer;

  @NonNull
  public final TextView rankingRibbon;

  @NonNull
  public final TextView ratingCount;

  @NonNull
  public final IndicatorRatingBar starRating;

  @NonNull
  public final Barrier vintageInfoBarrier;

  @NonNull
  public final Group vintageInformationGroup;

  @NonNull
  public final TextView vintageRating;

  @NonNull
  public final Group vintageRatingGroup;

  @NonNull
  public final View whiteCircle;

  @NonNull
  public final TextView wineName;

  @NonNull
  public final TextView wineryName;

  @NonNull
  public final TextView youRated;

  @NonNull
  public final Chip yourRating;

  @NonNull
  public final Group yourRatingGroup;

  /**
   * The parameters are in alphabetical order by field name and passed positionally. Many share the
   * TextView or Group type, so swapping two of them still compiles but binds the wrong views.
   */
  private ItemPerfectBottleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availability, @NonNull TextView averagePrice, @NonNull TextView beforePrice,
      @NonNull ImageView bottle, @NonNull Barrier bottleBarrier, @NonNull FancyPriceView buyButton,
      @NonNull Barrier buyButtonBarrier, @NonNull IncludeDiscountBadgeBinding discountBadgeContainer,
      @NonNull TextView discountExpired, @NonNull Guideline guidelineWhiteCircle,
      @NonNull Guideline guidelineWidth, @NonNull View hack, @NonNull TextView matchPercentage,
      @NonNull TextView notYetRated, @NonNull Group notYetRatedGroup,
      @NonNull ImageView notYetRatedStar, @NonNull ConstraintLayout perfectBottleShotContainer,
      @NonNull TextView rankingRibbon, @NonNull TextView ratingCount,
      @NonNull IndicatorRatingBar starRating, @NonNull Barrier vintageInfoBarrier,
      @NonNull Group vintageInformationGroup, @NonNull TextView vintageRating,
      @NonNull Group vintageRatingGroup, @NonNull View whiteCircle, @NonNull TextView wineName,
      @NonNull TextView wineryName, @NonNull TextView youRated, @NonNull Chip yourRating,
      @NonNull Group yourRatingGroup) {
    this.rootView = rootView;
    this.availability = availability;
    this.averagePrice = averagePrice;
    this.beforePrice = beforePrice;
    this.bottle = bottle;
    this.bottleBarrier = bottleBarrier;
    this.buyButton = buyButton;
    this.buyButtonBarrier = buyButtonBarrier;
    this.discountBadgeContainer = discountBadgeContainer;
    this.discountExpired = discountExpired;
    this.guidelineWhiteCircle = guidelineWhiteCircle;
    this.guidelineWidth = guidelineWidth;
    this.hack = hack;
    this.matchPercentage = matchPercentage;
    this.notYetRated = notYetRated;
    this.notYetRatedGroup = notYetRatedGroup;
    this.notYetRatedStar = notYetRatedStar;
    this.perfectBottleShotContainer = perfectBottleShotContainer;
    this.rankingRibbon = rankingRibbon;
    this.ratingCount = ratingCount;
    this.starRating = starRating;
    this.vintageInfoBarrier = vintageInfoBarrier;
    this.vintageInformationGroup = vintageInformationGroup;
    this.vintageRating = vintageRating;
    this.vintageRatingGroup = vintageRatingGroup;
    this.whiteCircle = whiteCircle;
    this.wineName = wineName;
    this.wineryName = wineryName;
    this.youRated = youRated;
    this.yourRating = yourRating;
    this.yourRatingGroup = yourRatingGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerfectBottleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerfectBottleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; with attachToParent true, the root joins a
    // parent that must be non-null, and this happens before bind validates the children.
    View root = inflater.inflate(R.layout.item_perfect_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerfectBottleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run top to bottom, and the first null breaks out. For example, if both bottle and
    // wine_name are absent, id holds bottle's ID and the message names bottle.
    missingId: {
      id = R.id.availability;
      TextView availability = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.average_price;
      TextView averagePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (averagePrice == null) {
        break missingId;
      }

      id = R.id.before_price;
      TextView beforePrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (beforePrice == null) {
        break missingId;
      }

      id = R.id.bottle;
      ImageView bottle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottle == null) {
        break missingId;
      }

      id = R.id.bottle_barrier;
      Barrier bottleBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (bottleBarrier == null) {
        break missingId;
      }

      id = R.id.buy_button;
      FancyPriceView buyButton = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.buy_button_barrier;
      Barrier buyButtonBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (buyButtonBarrier == null) {
        break missingId;
      }

      id = R.id.discount_badge_container;
      // The included badge is found as a plain View first, so the missing-ID path covers an absent
      // include the same way as any other child.
      View discountBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountBadgeContainer == null) {
        break missingId;
      }
      // The nested bind runs at once, before discount_expired is searched. Anything it throws
      // propagates from that call and does not go through the missingId path below.
      IncludeDiscountBadgeBinding binding_discountBadgeContainer = IncludeDiscountBadgeBinding.bind(discountBadgeContainer);

      id = R.id.discount_expired;
      TextView discountExpired = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountExpired == null) {
        break missingId;
      }

      id = R.id.guideline_white_circle;
      Guideline guidelineWhiteCircle = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineWhiteCircle == null) {
        break missingId;
      }

      id = R.id.guideline_width;
      Guideline guidelineWidth = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineWidth == null) {
        break missingId;
      }

      id = R.id.hack;
      // No cast is applied, so whatever view carries this ID is accepted.
      View hack = ViewBindings.findChildViewById(rootView, id);
      if (hack == null) {
        break missingId;
      }

      id = R.id.match_percentage;
      TextView matchPercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (matchPercentage == null) {
        break missingId;
      }

      id = R.id.not_yet_rated;
      TextView notYetRated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notYetRated == null) {
        break missingId;
      }

      id = R.id.not_yet_rated_group;
      Group notYetRatedGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (notYetRatedGroup == null) {
        break missingId;
      }

      id = R.id.not_yet_rated_star;
      ImageView notYetRatedStar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notYetRatedStar == null) {
        break missingId;
      }

      // No lookup is done and id is left unchanged. If the root is not a ConstraintLayout,
      // ClassCastException is thrown here, before the remaining children are checked.
      ConstraintLayout perfectBottleShotContainer = (ConstraintLayout) rootView;

      id = R.id.ranking_ribbon;
      TextView rankingRibbon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankingRibbon == null) {
        break missingId;
      }

      id = R.id.rating_count;
      TextView ratingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.star_rating;
      IndicatorRatingBar starRating = (IndicatorRatingBar) ViewBindings.findChildViewById(rootView, id);
      if (starRating == null) {
        break missingId;
      }

      id = R.id.vintage_info_barrier;
      Barrier vintageInfoBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (vintageInfoBarrier == null) {
        break missingId;
      }

      id = R.id.vintage_information_group;
      Group vintageInformationGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vintageInformationGroup == null) {
        break missingId;
      }

      id = R.id.vintage_rating;
      TextView vintageRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vintageRating == null) {
        break missingId;
      }

      id = R.id.vintage_rating_group;
      Group vintageRatingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (vintageRatingGroup == null) {
        break missingId;
      }

      id = R.id.white_circle;
      // Like hack, this is kept as a plain View with no type requirement.
      View whiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (whiteCircle == null) {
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

      id = R.id.you_rated;
      TextView youRated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (youRated == null) {
        break missingId;
      }

      id = R.id.your_rating;
      Chip yourRating = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (yourRating == null) {
        break missingId;
      }

      id = R.id.your_rating_group;
      Group yourRatingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (yourRatingGroup == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored as
      // perfectBottleShotContainer.
      return new ItemPerfectBottleBinding((ConstraintLayout) rootView, availability, averagePrice,
          beforePrice, bottle, bottleBarrier, buyButton, buyButtonBarrier,
          binding_discountBadgeContainer, discountExpired, guidelineWhiteCircle, guidelineWidth,
          hack, matchPercentage, notYetRated, notYetRatedGroup, notYetRatedStar,
          perfectBottleShotContainer, rankingRibbon, ratingCount, starRating, vintageInfoBarrier,
          vintageInformationGroup, vintageRating, vintageRatingGroup, whiteCircle, wineName,
          wineryName, youRated, yourRating, yourRatingGroup);
    }
    // Reached only by a break, so id is the ID of the first missing child in the lookup order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
