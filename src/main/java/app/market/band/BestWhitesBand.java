/*
 * Reuses the BestWinesBand behaviour unchanged, passing the caller's adapter, activity, fragment
 * manager, profile id and analytics source, plus the best_whites_for_you string resource, to the
 * parent constructor.
 */
package app.market.band;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltator.marketsection.R;

import app.adapters.MixedIdAdapter;
import app.util2.AnalyticsSource;

public final class BestWhitesBand extends BestWinesBand {
    public BestWhitesBand(MixedIdAdapter adapter, FragmentActivity activity, FragmentManager fragmentManager, long profileId, AnalyticsSource marketSection) {
        super(adapter, activity, fragmentManager, profileId, R.string.best_whites_for_you, marketSection);
    }
}
