package app.listeners;

import com.soltator.activities.AverageRatingActivity;

/**
 * Rating explainer screen that injects its dependencies once, when its context first appears.
 */
public abstract class AverageRatingBaseActivity extends AverageRatingActivity2 {
    public boolean averageRatingInjected = false;

    public AverageRatingBaseActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final void injectIfNeeded() {
        // The flag makes a repeated context callback do nothing.
        if (!this.averageRatingInjected) {
            this.averageRatingInjected = true;
            ((AverageRatingInjector) generatedComponent()).inject((AverageRatingActivity) this);
        }
    }
}
