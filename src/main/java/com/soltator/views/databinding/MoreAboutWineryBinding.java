/*
 * Binds the more_about_winery layout, a LinearLayout root with one text view of the same name.
 * Both inflate overloads end in bind, which finds that text view by ID or throws a
 * NullPointerException naming the ID, so a returned binding always holds it.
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

public final class MoreAboutWineryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreAboutWinery;

  private MoreAboutWineryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreAboutWinery) {
    this.rootView = rootView;
    this.moreAboutWinery = moreAboutWinery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreAboutWineryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreAboutWineryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.more_about_winery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreAboutWineryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ID and the child view ID are both more_about_winery, but they are separate
      // resource types, layout and id.
      id = R.id.more_about_winery;
      TextView moreAboutWinery = (TextView) ViewBindings.findChildViewById(rootView, R.id.more_about_winery);
      if (moreAboutWinery == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new MoreAboutWineryBinding((LinearLayout) rootView, moreAboutWinery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
