package inapp;

import android.view.View;

import com.mixpanel.android.mpmetrics.UpdateDisplayState;
import com.mixpanel.android.takeoverinapp.TakeoverInAppActivity;

/** Finishes the takeover activity and hands its {@link TakeoverInAppActivity#c} to {@link UpdateDisplayState}. */
public final class TakeoverClickListener implements View.OnClickListener {
    public final TakeoverInAppActivity activity;

    public TakeoverClickListener(TakeoverInAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity is finished before its c is handed on, so it is already closing when
        // UpdateDisplayState.e runs.
        activity.finish();
        UpdateDisplayState.e(activity.c);
    }
}
