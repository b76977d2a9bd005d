/*
 * Declares a single injection hook that receives the translation screen instance.
 */
package app.listeners;

import com.soltator.activities.TranslationActivity;

public interface TranslationActivityInjector {
    void inject(TranslationActivity translationActivity);
}
