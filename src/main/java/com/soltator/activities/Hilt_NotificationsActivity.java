/*
 * Registers a context-available listener when constructed and injects into NotificationsActivity
 * at most once, using the injected flag as the guard.
 */
package com.soltator.activities;

import app.listeners.NotificationsContextListener;
import app.listeners.NotificationsReadyHandler;

public abstract class Hilt_NotificationsActivity extends NotificationsActivityImpl {
  public boolean injected = false;

  public Hilt_NotificationsActivity() {
    addOnContextAvailableListener(new NotificationsContextListener(this));
  }

  @Override
  public final void injectIfNeeded() {
    // Later calls do nothing once the flag is set.
    if (!injected) {
      injected = true;
      ((NotificationsReadyHandler) generatedComponent()).onNotificationsReady((NotificationsActivity) this);
    }
  }
}
