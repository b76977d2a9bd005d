/*
 * Loads personal vintage recommendations for the current user within the price range WineStyleBand
 * computes. The vintages are saved, their price availability is requested, and a
 * VintageListAdapter is handed to the listener. An unsuccessful response or a null or empty list
 * gives onError. The title greets the user by the stored first name when one exists, and the
 * header image comes from the current user's image id. bindViewHolder puts the adapter loaded for
 * a position onto the section's RecyclerView.
 */
package market.bands;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.base.AbstractMarketBand;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.feedback.MarketSectionBinder;
import app.network3.UserSession;
import app.social.ReviewUtils;
import app.social.UserUtils;
import market.adapters.ClickDispatcher;
import app.ui.VintageListAdapter;
import app.util2.AnalyticsSource;
import app.util2.PriceAvailabilityHelper;
import app.util2.UrlUtils;
import app.util2.VintageUtils;
import adapter.EnumBinderAdapter;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.views.BubblesTextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RecommendedForYouBand extends AbstractMarketBand {
    public final FragmentActivity activity;

    public RecommendedForYouBand(EnumBinderAdapter binderAdapter, FragmentActivity fragmentActivity) {
        super(binderAdapter);
        this.activity = fragmentActivity;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.RECOMMENDED_FOR_YOU;
    }

    @Override
    public final synchronized void loadContent(ResultListener resultListener) throws IOException {
        // This may be null. In that case both price bounds below are sent as null rather than
        // defaults.
        PriceRange priceRange  = WineStyleBand.computePriceRange();
        // With a range, its default minimum and maximum are sent as floats, and the last argument
        // is always 20. execute() blocks until the response arrives.
        retrofit2.Response response = UserSession.getRestInterface().getUserVintageRecommendations(CoreApplication.getUserId(),priceRange != null ? (float)priceRange.defaults.minimum : null, priceRange != null ? (float)priceRange.defaults.maximum : null , 20 ).execute();
        if(!response.isSuccessful()) {
            resultListener.onError();
        } else {
            List list= (List) response.body();
            // A null body and a zero-length list are treated alike as a failed load.
            if(list != null && list.size() > 0) {
                VintageListAdapter vintageList = new VintageListAdapter(activity, AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, AnalyticsSource.MARKET_RECOMMENDED_FOR_YOU_ML, activity.getSupportFragmentManager(), HomeCardType.RECOMMENDED_FOR_YOU);
                ArrayList<Vintage> vintageArrayList = VintageUtils.saveVintages(list);
                vintageList.setVintages(vintageArrayList);
                // Sized up front to the number of saved vintages, one id per vintage.
                final ArrayList<Long> vintageAvailabilityIds = new ArrayList<>(vintageArrayList.size());
                for (Vintage vintage : vintageArrayList) {
                    vintageAvailabilityIds.add(vintage.getId());
                }
                // The return value is not used here. Only the call itself matters to this band.
                PriceAvailabilityHelper.fetchPriceAvailability(vintageAvailabilityIds);
                vintageList.hasFilter = true;
                vintageList.title = getBandType();
                vintageList.selectedPosition = getPosition();
                ReviewUtils.cacheBestReviews(vintageArrayList);
                // Unlike PriceAgentBand, the adapter is not kept in a field. It reaches
                // bindViewHolder only through getItem(position).
                resultListener.onResult(vintageList);
            } else {
                resultListener.onError();
            }
        }
    }

    @Override
    public final View.OnClickListener getImageClickListener(ImageView image) {
        return new ClickDispatcher(1, this, image);
    }

    @Override
    public final BubblesTextureView.Scheme getScheme() {
        return BubblesTextureView.Scheme.CASETTA;
    }

    @Override
    public final String getTitle() {
        // The empty default makes a missing first name fall back to the generic title instead of
        // formatting an empty name.
        String firstName = CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", "");
        return !TextUtils.isEmpty(firstName) ? activity.getString(R.string.recommended_for_you_user_title, firstName) : activity.getString(R.string.recommended_for_you_title);
    }

    @Override
    public final String getSubtitle() {
        return activity.getString(R.string.recommended_for_you_subtitle);
    }

    @Override
    public final int getProfileImageRes() {
        return R.drawable.ic_user_placeholder_round;
    }

    @Override
    public final Uri getProfileImageUri() {
        User user = UserUtils.getCurrentUser();
        // Returns null when there is no current user, when the image id is empty, or when the
        // https URL built from it is empty.
        if (user != null && !TextUtils.isEmpty(user.getImage_id())) {
            final String userImage = UrlUtils.httpsUrl(user.getImage_id());
            if (!TextUtils.isEmpty(userImage)) {
                return Uri.parse(userImage);
            }
        }
        return null;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MarketSectionBinder.MarketSectionViewHolder holder1 = (MarketSectionBinder.MarketSectionViewHolder) holder;
        // This cast relies on loadContent delivering a VintageListAdapter as the band's item.
        VintageListAdapter vintageList = (VintageListAdapter) getItem(position);
        holder1.recyclerView.setAdapter(vintageList);
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup parent) {
        // Track market events
        MarketSectionBinder.MarketSectionViewHolder holder = super.createViewHolder(parent);
        // Adds a "Layout" attribute that PriceAgentBand's show event does not send.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", getBandType(), "Position of the band", getPosition(), "Layout", "Perfect Bottles");
        return holder;
    }

    @Override
    public final String getBandType() {
        return "Recommended for you - ML";
    }
}
