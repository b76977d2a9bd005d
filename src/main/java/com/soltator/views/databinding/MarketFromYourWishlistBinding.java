/*
 * Binds the market_from_your_wishlist layout, whose root is a CardView. Its children include a
 * bubble mask image, the project's BubblesTextureView and ParticlesTextureView, two title texts, a
 * RelativeLayout header, two images and a RecyclerView. inflate passes the root to bind. bind
 * looks up each child in a fixed order, and on the first id it cannot find, it throws a
 * NullPointerException naming that id. The root is stored both privately for getRoot and publicly
 * as cardView.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.BubblesTextureView;
import com.soltator.views.ParticlesTextureView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class MarketFromYourWishlistBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * bubbleMask and the texture views are bound independently; the binding does not set their order
   * or how they overlap.
   */
  public final ImageView bubbleMask;

  public final BubblesTextureView bubbles;

  /**
   * Same object as rootView; exposed publicly so callers can reach the card without calling
   * getRoot.
   */
  public final CardView cardView;

  /**
   * Both centeredSimilarWineTitle and similarWineTitle are always bound, because each is a
   * required lookup; nothing here chooses which one is visible.
   */
  public final TextView centeredSimilarWineTitle;

  public final RelativeLayout headerContainer;

  public final ImageView marketRatedImage;

  public final ParticlesTextureView particles;

  public final TextView similarWineTitle;

  /**
   * Only the RecyclerView is found here. The caller must attach an adapter and a layout manager
   * before it shows any rows.
   */
  public final RecyclerView similarWines;

  public final ImageView thumbnailImage;

  private MarketFromYourWishlistBinding(CardView rootView,
      ImageView bubbleMask, BubblesTextureView bubbles,
      CardView cardView, TextView centeredSimilarWineTitle,
      RelativeLayout headerContainer, ImageView marketRatedImage,
      ParticlesTextureView particles, TextView similarWineTitle,
      RecyclerView similarWines, ImageView thumbnailImage) {
    this.rootView = rootView;
    this.bubbleMask = bubbleMask;
    this.bubbles = bubbles;
    this.cardView = cardView;
    this.centeredSimilarWineTitle = centeredSimilarWineTitle;
    this.headerContainer = headerContainer;
    this.marketRatedImage = marketRatedImage;
    this.particles = particles;
    this.similarWineTitle = similarWineTitle;
    this.similarWines = similarWines;
    this.thumbnailImage = thumbnailImage;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static MarketFromYourWishlistBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MarketFromYourWishlistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.market_from_your_wishlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MarketFromYourWishlistBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bubble_mask;
      ImageView bubbleMask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bubbleMask == null) {
        break missingId;
      }

      id = R.id.bubbles;
      // Casts to the project's BubblesTextureView; if the layout declares another view class under
      // bubbles, this throws ClassCastException instead of the missing-view error.
      BubblesTextureView bubbles = (BubblesTextureView) ViewBindings.findChildViewById(rootView, id);
      if (bubbles == null) {
        break missingId;
      }

      // The root cast sits between lookups: a root that is not a CardView throws
      // ClassCastException only after bubble_mask and bubbles have been found.
      CardView cardView = (CardView) rootView;

      id = R.id.centered_similar_wine_title;
      TextView centeredSimilarWineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centeredSimilarWineTitle == null) {
        break missingId;
      }

      id = R.id.header_container;
      RelativeLayout headerContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.market_rated_image;
      ImageView marketRatedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (marketRatedImage == null) {
        break missingId;
      }

      id = R.id.particles;
      // Same rule as for bubbles: the view under particles must be a ParticlesTextureView or a
      // subclass, or the cast fails.
      ParticlesTextureView particles = (ParticlesTextureView) ViewBindings.findChildViewById(rootView, id);
      if (particles == null) {
        break missingId;
      }

      id = R.id.similar_wine_title;
      TextView similarWineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (similarWineTitle == null) {
        break missingId;
      }

      id = R.id.similar_wines;
      RecyclerView similarWines = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (similarWines == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // thumbnail_image is the last lookup, so reaching this constructor means all nine children
      // were found and the root has already been cast.
      return new MarketFromYourWishlistBinding((CardView) rootView, bubbleMask, bubbles, cardView,
          centeredSimilarWineTitle, headerContainer, marketRatedImage, particles, similarWineTitle,
          similarWines, thumbnailImage);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // <package>:id/similar_wines" when the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
