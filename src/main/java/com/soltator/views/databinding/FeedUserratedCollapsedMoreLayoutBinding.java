/*
 * Binds the feed_userrated_collapsed_more_layout, a LinearLayout with count_txt and more_txt
 * TextViews. inflate builds the view, and bind looks up count_txt then more_txt. It returns a
 * binding only when both are present and otherwise throws with the resource name of the missing
 * one.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class FeedUserratedCollapsedMoreLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTxt;

  @NonNull
  public final TextView moreTxt;

  private FeedUserratedCollapsedMoreLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTxt, @NonNull TextView moreTxt) {
    this.rootView = rootView;
    this.countTxt = countTxt;
    this.moreTxt = moreTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedUserratedCollapsedMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedUserratedCollapsedMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only if attachToParent is true, so bind
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.feed_userrated_collapsed_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedUserratedCollapsedMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view searched; for example, a layout
    // lacking more_txt gives a message ending in the name of R.id.more_txt.
    missingId: {
      id = R.id.count_txt;
      TextView countTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countTxt == null) {
        break missingId;
      }

      id = R.id.more_txt;
      TextView moreTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreTxt == null) {
        break missingId;
      }

      return new FeedUserratedCollapsedMoreLayoutBinding((LinearLayout) rootView, countTxt,
          moreTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
