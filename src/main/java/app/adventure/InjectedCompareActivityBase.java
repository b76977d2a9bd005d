/*
 * The constructor registers a ContextAvailableDelegate, so injection runs once the context exists;
 * the injected19 flag makes it run only once, and the cast requires a
 * WineAdventureCompareActivity.
 */
package app.adventure;

import com.soltator.wine_adventure.activities.WineAdventureCompareActivity;

public abstract class InjectedCompareActivityBase extends CompareActivityBase {
    public boolean injected19 = false;

    public InjectedCompareActivityBase()
    {
        addOnContextAvailableListener(new ContextAvailableDelegate(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected19) {
            injected19 = true;
            ((EventStore) generatedComponent()).inject((WineAdventureCompareActivity) this);
        }
    }
}
