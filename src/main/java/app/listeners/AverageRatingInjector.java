/*
 * Contract for a component that injects dependencies into an AverageRatingActivity.
 */
package app.listeners;

import com.soltator.activities.AverageRatingActivity;

public interface AverageRatingInjector {
    void inject(AverageRatingActivity averageRatingActivity);
}
