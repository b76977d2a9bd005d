/*
 * Wraps the search wine item layout, a LinearLayout root with six looked-up children and the root
 * also exposed under its own field. Both inflate overloads hand the root to bind. Bind aliases the
 * root, then checks each child in order and throws on the first one missing. The holder keeps
 * final references only and never changes them after construction.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.EllipsizingTextView;
import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class SearchWineItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout mywinelistItemParentLayout;

  public final TextView regionCountry;

  public final TextView txtRed;

  public final TextView unmatchedTextMessage;

  public final ImageView wineimage;

  public final EllipsizingTextView winenameTextView;

  public final TextView winerynameTextView;

  private SearchWineItemBinding(LinearLayout rootView,
      LinearLayout mywinelistItemParentLayout, TextView regionCountry,
      TextView txtRed, TextView unmatchedTextMessage,
      ImageView wineimage, EllipsizingTextView winenameTextView,
      TextView winerynameTextView) {
    this.rootView = rootView;
    this.mywinelistItemParentLayout = mywinelistItemParentLayout;
    this.regionCountry = regionCountry;
    this.txtRed = txtRed;
    this.unmatchedTextMessage = unmatchedTextMessage;
    this.wineimage = wineimage;
    this.winenameTextView = winenameTextView;
    this.winerynameTextView = winerynameTextView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchWineItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null; the inflated view is added after
   * inflation, not by the inflater.
   */
  public static SearchWineItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_wine_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root's own id is not searched for, because the parent layout field is filled from the root
   * directly.
   */
  public static SearchWineItemBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root is aliased before any id is assigned; no break can happen until id is set, so the
      // error path always reads an assigned id.
      LinearLayout mywinelistItemParentLayout = (LinearLayout) rootView;

      id = R.id.region_country;
      TextView regionCountry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regionCountry == null) {
        break missingId;
      }

      id = R.id.txt_red;
      TextView txtRed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRed == null) {
        break missingId;
      }

      id = R.id.unmatchedTextMessage;
      TextView unmatchedTextMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unmatchedTextMessage == null) {
        break missingId;
      }

      id = R.id.wineimage;
      ImageView wineimage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wineimage == null) {
        break missingId;
      }

      id = R.id.winename_textView;
      EllipsizingTextView winenameTextView = (EllipsizingTextView) ViewBindings.findChildViewById(rootView, id);
      if (winenameTextView == null) {
        break missingId;
      }

      id = R.id.wineryname_textView;
      TextView winerynameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (winerynameTextView == null) {
        break missingId;
      }

      // All six child lookups returned non-null; mywinelistItemParentLayout and getRoot() refer to
      // the same LinearLayout.
      return new SearchWineItemBinding((LinearLayout) rootView, mywinelistItemParentLayout,
          regionCountry, txtRed, unmatchedTextMessage, wineimage, winenameTextView,
          winerynameTextView);
    }
    // If, say, every lookup up to wineimage succeeded but winename_textView failed, the message
    // names winename_textView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
