/*
 * Reads the object tagged on the price view under the vintage id key and resolves it to a Vintage
 * where it can. It then opens the quantity picker when the host has a fragment manager, or the
 * vintage details screen when it does not. After navigation it gathers wine, rating, price and
 * style data from the local database and sends one event through the event tracker. Navigation
 * runs before tracking, so a failure while building the event leaves the screen change in place
 * and is only logged.
 */
package vintage;

import android.util.Log;
import android.view.View;

import app.analytics.AnalyticsTracker;

import app.util2.AnalyticsSource;
import app.util2.QuantityPickerLauncher;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;

import org.greenrobot.greendao.AbstractDao;

import app.core.DatabaseHelper;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.FancyPriceView;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import net.ellazo.EventTracker;

import soltator.web.app.R;

/**
 * Intended for vintage objects. If clicked, it opens the quantity picker
 * when the host has a fragment manager, or the vintage details otherwise,
 * and then tracks the click.
 */
public final class VintageClickListener implements View.OnClickListener {
    public final FragmentHost host;
    public final FancyPriceView priceView;
    public final AnalyticsSource source;
    public final EventTracker offers;
    public final int parentType;

    public VintageClickListener(FragmentHost host, FancyPriceView priceView, AnalyticsSource source, EventTracker offers) {
        this.host = host;
        this.priceView = priceView;
        this.source = source;
        this.offers = offers;
        // Fixed at 8, so the parent field of every event is whatever buttonSourceName returns for
        // 8.
        this.parentType = 8;
    }

    @Override
    public final void onClick(View view) {
        // The tag may be a UserVintage, a VintageBackend, a Vintage or a Long id; null returns at
        // once, and any other type skips navigation and reaches tracking with a null vintage.
        final Object vintage = priceView.getTag(R.id.vintage_id);
        if (vintage == null) {
            return;
        }

        Vintage localVintage = null;
        UserVintage userVintage = null;
        // Computed once: the picker receives this display string, while the details screen
        // receives the source enum itself.
        final String resStr = AnalyticsSource.toDisplayName(source);
        if (vintage instanceof UserVintage) {
            userVintage = (UserVintage) vintage;
            localVintage = userVintage.getLocal_vintage();
            // Only the manager's presence matters here; the picker is built from the activity
            // alone.
            if (host.fragmentManager != null) {
                QuantityPickerLauncher intentBuilder = new QuantityPickerLauncher(host.activity);
                // In every picker branch the same vintage id fills both the vintage id and the
                // requested vintage id.
                intentBuilder.vintageId = userVintage.getVintage_id();
                intentBuilder.requestedVintageId = userVintage.getVintage_id();
                intentBuilder.sourceString = resStr;
                intentBuilder.launch();
            } else {
                VintageDetailsIntentBuilder detailsBuilder = new VintageDetailsIntentBuilder(host.activity);
                detailsBuilder.setUserVintage(userVintage);
                detailsBuilder.fromScreen = source;
                detailsBuilder.start();
            }
        } else if (vintage instanceof VintageBackend) {
            // Looks up the stored Vintage by the backend object's id; greenDAO load returns null
            // when no row has that id.
            AbstractDao vintageDao = DatabaseHelper.getVintageDao();
            localVintage = (Vintage) vintageDao.load(((VintageBackend) vintage).getId());
            if (localVintage == null) {
                // Not stored yet: store it and keep using the backend object.
                VintageUtils.saveVintage((VintageBackend) vintage, false);
                // After saving, the backend object itself serves as the local vintage, which
                // compiles because VintageBackend is a Vintage subtype.
                localVintage = (VintageBackend) vintage;
            }

            if (host.fragmentManager != null) {
                QuantityPickerLauncher intentBuilder = new QuantityPickerLauncher(host.activity);
                intentBuilder.vintageId = localVintage.getId();
                intentBuilder.requestedVintageId = localVintage.getId();
                intentBuilder.sourceString = resStr;
                intentBuilder.launch();
            } else {
                VintageDetailsIntentBuilder detailsBuilder = new VintageDetailsIntentBuilder(host.activity);
                detailsBuilder.setVintageId(localVintage.getId());
                detailsBuilder.fromScreen = source;
                detailsBuilder.start();
            }
        } else if (vintage instanceof Vintage) {
            localVintage = (Vintage)vintage;
            if (host.fragmentManager != null) {
                QuantityPickerLauncher intentBuilder = new QuantityPickerLauncher(host.activity);
                intentBuilder.vintageId = localVintage.getId();
                intentBuilder.requestedVintageId = localVintage.getId();
                intentBuilder.sourceString = resStr;
                intentBuilder.launch();
            } else {
                VintageDetailsIntentBuilder detailsBuilder = new VintageDetailsIntentBuilder(host.activity);
                detailsBuilder.setVintageId(localVintage.getId());
                detailsBuilder.fromScreen = source;
                detailsBuilder.start();
            }
        } else if (vintage instanceof Long) {
            AbstractDao vintageDao = DatabaseHelper.getVintageDao();
            // Unlike the backend branch, a missing row is not saved here: navigation still uses
            // the raw id, but localVintage stays null and the tracking block below ends in its
            // catch.
            localVintage = (Vintage) vintageDao.load((Long)vintage);
            if (host.fragmentManager != null) {
                QuantityPickerLauncher intentBuilder = new QuantityPickerLauncher(host.activity);
                intentBuilder.vintageId = (Long) vintage;
                intentBuilder.requestedVintageId = (Long) vintage;
                intentBuilder.sourceString = resStr;
                intentBuilder.launch();
            } else {
                VintageDetailsIntentBuilder detailsBuilder = new VintageDetailsIntentBuilder(host.activity);
                detailsBuilder.setVintageId((Long) vintage);
                detailsBuilder.fromScreen = source;
                detailsBuilder.start();
            }
        }
        // The whole tracking step is wrapped so that any exception, such as a null vintage or a
        // missing winery or statistics relation, is logged instead of escaping the click.
        try {
            Wine wine = localVintage.getLocal_wine();
            UserWineStyle userWineStyle = null;
            int vintageStyleRatingCount = 0;
            // Without a style id the user style lookup is skipped and the style ratings count
            // stays 0.
            Long style_id = wine.getStyle_id();
            if (style_id != null) {
                QueryBuilder userStyle2QueryBuilder = DatabaseHelper.getUserWineStyleDao().queryBuilder();
                // Matches rows for the current user id and this style; limit 1 with unique returns
                // that row, or null when there is none.
                userStyle2QueryBuilder.where(UserWineStyleDao.Properties.User_id.eq(CoreApplication.getUserId()), new WhereCondition[]{UserWineStyleDao.Properties.Style_id.eq(style_id)});
                userStyle2QueryBuilder.limit(1);
                userWineStyle = (UserWineStyle) userStyle2QueryBuilder.unique();
            }
            if (userWineStyle != null) {
                vintageStyleRatingCount = userWineStyle.getRatings_count();
            }

            // Price and review exist only for a UserVintage tag; for the other tags the event
            // reports 0.0, an empty currency and 0 as the user rate.
            Price userPrice = userVintage != null ? userVintage.getLocal_price() : null;
            Review userReview = userVintage != null ? userVintage.getLocal_review() : null;
            String country = VintageUtils.getCountryName(localVintage);
            AnalyticsTracker.AnalyticsEvent clickOnline = AnalyticsTracker.AnalyticsEvent.WINE_ONLINE_MERCHANTS_ANCHOR;
            // The occurrence counter is incremented while the argument list is built, so it
            // advances once for each click that reaches this call, before track runs; the winery
            // name goes under two keys, and the style name and merchant fields are sent as fixed
            // empty or zero values.
            offers.track(clickOnline,
                    "wine_name", wine.getName(),
                    "winery_name", wine.getLocal_winery().getName(),
                    "vintage_name", localVintage.getName(),
                    "avg_rate", localVintage.getLocal_statistics().getRatings_average(),
                    "total_rating", localVintage.getLocal_statistics().getRatings_count(),
                    "type", wine.getType_id(),
                    "user_price", (userPrice != null ? userPrice.getAmount() : 0.0),
                    "currency", (userPrice != null ? userPrice.getCurrency().getCurrencyCode() : ""),
                    "user_rate", (userReview != null ? userReview.getRating() : 0f),
                    "winery", wine.getLocal_winery().getName(),
                    "region", wine.getLocal_region() != null ? wine.getLocal_region().getName() : "",
                    "country", country,
                    "winestyle", "",
                    "winestyle_ratings", vintageStyleRatingCount,
                    "Number of online merchants", 0,
                    "Online merchants (name)", "",
                    "Online merchants (id)", "",
                    "Event occurences", offers.incrementOccurrences(clickOnline),
                    "parent", parentType != 0 ? android.support.v4.media.EnumLookup.buttonSourceName(parentType) : "");
        } catch (Exception e) {
            // Logged under tag b; navigation has already happened by this point, so nothing else
            // follows the failure.
            Log.e("b", "error", e);
        }
    }
}
