/*
 * Declares the single injection hook for the region browser screen.
 */
package app.browse;

import com.soltator.marketsection.activities.RegionBrowserActivity;

public interface RegionBrowserInjector {
	void injectRegionBrowserActivity(RegionBrowserActivity activity);
}
