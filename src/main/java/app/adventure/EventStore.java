package app.adventure;

import com.soltator.wine_adventure.activities.WineAdventureCompareActivity;

/**
 * InjectedCompareActivityBase casts its component to this to inject the compare activity once.
 */
public interface EventStore {
    void inject(WineAdventureCompareActivity activity);
}
