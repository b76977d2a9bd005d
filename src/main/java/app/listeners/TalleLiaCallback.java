/*
 * Finishes a vintage fetch and opens that vintage's page whether the request succeeded or failed.
 * A successful response body is saved locally first, and the image view is passed on only after a
 * response, so a network failure opens the page without it. The only constructor sets progressView
 * to null, so the hiding step is skipped in both methods.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.util2.AnalyticsSource;
import app.util2.VintageUtils;
import com.soltator.activities.TalleLiaActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Random;

/**
 * Both methods load the bottle image for vintageId. Only w saves resp.body(), and only when resp.isSuccessful()
 * holds.
 */
public final class TalleLiaCallback implements retrofit2.Callback<VintageBackend>
{
    public final View progressView;
    public final FragmentActivity activity;
    public final long vintageId;
    public final ImageView imageView;
    public final AnalyticsSource mode;

    public TalleLiaCallback(TalleLiaActivity activity, long vintageId, ImageView imageView)
    {
        AnalyticsSource source = AnalyticsSource.SHOW_ALL_BUYING_OPTIONS;
        this.progressView = null;
        this.activity = activity;
        this.vintageId = vintageId;
        this.imageView = imageView;
        // Every instance reports the page opening under SHOW_ALL_BUYING_OPTIONS.
        this.mode = source;
    }

    @Override
    public final void onFailure(retrofit2.Call<VintageBackend> call, Throwable th)
    {
        Random random = TalleLiaActivity.random;
        if (progressView != null)
        {
            progressView.setVisibility(View.GONE);
        }
        TalleLiaActivity.openVintage(activity, vintageId, null, mode);
    }

    @Override
    public final void onResponse(retrofit2.Call<VintageBackend> call, retrofit2.Response<VintageBackend> resp)
    {
        Random random = TalleLiaActivity.random;
        if (progressView != null)
        {
            progressView.setVisibility(View.GONE);
        }
        // An unsuccessful response, such as a 404, still opens the page, only without saving the
        // vintage.
        if (resp.isSuccessful())
            VintageUtils.saveVintage(resp.body(), false);
        TalleLiaActivity.openVintage(activity, vintageId, imageView, mode);
    }
}
