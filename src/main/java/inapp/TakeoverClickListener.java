package inapp;

import android.view.View;

import com.mixpanel.android.mpmetrics.UpdateDisplayState;
import com.mixpanel.android.takeoverinapp.TakeoverInAppActivity;

/** Finishes the takeover activity and releases its display state (the intent id it was started with) in {@link UpdateDisplayState}. */
public final class TakeoverClickListener implements View.OnClickListener {
    public final TakeoverInAppActivity activity;

    public TakeoverClickListener(TakeoverInAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity is finished before its display state is released, so it is already closing
        // when releaseDisplayState runs.
        activity.finish();
        UpdateDisplayState.releaseDisplayState(activity.getIntent().getIntExtra(TakeoverInAppActivity.INTENT_ID_KEY, Integer.MAX_VALUE));
    }
}
