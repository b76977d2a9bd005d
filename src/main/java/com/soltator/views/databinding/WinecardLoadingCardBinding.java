/*
 * Binds a loading card layout whose CardView root is the only view exposed, both through getRoot()
 * and through cardInfo.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class WinecardLoadingCardBinding implements ViewBinding {
  private final CardView rootView;

  public final CardView cardInfo;

  private WinecardLoadingCardBinding(CardView rootView, CardView cardInfo) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static WinecardLoadingCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WinecardLoadingCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.winecard_loading_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WinecardLoadingCardBinding bind(View rootView) {
    // Needed because the casts below accept null; without this check a null root would produce a
    // binding whose fields are all null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup occurs, so apart from a null root, bind's only failure is a
    // ClassCastException when the root is not a CardView.
    CardView cardInfo = (CardView) rootView;

    return new WinecardLoadingCardBinding((CardView) rootView, cardInfo);
  }
}
