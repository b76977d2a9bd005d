/*
 * Wraps the country and state picker dialog layout: a ConstraintLayout root with two dividers, a
 * toolbar button and title, a search row and a RecyclerView. The inflate overloads inflate the
 * layout and pass the root to bind. Bind checks for the seven children in a fixed order and builds
 * the immutable holder only when all are present. The first missing child stops the lookups and
 * produces a NullPointerException naming it.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class SelectCountryStateWithSearchDialogFragmentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View divider;

  public final View divider2;

  public final AppCompatImageView ivToolbarButton;

  public final LinearLayout llSearch;

  public final RecyclerView rvCountriesOrStates;

  public final SearchView search;

  public final TextView tvToolbarTitle;

  private SelectCountryStateWithSearchDialogFragmentBinding(ConstraintLayout rootView,
      View divider, View divider2,
      AppCompatImageView ivToolbarButton, LinearLayout llSearch,
      RecyclerView rvCountriesOrStates, SearchView search,
      TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.ivToolbarButton = ivToolbarButton;
    this.llSearch = llSearch;
    this.rvCountriesOrStates = rvCountriesOrStates;
    this.search = search;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectCountryStateWithSearchDialogFragmentBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation; it must be non-null if attachToParent
   * is true.
   */
  public static SelectCountryStateWithSearchDialogFragmentBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.select_country_state_with_search_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Several lookups cast to specific widget classes, so a layout declaring another type under one
   * of these ids fails with ClassCastException.
   */
  public static SelectCountryStateWithSearchDialogFragmentBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Both dividers are fetched as plain View, which accepts any widget type under those ids.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // divider_2 is looked up separately from divider; if only this one is missing, id is
      // R.id.divider_2 when the block exits.
      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_button;
      AppCompatImageView ivToolbarButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarButton == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rv_countries_or_states;
      RecyclerView rvCountriesOrStates = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCountriesOrStates == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached only once all seven lookups returned non-null views.
      return new SelectCountryStateWithSearchDialogFragmentBinding((ConstraintLayout) rootView,
          divider, divider2, ivToolbarButton, llSearch, rvCountriesOrStates, search,
          tvToolbarTitle);
    }
    // The resource name of the last assigned id becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
