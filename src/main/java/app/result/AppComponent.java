/*
 * Exposes a SettingsStore through a getter named getResult.
 */
package app.result;

import app.util2.SettingsStore;

public interface AppComponent {
    SettingsStore getResult();
}
