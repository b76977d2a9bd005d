/*
 * Binds my_preference_widget_switch_compat, a layout that is a single SwitchCompat. bind does no
 * child lookups. It casts the root and passes it as both rootView and switchWidget, so both fields
 * refer to the same view.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

public final class MyPreferenceWidgetSwitchCompatBinding implements ViewBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat switchWidget;

  private MyPreferenceWidgetSwitchCompatBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat switchWidget) {
    this.rootView = rootView;
    this.switchWidget = switchWidget;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPreferenceWidgetSwitchCompatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPreferenceWidgetSwitchCompatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.my_preference_widget_switch_compat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPreferenceWidgetSwitchCompatBinding bind(@NonNull View rootView) {
    // This check is needed because no lookup touches rootView before the cast. Casting null
    // succeeds in Java, so without the check a null would be stored in the @NonNull fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    SwitchCompat view = (SwitchCompat) rootView;
    return new MyPreferenceWidgetSwitchCompatBinding(view, view);
  }
}
