/*
 * Band offering more wines from one merchant. Its merchant, merchant id and wine list are filled
 * from outside by MerchantCartLoader, and loadContent only reports an error. The title and profile
 * image come from the merchant, the background comes from the first wine in the list, and image
 * and footer clicks dispatch action code 27 with this band. A show event is tracked each time a
 * view holder is created.
 */
package market.bands;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.marketsection.R;

import java.io.IOException;

import app.checkout.ui.ActionClickListener;
import adapter.EnumBinderAdapter;
import app.analytics.AnalyticsTracker;
import app.base.AbstractMarketBand;
import app.feedback.MarketSectionBinder;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.util2.VintageUtils;

public final class MerchantCartBand extends AbstractMarketBand {
    public static final int viewType = 0;

    public final FragmentActivity activity;

    /**
     * MerchantCartLoader sets both fields, and getTitle and getProfileImageUri dereference
     * merchant, so merchant must be loaded before either is called.
     */
    public long merchantId;
    public Merchant merchant;

    public MerchantCartBand(EnumBinderAdapter adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.ADD_MORE_FROM_MERCHANT;
    }

    @Override
    public final void loadContent(ResultListener callback) throws IOException {
        callback.onError();
    }

    @Override
    public final MarketSectionBinder.MarketSectionViewHolder createViewHolder(ViewGroup parent) {
        MarketSectionBinder.MarketSectionViewHolder h = super.createViewHolder(parent);
        // Tracking happens at holder creation, so it counts created holders and not binds.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", getBandType());
        return h;
    }

    @Override
    public final View.OnClickListener getImageClickListener(ImageView view) {
        return new ActionClickListener(this, 27);
    }

    @Override
    public final String getTitle() {
        return activity.getString(R.string.add_more_from_merchant_binder_title, merchant.getName());
    }

    @Override
    public final int getProfileImageRes() {
        return R.drawable.thumbnail_placeholder_square;
    }

    @Override
    public final Uri getBackgroundImageUri() {
        // Uses the first wine's bottle, so it needs vintageListAdapter filled with at least one vintage; the
        // loader only fills it with two or more.
        return VintageUtils.getBottleUri(vintageListAdapter.getVintages().get(0));
    }

    @Override
    public final Uri getProfileImageUri() {
        // A missing wine image or a missing medium-square variation both give null, so the caller
        // falls back to the placeholder from getProfileImageRes.
        if (merchant.getWineImage() == null || merchant.getWineImage().getVariation_medium_square() == null)
            return null;
        return merchant.getWineImage().getVariation_medium_square();
    }

    @Override
    public final String getFooterText() {
        return activity.getString(R.string.add_more_from_merchant_binder_footer);
    }

    @Override
    public final View.OnClickListener getFooterClickListener(ImageView view) {
        return new com.stripe.android.stripe3ds2.views.ClickDispatcher(27, this, view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is not used; the band's viewBinder fills the holder.
        viewBinder.bind((MarketSectionBinder.MarketSectionViewHolder) holder);
    }

    @Override
    public final String getBandType() {
        return "Complete your cart from merchant";
    }

    public interface Listener {
        /** The band has its wines: the add-more card goes into the list. */
        void onAddMore();
    }
}
