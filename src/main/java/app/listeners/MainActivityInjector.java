/*
 * Declares a single injection hook that receives the main screen instance.
 */
package app.listeners;

import com.soltator.activities.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
