/*
 * Forwards the context-available callback to its BaseTranslationActivity, which triggers that
 * activity's one-time dependency injection.
 */
package app.listeners;

import android.content.Context;

public final class TranslationContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseTranslationActivity owner;

    public TranslationContextListener(BaseTranslationActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        owner.injectIfNeeded();
    }
}
