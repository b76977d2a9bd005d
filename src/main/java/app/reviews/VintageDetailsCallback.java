/*
 * Ends the network path of a recommended vintage tap. When the vintage details request finishes,
 * it hides the progress view and opens the vintage page either way, storing the fetched vintage
 * only on a successful response.
 */
package app.reviews;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.util2.AnalyticsSource;
import app.util2.VintageUtils;

public final class VintageDetailsCallback implements Callback<VintageBackend> {
    public final View progressView;

    public final FragmentActivity activity;

    public final long vintageId;

    public final ImageView bottleView;

    public final AnalyticsSource pageSource;

    public VintageDetailsCallback(long vintageId, View view, ImageView imageView, BaseActivity baseActivity) {
        // The page source is always recommended vintages, whatever the caller.
        AnalyticsSource analyticsSource = AnalyticsSource.WINE_PAGE_RECOMMENDED_VINTAGES;
        this.progressView = view;
        this.activity = baseActivity;
        this.vintageId = vintageId;
        this.bottleView = imageView;
        this.pageSource = analyticsSource;
    }

    @Override
    public final void onFailure(Call<VintageBackend> apiCall, Throwable throwable) {
        RecommendedVintagesAdapter.setVisibilityIfPresent(8, this.progressView);
        // On failure the page still opens, but without the bottle as shared view.
        RecommendedVintagesAdapter.openVintagePage(this.activity, this.vintageId, null, this.pageSource);
    }

    @Override
    public final void onResponse(Call<VintageBackend> apiCall, Response<VintageBackend> apiResponse) {
        RecommendedVintagesAdapter.setVisibilityIfPresent(8, this.progressView);
        // For a non-success response nothing is saved, yet the page opens with the bottle view
        // just as on success.
        if (apiResponse.isSuccessful()) {
            VintageUtils.saveVintage(apiResponse.body(), false);
        }
        RecommendedVintagesAdapter.openVintagePage(this.activity, this.vintageId, this.bottleView, this.pageSource);
    }
}
