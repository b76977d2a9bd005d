/*
 * Contract that generatedComponent() is cast to for injecting DecimalReviewActivity.
 */
package app.listeners;

import com.soltator.activities.DecimalReviewActivity;

public interface DecimalReviewInjector {
    void injectDecimalReview(DecimalReviewActivity activity);
}
