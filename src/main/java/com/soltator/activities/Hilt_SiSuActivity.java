/*
 * Registers, at construction, a listener that runs injection once a context is available, and
 * guards it with a flag so the component fills this activity only once.
 */
package com.soltator.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.listeners.SiSuActivityCallback;

public abstract class Hilt_SiSuActivity extends SiSuActivityImpl {
  public boolean injected = false;

  public Hilt_SiSuActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public final void injectIfNeeded() {
    // The flag is set before the call, so a second context-available callback or direct call skips
    // injection.
    if (!injected) {
      injected = true;
      ((SiSuActivityCallback) generatedComponent()).accept((SiSuActivity) this);
    }
  }
}
