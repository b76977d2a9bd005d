/*
 * Injection entry point through which a generated component fills a WineAdventureLibraryFragment.
 */
package app.adventure.ui;

import com.soltator.wine_adventure.fragments.WineAdventureLibraryFragment;

public interface AdventureLibraryInjector {
    void inject(WineAdventureLibraryFragment fragment);
}
