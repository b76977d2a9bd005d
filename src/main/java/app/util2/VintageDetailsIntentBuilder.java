/*
 * Collects optional launch arguments in public fields, then start() builds an explicit Intent for
 * VintageDetailsActivity named by class string. Only extras whose field is non-null or true are
 * added, so the receiving screen sees its own defaults for the rest. Launch picks between
 * startActivity and startActivityForResult, with or without a scene transition from sharedView.
 * Fields are never reset, so a reused builder carries earlier values into the next start.
 */
package app.util2;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.R;

public final class VintageDetailsIntentBuilder {

    public final FragmentActivity activity;
    public String source;
    public Long vintageId;
    public Long localUserVintageId;
    public Long localLabelId;
    public boolean fromPriceAgent;
    public boolean expandVcPrices;
    public Long merchantId;
    public Long deepLinkPriceId;
    public Long deepLinkPid;
    public String deepLinkSku;
    public Long exclusiveMerchantId;
    public boolean skipLoadVintageDetails;
    public boolean editorial;
    public AnalyticsSource fromScreen;
    public View sharedView;
    public boolean animateTransition;
    public boolean fromMarket;
    public String transitionName;
    public Integer requestCode;

    public VintageDetailsIntentBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A null scan leaves any earlier localLabelId in place.
     */
    public void setLabelScan(LabelScan labelScan) {
        if (labelScan != null) {
            localLabelId = labelScan.getLocal_id();
        }
    }

    /**
     * A null user vintage leaves any earlier localUserVintageId in place.
     */
    public void setUserVintage(UserVintage userVintage) {
        if (userVintage != null) {
            localUserVintageId = userVintage.getLocal_id();
        }
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    public void start() {
        Intent intent = new Intent();
        // The target is named only by string, so a renamed activity class would fail at launch
        // rather than at compile time.
        intent.setClassName(activity, "com.soltator.activities.VintageDetailsActivity");
        if (fromScreen != null) {
            intent.putExtra("FROM_SCREEN", fromScreen);
            // Reached only when fromScreen is set, so fromMarket takes effect only together with a
            // fromScreen. The name check is case-sensitive.
            if (fromMarket || fromScreen != null && fromScreen.name().contains("market")) {
                android.support.v4.media.EnumLookup.putPreference(CoreApplication.instance, "market_intro_show_collapsed_mode", true);
            }
        }
        // Boxed values are put as long extras.
        if (merchantId != null) intent.putExtra("merchant_id", merchantId);
        if (fromPriceAgent) {
            intent.putExtra("from_price_agent", true);
        }
        if (expandVcPrices) {
            intent.putExtra("ARG_EXPAND_VC_PRICES", true);
        }
        if (localUserVintageId != null)
        intent.putExtra("LOCAL_USER_VINTAGE_ID", localUserVintageId);
        if (localLabelId != null)
        intent.putExtra("local_label_id", localLabelId);
        if (vintageId != null)
        intent.putExtra("VINTAGE_ID", vintageId);
        if (deepLinkPriceId != null)
            intent.putExtra("ARG_DEEP_LINK_PRICE_ID", deepLinkPriceId);
        if (deepLinkPid != null)
            intent.putExtra("ARG_DEEPLINK_PID", deepLinkPid);
        if (deepLinkSku != null)
            intent.putExtra("ARG_DEEPLINK_SKU", deepLinkSku);
        if (exclusiveMerchantId != null)
            intent.putExtra("ARG_EXCLUSIVE_PRICE_MERCHANT_ID", exclusiveMerchantId);
        if (skipLoadVintageDetails) {
            intent.putExtra("arg_skip_load_vintage_details_from_server", true);
        }
        if (editorial) {
            intent.putExtra("editorial", true);
        }
        if (source != null) {
            intent.putExtra("source", source);
        }
        ActivityOptionsCompat options = null;
        // The transition name defaults to the shared_element_wineimage string when transitionName
        // is null.
        if (sharedView != null) {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, transitionName != null ? transitionName : activity.getString(R.string.shared_element_wineimage));
        }
        // extra_has_shared_view is set only on the two paths that pass the transition options
        // bundle, telling the receiver that a shared element transition is in progress.
        if (requestCode != null) {
            if (options != null) {
                intent.putExtra("extra_has_shared_view", true);
                activity.startActivityForResult(intent, requestCode, options.toBundle());
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } else {
            if (options != null) {
                intent.putExtra("extra_has_shared_view", true);
                activity.startActivity(intent, options.toBundle());
            } else {
                activity.startActivity(intent);
            }
        }
    }

}
