/*
 * Injection entry point for the questionnaire activity; the injecting base activity calls it at
 * most once, guarded by its injected flag.
 */
package app.browse;

import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;

public interface TasteProfileQuestionnaireInjector

{
    void inject(TasteProfileQuestionnaireActivity activity);
}
