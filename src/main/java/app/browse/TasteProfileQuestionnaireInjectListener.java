/*
 * Calls injectIfNeeded on the questionnaire activity once a context is available. This defers
 * injection until the activity can supply a context.
 */
package app.browse;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TasteProfileQuestionnaireInjectListener implements OnContextAvailableListener {
    public final TasteProfileQuestionnaireInjectingActivity activity;

    public TasteProfileQuestionnaireInjectListener(TasteProfileQuestionnaireInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
