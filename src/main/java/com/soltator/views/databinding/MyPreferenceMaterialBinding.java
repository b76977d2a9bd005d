/*
 * Binds the my_preference_material layout: a LinearLayout root with an icon, an icon frame, a
 * summary, a title and a widget frame. inflate builds the tree and passes it to bind. bind looks
 * up the five views in a fixed order and breaks out at the first null. Then it throws a
 * NullPointerException naming that view's ID.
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
import androidx.preference.internal.PreferenceImageView;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class MyPreferenceMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * PreferenceImageView comes from the internal package of androidx.preference. The cast in bind
   * needs the layout to use that exact class.
   */
  @NonNull
  public final PreferenceImageView icon;

  @NonNull
  public final LinearLayout iconFrame;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private MyPreferenceMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull PreferenceImageView icon, @NonNull LinearLayout iconFrame,
      @NonNull TextView summary, @NonNull TextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconFrame = iconFrame;
    this.summary = summary;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPreferenceMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPreferenceMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.my_preference_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPreferenceMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if icon and icon_frame are found but summary is missing, id is
      // android.R.id.summary and the message reads android:id/summary. title and widget_frame are
      // then not looked up.
      id = android.R.id.icon;
      PreferenceImageView icon = (PreferenceImageView) ViewBindings.findChildViewById(rootView, android.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_frame;
      LinearLayout iconFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.icon_frame);
      if (iconFrame == null) {
        break missingId;
      }

      id = android.R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.summary);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      // widget_frame is required and must be a LinearLayout. An empty frame in the layout still
      // passes, because only its presence is checked.
      LinearLayout widgetFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, android.R.id.widget_frame);
      if (widgetFrame == null) {
        break missingId;
      }

      return new MyPreferenceMaterialBinding((LinearLayout) rootView, icon, iconFrame, summary,
          title, widgetFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
