package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.util2.AnalyticsSource;
import app.util2.VintageHelper;
import com.soltator.activities.TalleLiaActivity;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Random;

/**
 * Both methods load the bottle image for vintageId. Only w saves resp.b, and only when resp.a()
 * holds.
 */
public final class TalleLiaCallback implements w20.d_2<VintageBackend>
{
    public final View progressView;
    public final FragmentActivity activity;
    public final long vintageId;
    public final ImageView imageView;
    public final AnalyticsSource mode;

    /**
     * This constructor always leaves progressView null, so the hide steps below are skipped. The
     * source is fixed to SHOW_ALL_BUYING_OPTIONS.
     */
    public TalleLiaCallback(TalleLiaActivity activity, long vintageId, ImageView imageView)
    {
        AnalyticsSource source = AnalyticsSource.SHOW_ALL_BUYING_OPTIONS;
        this.progressView = null;
        this.activity = activity;
        this.vintageId = vintageId;
        this.imageView = imageView;
        this.mode = source;
    }

    @Override
    public final void l(w20.b_2<VintageBackend> call, Throwable th)
    {
        Random random = TalleLiaActivity.RANDOM;
        if (progressView != null)
        {
            progressView.setVisibility(View.GONE);
        }
        // Here the image view is passed as null, unlike in w.
        TalleLiaActivity.loadBottleImage(activity, vintageId, null, mode);
    }

    @Override
    public final void w(w20.b_2<VintageBackend> call, w20.y_2<VintageBackend> resp)
    {
        Random random = TalleLiaActivity.RANDOM;
        if (progressView != null)
        {
            progressView.setVisibility(View.GONE);
        }
        if (resp.a())
            VintageHelper.saveVintage(resp.b, false);
        // The image load runs whether or not the vintage was saved.
        TalleLiaActivity.loadBottleImage(activity, vintageId, imageView, mode);
    }
}
