/*
 * Wraps the market_similar_wines layout: inflate builds the view tree from XML, and bind finds the
 * required views under its CardView root and keeps them in public final fields. Both inflate
 * overloads end in bind, so a binding exists only after every required view has been found. bind
 * checks the IDs in a fixed order inside a labelled block. The first lookup that returns null
 * breaks out with id still set to that ID, and the code after the block turns that ID into an
 * exception that names the missing view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.BubblesTextureView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class MarketSimilarWinesBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to CardView. getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bubbleMask;

  @NonNull
  public final BubblesTextureView bubbles;

  /**
   * This is the same object as rootView. bind assigns the root itself here instead of looking up a
   * child, so cardView and getRoot() refer to one view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView centeredSimilarWineTitle;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final ImageView marketRatedImage;

  @NonNull
  public final TextView similarWineTitle;

  @NonNull
  public final RecyclerView similarWines;

  @NonNull
  public final ImageView thumbnailImage;

  private MarketSimilarWinesBinding(@NonNull CardView rootView, @NonNull ImageView bubbleMask,
      @NonNull BubblesTextureView bubbles, @NonNull CardView cardView,
      @NonNull TextView centeredSimilarWineTitle, @NonNull RelativeLayout headerContainer,
      @NonNull ImageView marketRatedImage, @NonNull TextView similarWineTitle,
      @NonNull RecyclerView similarWines, @NonNull ImageView thumbnailImage) {
    this.rootView = rootView;
    this.bubbleMask = bubbleMask;
    this.bubbles = bubbles;
    this.cardView = cardView;
    this.centeredSimilarWineTitle = centeredSimilarWineTitle;
    this.headerContainer = headerContainer;
    this.marketRatedImage = marketRatedImage;
    this.similarWineTitle = similarWineTitle;
    this.similarWines = similarWines;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketSimilarWinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketSimilarWinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so parent only supplies layout params here and addView
    // does the attaching. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.market_similar_wines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketSimilarWinesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.bubble_mask;
      // ViewBindings.findChildViewById is used as the child lookup and returns null when the ID is not found under
      // rootView.
      ImageView bubbleMask = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bubble_mask);
      if (bubbleMask == null) {
        break missingId;
      }

      id = R.id.bubbles;
      BubblesTextureView bubbles = (BubblesTextureView) ViewBindings.findChildViewById(rootView, R.id.bubbles);
      if (bubbles == null) {
        break missingId;
      }

      // No lookup happens here. The root is cast and reused, so a layout whose root is not a
      // CardView fails with ClassCastException instead of the missing-view exception.
      CardView cardView = (CardView) rootView;

      id = R.id.centered_similar_wine_title;
      TextView centeredSimilarWineTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.centered_similar_wine_title);
      if (centeredSimilarWineTitle == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.header_container);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.market_rated_image;
      ImageView marketRatedImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.market_rated_image);
      if (marketRatedImage == null) {
        break missingId;
      }

      id = R.id.similar_wine_title;
      TextView similarWineTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.similar_wine_title);
      if (similarWineTitle == null) {
        break missingId;
      }

      id = R.id.similar_wines;
      RecyclerView similarWines = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.similar_wines);
      if (similarWines == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnail_image);
      if (thumbnailImage == null) {
        break missingId;
      }

      return new MarketSimilarWinesBinding((CardView) rootView, bubbleMask, bubbles, cardView,
          centeredSimilarWineTitle, headerContainer, marketRatedImage, similarWineTitle,
          similarWines, thumbnailImage);
    }
    // Reached only through a break. Example: if bubble_mask is found but bubbles is not, id is
    // R.id.bubbles, and the message ends with that ID's full resource name in package:type/entry
    // form. When several views are missing, only the first one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
