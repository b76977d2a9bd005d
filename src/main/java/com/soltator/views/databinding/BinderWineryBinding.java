/*
 * Holds typed, final references to the CardView root and twenty-one views inside the binder_winery
 * layout. Either inflate overload builds the view tree and hands it to bind; a caller can also
 * pass bind a tree it already has. bind looks up each id in a fixed order. It either returns a
 * binding with every field set or throws, naming the first id it could not find. The constructor
 * is private and the fields are final, so every field of an instance from bind or inflate is
 * non-null and never changes.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.chip.Chip;
import com.soltator.views.BubblesTextureView;
import com.soltator.views.FriendsView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class BinderWineryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it receives to CardView, so a layout whose
   * top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Chip averageRating;

  @NonNull
  public final TextView bestOfWineryHeader;

  @NonNull
  public final ConstraintLayout bestOfWinerySection;

  @NonNull
  public final ImageView bubbleMask;

  @NonNull
  public final BubblesTextureView bubbles;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionContainer;

  /**
   * Typed as plain View, so bind does no cast for it and accepts a view of any class that carries
   * this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FriendsView friendsView;

  @NonNull
  public final TextView friendsWhoRated;

  @NonNull
  public final TextView location;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout moreAboutSection;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numberOfReviewsByFriends;

  @NonNull
  public final TextView numberOfWines;

  @NonNull
  public final TextView ratingsAmount;

  @NonNull
  public final LinearLayout reviewSection;

  @NonNull
  public final RecyclerView wineList;

  @NonNull
  public final TextView wineryGroup;

  @NonNull
  public final LinearLayout wineryGroupContainer;

  /**
   * Private, so instances come only from bind, which has already found every argument. The
   * constructor itself only stores the references and checks nothing.
   */
  private BinderWineryBinding(@NonNull CardView rootView, @NonNull Chip averageRating,
      @NonNull TextView bestOfWineryHeader, @NonNull ConstraintLayout bestOfWinerySection,
      @NonNull ImageView bubbleMask, @NonNull BubblesTextureView bubbles,
      @NonNull TextView description, @NonNull LinearLayout descriptionContainer,
      @NonNull View divider, @NonNull FriendsView friendsView, @NonNull TextView friendsWhoRated,
      @NonNull TextView location, @NonNull MapView mapView,
      @NonNull LinearLayout moreAboutSection, @NonNull TextView name,
      @NonNull TextView numberOfReviewsByFriends, @NonNull TextView numberOfWines,
      @NonNull TextView ratingsAmount, @NonNull LinearLayout reviewSection,
      @NonNull RecyclerView wineList, @NonNull TextView wineryGroup,
      @NonNull LinearLayout wineryGroupContainer) {
    this.rootView = rootView;
    this.averageRating = averageRating;
    this.bestOfWineryHeader = bestOfWineryHeader;
    this.bestOfWinerySection = bestOfWinerySection;
    this.bubbleMask = bubbleMask;
    this.bubbles = bubbles;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.divider = divider;
    this.friendsView = friendsView;
    this.friendsWhoRated = friendsWhoRated;
    this.location = location;
    this.mapView = mapView;
    this.moreAboutSection = moreAboutSection;
    this.name = name;
    this.numberOfReviewsByFriends = numberOfReviewsByFriends;
    this.numberOfWines = numberOfWines;
    this.ratingsAmount = ratingsAmount;
    this.reviewSection = reviewSection;
    this.wineList = wineList;
    this.wineryGroup = wineryGroup;
    this.wineryGroupContainer = wineryGroupContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and is left
   * detached for the caller to add.
   */
  @NonNull
  public static BinderWineryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinderWineryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false because with true the inflater returns the parent rather than the inflated root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.binder_winery, parent, false);
    // Attaching is done by hand after inflating. A true flag with a null parent fails here with a
    // NullPointerException, so callers passing true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinderWineryBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it holds exactly the id that was not found.
    int id;
    // The labelled block gives all twenty-one lookups one failure exit. A null result breaks out,
    // skips the return and falls through to the throw. Because lookups run in field order, if both
    // description and name are absent, the error names description, since it is checked first.
    missingId: {
      id = R.id.average_rating;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no descendant has the id. If a view with the id exists but is not a Chip, the cast
      // throws ClassCastException instead.
      Chip averageRating = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (averageRating == null) {
        break missingId;
      }

      id = R.id.best_of_winery_header;
      TextView bestOfWineryHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bestOfWineryHeader == null) {
        break missingId;
      }

      id = R.id.best_of_winery_section;
      ConstraintLayout bestOfWinerySection = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bestOfWinerySection == null) {
        break missingId;
      }

      id = R.id.bubble_mask;
      ImageView bubbleMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleMask == null) {
        break missingId;
      }

      id = R.id.bubbles;
      BubblesTextureView bubbles = (BubblesTextureView) ViewBindings.findChildViewById(rootView, id);
      if (bubbles == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_container;
      LinearLayout descriptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.friends_view;
      FriendsView friendsView = (FriendsView) ViewBindings.findChildViewById(rootView, id);
      if (friendsView == null) {
        break missingId;
      }

      id = R.id.friends_who_rated;
      TextView friendsWhoRated = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (friendsWhoRated == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.more_about_section;
      LinearLayout moreAboutSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (moreAboutSection == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number_of_reviews_by_friends;
      TextView numberOfReviewsByFriends = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfReviewsByFriends == null) {
        break missingId;
      }

      id = R.id.number_of_wines;
      TextView numberOfWines = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberOfWines == null) {
        break missingId;
      }

      id = R.id.ratings_amount;
      TextView ratingsAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratingsAmount == null) {
        break missingId;
      }

      id = R.id.review_section;
      LinearLayout reviewSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reviewSection == null) {
        break missingId;
      }

      id = R.id.wine_list;
      RecyclerView wineList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (wineList == null) {
        break missingId;
      }

      id = R.id.winery_group;
      TextView wineryGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryGroup == null) {
        break missingId;
      }

      id = R.id.winery_group_container;
      LinearLayout wineryGroupContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wineryGroupContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The CardView cast of rootView is still a last
      // check, so a tree that has every id under a root of another type fails here.
      return new BinderWineryBinding((CardView) rootView, averageRating, bestOfWineryHeader,
          bestOfWinerySection, bubbleMask, bubbles, description, descriptionContainer, divider,
          friendsView, friendsWhoRated, location, mapView, moreAboutSection, name,
          numberOfReviewsByFriends, numberOfWines, ratingsAmount, reviewSection, wineList,
          wineryGroup, wineryGroupContainer);
    }
    // Turns the numeric id back into its resource name, so the message says which view is missing
    // instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
