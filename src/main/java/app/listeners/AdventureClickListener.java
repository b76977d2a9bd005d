/*
 * A click handler whose behaviour is chosen by the int given at construction. Kind 0 hides the
 * loading overlay, posts two runnables on the target's handler 201 ms and 202 ms ahead, and logs
 * an analytics event. Any other kind hides the empty view and restores the image's colour filter
 * and alpha.
 */
package app.listeners;

import android.view.View;

import app.listeners.VintageDetailsBaseActivity;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import app.analytics.AnalyticsTracker;

public final class AdventureClickListener implements View.OnClickListener {
    public final VintageDetailsBaseActivity target;
    public final int kind;

    public AdventureClickListener(VintageDetailsBaseActivity accountActivity, int n) {
        this.kind = n;
        this.target = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                this.target.binding.loadingOverlay.setVisibility(View.GONE);
                this.target.handler.postDelayed(new AdventureRunnable(this.target, 1), 201L);
                this.target.handler.postDelayed(new LifecycleResumedRunnable(this.target, true), 202);
                // Reads element 0 of adventures, so the list must be non-empty here. That
                // element's first is cast to UserAdventure and its second to Challenge, and total
                // reports the list size.
                this.target.analytics.track(AnalyticsTracker.AnalyticsEvent.APP_FLURP_ACTION, "action", "baby_flurp", "adventure_id", ((UserAdventure) this.target.adventures.get(0).first).adventure.id, "challenge_id", ((Challenge) this.target.adventures.get(0).second).id, "total", this.target.adventures.size());
                return;
            }
            default: {
                this.target.binding.emptyView.setVisibility(View.GONE);
                this.target.binding.image.clearColorFilter();
                this.target.binding.image.setAlpha(1.0f);
                return;
            }
        }
    }
}
