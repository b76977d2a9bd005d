/*
 * Binds a fact row: a LinearLayout root with a divider, a title and a text view. bind resolves the
 * children in the order divider, text, title. The first absent one aborts the whole binding with a
 * NullPointerException naming its id, so a partial binding is never returned.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class WineFactsItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class with this id and needs no cast.
   */
  public final View divider;

  public final LinearLayout wineFactItem;

  public final TextView wineFactText;

  public final TextView wineFactTitle;

  private WineFactsItemBinding(LinearLayout rootView, View divider,
      LinearLayout wineFactItem, TextView wineFactText,
      TextView wineFactTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.wineFactItem = wineFactItem;
    this.wineFactText = wineFactText;
    this.wineFactTitle = wineFactTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static WineFactsItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WineFactsItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wine_facts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WineFactsItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // wineFactItem is the root itself, not a looked-up child. A root that is not a LinearLayout
      // throws ClassCastException here, but only after the divider check passes.
      LinearLayout wineFactItem = (LinearLayout) rootView;

      id = R.id.wine_fact_text;
      TextView wineFactText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineFactText == null) {
        break missingId;
      }

      id = R.id.wine_fact_title;
      TextView wineFactTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineFactTitle == null) {
        break missingId;
      }

      return new WineFactsItemBinding((LinearLayout) rootView, divider, wineFactItem, wineFactText,
          wineFactTitle);
    }
    // Example: with divider and wine_fact_text present but wine_fact_title absent, id still holds
    // R.id.wine_fact_title when control reaches here, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
