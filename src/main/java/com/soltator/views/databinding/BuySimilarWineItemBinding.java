/*
 * Gives a typed binding for the buy_similar_wine_item layout: a CardView root with an ImageView, a
 * SpannableTextView and a FancyPriceView found by id. inflate builds the tree and defers to bind.
 * bind looks up the three children in order and either returns a fully populated binding or
 * throws, naming the first id it did not find.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.FancyPriceView;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import androidx.viewbinding.ViewBinding;

public final class BuySimilarWineItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bottle;

  @NonNull
  public final SpannableTextView title;

  @NonNull
  public final FancyPriceView vcPrice;

  private BuySimilarWineItemBinding(@NonNull CardView rootView, @NonNull ImageView bottle,
      @NonNull SpannableTextView title, @NonNull FancyPriceView vcPrice) {
    this.rootView = rootView;
    this.bottle = bottle;
    this.title = title;
    this.vcPrice = vcPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BuySimilarWineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuySimilarWineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand after inflating, so
    // inflate can still return the root. A true flag with a null parent fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.buy_similar_wine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuySimilarWineItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out to the throw, with id still holding the failed lookup. For
    // example, if bottle and vc_price are both absent, the message names bottle, because it is
    // checked first.
    missingId: {
      id = R.id.bottle;
      ImageView bottle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottle == null) {
        break missingId;
      }

      id = R.id.title;
      SpannableTextView title = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vc_price;
      FancyPriceView vcPrice = (FancyPriceView) ViewBindings.findChildViewById(rootView, id);
      if (vcPrice == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The CardView cast throws ClassCastException
      // if the layout root is another type.
      return new BuySimilarWineItemBinding((CardView) rootView, bottle, title, vcPrice);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
