/*
 * Hilt application base: the application component is built through ApplicationComponentManager
 * from the application context, and MyApplication's fields are injected on the first onCreate.
 * Injection runs before super.onCreate, so the injected fields are already set when the parent
 * startup and MyApplication's own onCreate body run, and the injected flag keeps it to one time.
 */
package com.soltator;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_MyApplication extends BaseApplication implements GeneratedComponentManager {
  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
          new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerApplicationComponent.builder()
                      .applicationContextModule(new ApplicationContextModule(Hilt_MyApplication.this))
                      .build();
            }
          });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).injectApplication((MyApplication) this);
    }
    super.onCreate();
  }
}
