/*
 * An analytics tracker subclass that adds only a default count of zero.
 */
package app.checkout;

import app.analytics.AnalyticsTracker;

public final class OptionsDefaults extends AnalyticsTracker {

    public static final int defaultCount = 0;
}
