package app.browse;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs injection on the questionnaire activity once its context is available.
 */
public final class WineClubInjectListener implements OnContextAvailableListener {
    public final TasteProfileQuestionnaireInjectingActivity activity;

    public WineClubInjectListener(TasteProfileQuestionnaireInjectingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
