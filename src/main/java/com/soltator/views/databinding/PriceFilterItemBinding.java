/*
 * Binds the price_filter_item layout, a LinearLayout containing a search EditText, clear and
 * search-icon ImageViews, a search container, and a merchant logo. It also holds a MultiSlider
 * price range with minimum and maximum labels, a RecyclerView filter picker, and a sort TextView
 * with its own container and SpannableTextView label. inflate creates the tree and hands it to
 * bind, which resolves twelve children in a fixed order and throws as soon as one is missing.
 * Every public field is non-null on a returned binding.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import io.apptik.widget.MultiSlider;

import androidx.viewbinding.ViewBinding;

public final class PriceFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView merchantLogo;

  @NonNull
  public final TextView priceRangeMaxValue;

  @NonNull
  public final TextView priceRangeMinValue;

  /**
   * MultiSlider comes from the io.apptik widget library. The view under R.id.price_range_seek_bar
   * must be a MultiSlider, or the cast in bind throws.
   */
  @NonNull
  public final MultiSlider priceRangeSeekBar;

  @NonNull
  public final RecyclerView recyclerViewFilterPicker;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final TextView sort;

  @NonNull
  public final ConstraintLayout sortContainer;

  /**
   * SpannableTextView is a project class. The layout must declare this class under R.id.sort_label
   * for bind to succeed.
   */
  @NonNull
  public final SpannableTextView sortLabel;

  private PriceFilterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull EditText editTextSearch, @NonNull ImageView iconSearch,
      @NonNull ImageView merchantLogo, @NonNull TextView priceRangeMaxValue,
      @NonNull TextView priceRangeMinValue, @NonNull MultiSlider priceRangeSeekBar,
      @NonNull RecyclerView recyclerViewFilterPicker, @NonNull ConstraintLayout searchContainer,
      @NonNull TextView sort, @NonNull ConstraintLayout sortContainer,
      @NonNull SpannableTextView sortLabel) {
    this.rootView = rootView;
    this.clear = clear;
    this.editTextSearch = editTextSearch;
    this.iconSearch = iconSearch;
    this.merchantLogo = merchantLogo;
    this.priceRangeMaxValue = priceRangeMaxValue;
    this.priceRangeMinValue = priceRangeMinValue;
    this.priceRangeSeekBar = priceRangeSeekBar;
    this.recyclerViewFilterPicker = recyclerViewFilterPicker;
    this.searchContainer = searchContainer;
    this.sort = sort;
    this.sortContainer = sortContainer;
    this.sortLabel = sortLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and parent, when given, only supplies layout
    // parameters. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.price_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceFilterItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Twelve lookups follow in a fixed order, clear first and sort_label last. Each one assigns
      // id before searching, so the error path can name it.
      id = R.id.clear;
      ImageView clear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.edit_text_search;
      EditText editTextSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.merchant_logo;
      ImageView merchantLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (merchantLogo == null) {
        break missingId;
      }

      id = R.id.price_range_max_value;
      TextView priceRangeMaxValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceRangeMaxValue == null) {
        break missingId;
      }

      id = R.id.price_range_min_value;
      TextView priceRangeMinValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceRangeMinValue == null) {
        break missingId;
      }

      id = R.id.price_range_seek_bar;
      MultiSlider priceRangeSeekBar = (MultiSlider) ViewBindings.findChildViewById(rootView, id);
      if (priceRangeSeekBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_filter_picker;
      // The RecyclerView is only located here; the binding sets no adapter or layout manager on
      // it.
      RecyclerView recyclerViewFilterPicker = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFilterPicker == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.sort;
      TextView sort = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sort == null) {
        break missingId;
      }

      id = R.id.sort_container;
      ConstraintLayout sortContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortContainer == null) {
        break missingId;
      }

      id = R.id.sort_label;
      SpannableTextView sortLabel = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      // Example: if the layout drops sort_container, the first ten views resolve and id is left at
      // R.id.sort_container. sort_label is never searched, and no binding is constructed.
      return new PriceFilterItemBinding((LinearLayout) rootView, clear, editTextSearch, iconSearch,
          merchantLogo, priceRangeMaxValue, priceRangeMinValue, priceRangeSeekBar,
          recyclerViewFilterPicker, searchContainer, sort, sortContainer, sortLabel);
    }
    // getResourceName turns the failing numeric ID into its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
