/*
 * Declares the single injection hook for the vintage-info fetch screen.
 */
package app.browse;

import com.soltator.marketsection.activities.FetchVintageInfoActivity;

public interface FetchVintageInfoInjector {
	void injectFetchVintageInfoActivity(FetchVintageInfoActivity activity);
}
