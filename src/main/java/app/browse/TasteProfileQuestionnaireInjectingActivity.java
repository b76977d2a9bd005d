/*
 * Base questionnaire activity that injects itself the first time a context is available. It uses
 * the listener registered in its constructor and a flag that allows only one injection.
 */
package app.browse;

import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.activities.TasteProfileQuestionnaireActivity;

public abstract class TasteProfileQuestionnaireInjectingActivity extends BaseActivity {

    public boolean injected = false;

    public TasteProfileQuestionnaireInjectingActivity() {
        addOnContextAvailableListener(new TasteProfileQuestionnaireInjectListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected) {
            injected = true;
            TasteProfileQuestionnaireInjector attachment = (TasteProfileQuestionnaireInjector) generatedComponent();
            // The cast requires this instance to be a TasteProfileQuestionnaireActivity.
            attachment.inject((TasteProfileQuestionnaireActivity) this);
        }
    }
}
