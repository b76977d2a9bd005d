/*
 * Click handler, built on SingleClickListener, for the unmatched-scan preview; it logs a
 * help-feedback analytics event and then opens the FAQ article about scans that found no match.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.analytics.AnalyticsTracker;

import com.soltator.EventTracker;
import com.soltator.SingleClickListener;
import com.soltator.activities.UnmatchedPreviewActivity;

import java.io.Serializable;

public final class UnmatchedPreviewClickListener extends SingleClickListener {
    public final UnmatchedPreviewActivity activity;

    public UnmatchedPreviewClickListener(UnmatchedPreviewActivity activity) {
        super(2000L);
        this.activity = activity;
    }

    @Override
    public final void onSingleClick(View view) {
        // The event carries the entry stored under "API - Match status" in
        // EventTracker.occurrences, cast to Serializable.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CAMERA_FLOW_ANALYZING_FEEDBACK_HELP, "API - Match status", (Serializable) EventTracker.occurrences.get("API - Match status"));
        // Opens the article through a custom-scheme VIEW intent rather than an explicit activity
        // class.
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("corklycustomerservice://faq?article=NON_MATCH_SCANNING")));
    }
}
