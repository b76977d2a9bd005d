/*
 * Registers a context-available listener when constructed and, at most once, lets the generated
 * component apply itself to OverrideTweaksActivity.
 */
package com.soltator.activities;

import app.listeners.OverrideTweaksApplier;
import app.listeners.OverrideTweaksCloseListener;

public abstract class Hilt_OverrideTweaksActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_OverrideTweaksActivity() {
    addOnContextAvailableListener(new OverrideTweaksCloseListener(this));
  }

  @Override
  public final void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((OverrideTweaksApplier) generatedComponent()).apply((OverrideTweaksActivity) this);
    }
  }
}
