/*
 * Base for DecimalReviewActivity that registers a context-available listener in its constructor
 * and injects itself through the generated component on the first injectOnce call.
 */
package app.listeners;

import com.soltator.activities.DecimalReviewActivity;

public abstract class DecimalReviewBaseActivity extends ComponentBaseActivity {
    public boolean injected = false;

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((DecimalReviewInjector) generatedComponent()).injectDecimalReview((DecimalReviewActivity) this);
        }
    }

    public DecimalReviewBaseActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }
}
