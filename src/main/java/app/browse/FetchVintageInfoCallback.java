package app.browse;

import com.soltator.marketsection.activities.FetchVintageInfoActivity;

/**
 * Injects dependencies into FetchVintageInfoActivity.
 */
public interface FetchVintageInfoCallback {
	void injectFetchVintageInfoActivity(FetchVintageInfoActivity activity);
}
