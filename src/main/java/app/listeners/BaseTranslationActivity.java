/*
 * Base activity that registers a TranslationContextListener when constructed, so dependency
 * injection runs once the context becomes available.
 */
package app.listeners;

import com.soltator.activities.TranslationActivity;

public abstract class BaseTranslationActivity extends TranslationActivity2 {
    public boolean injected20 = false;
    public BaseTranslationActivity() {
        this.addOnContextAvailableListener(new TranslationContextListener(this));
    }
    @Override
    public final void injectIfNeeded() {
        // The injected20 flag makes injection run at most once per instance.
        if(!this.injected20) {
            this.injected20 = true;
            ((TranslationActivityInjector)this.generatedComponent()).inject((TranslationActivity)this);
        }
    }
}
