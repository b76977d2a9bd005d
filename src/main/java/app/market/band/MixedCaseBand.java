/*
 * Offers a mixed-case upsell when the cart holds exactly one item. run looks up that item's wine
 * style in the local database, asks the backend for the user's mixed cases for that style and
 * price, and keeps the first one. bindViewHolder then renders the case's total price, bottles and
 * click target. It logs the banner display once per band through tracker. The done and
 * hasMixedCase flags record the outcome of run.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedIdAdapter;
import app.analytics.AnalyticsTracker;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;
import app.core.DatabaseHelper;
import app.feedback.MixedCaseHelper;
import app.feedback.MixedCaseViewBinder;
import app.listeners.ClickHandler;
import app.locale2.LocaleProvider;
import app.market.holders.MixedCaseBannerViewHolder;
import app.network3.UserSession;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCaseItem;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.TextUtils;
import com.soltator.views.databinding.MixedCaseBannerBinderBinding;

import java.io.IOException;

import retrofit2.Response;

public final class MixedCaseBand extends VintageBinderBase {
    public CartBackend cart;
    /**
     * Set to true when run finishes, on success and on failure alike.
     */
    public boolean done;
    /**
     * True only when run found a mixed case.
     */
    public boolean hasMixedCase;
    public MixedCase mixedCase;
    public MixedCaseHelper tracker = new MixedCaseHelper();

    public MixedCaseBand(final MixedIdAdapter adapter, final FragmentActivity fragmentActivity, final CartBackend cart) {
        super(adapter);
        this.activity = fragmentActivity;
        this.cart = cart;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        final MixedCaseBannerViewHolder mixedCaseBannerViewHolder = (MixedCaseBannerViewHolder)viewHolder;
        final MixedCaseHelper tracker = this.tracker;
        final FragmentActivity activity = this.activity;
        final MixedCase mixedCase = this.mixedCase;
        // With no case, or a case with empty contents, the holder is left unbound.
        if (mixedCase != null && !mixedCase.contents.isEmpty()) {
            // tracker.enabled guards the show event, so it is sent on the first bind only and not
            // on every rebind.
            if (!tracker.enabled) {
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.App_Banner_Show, "Banner", "mixed_case_upselling");
                tracker.enabled = true;
            }
            // Only the first content item's currency is used to format the case's totalPrice. If
            // that item or its price is missing, the price text is not set at all.
            final MixedCaseItem item = mixedCase.contents.get(0).item;
            if (item != null) {
                final PriceAvailabilityResponse.Price price = item.price;
                if (price != null) {
                    mixedCaseBannerViewHolder.binding.price.setText((CharSequence)TextUtils.avgPriceFormatter(mixedCase.totalPrice, price.currency, LocaleProvider.getInstance().getLocale()));
                }
            }
            mixedCaseBannerViewHolder.binding.mixedCaseView.setBottles(MixedCaseViewBinder.getBottles(mixedCase));
            // The whole row becomes the click target; a new listener replaces the old one on each
            // bind.
            mixedCaseBannerViewHolder.itemView.setOnClickListener(new ClickHandler(9, "mixed_case_upselling", activity, mixedCase));
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        this.tracker.getClass();
        return new MixedCaseBannerViewHolder(MixedCaseBannerBinderBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public final void run(final SimpleCallback listener) throws IOException {
        this.setListener(listener);
        CartBackend cart;
        // Any cart other than exactly one item falls through to the error path, for example an
        // empty cart or a cart with two items.
        if ((cart = this.cart) != null && cart.items != null && cart.items.size() == 1) {
            final CartItemBackend cartItem = this.cart.items.get(0);
            if (cartItem != null && cartItem.vintage != null && cartItem.vintage.wine != null) {
                // The style id comes from the locally stored Wine; a wine missing from the
                // database, or one without a style, ends in an error.
                final Wine wine = DatabaseHelper.getWineDao().load(cartItem.vintage.wine.getId());
                if (wine != null && wine.getStyle_id() != null) {
                    // Runs synchronously on the calling thread; the cart item's price_id and the
                    // user's country and state code narrow the query.
                    final Response response = UserSession.getRestInterface().getUserMixedCases(CoreApplication.getUserId(), wine.getStyle_id(), null, cartItem.price_id, null, null, null, null, null, null, null, null, null, null, null, UserSession.getCountry4(), UserSession.getStateCode()).execute();
                    if (response.isSuccessful()) {
                        // An unsuccessful response, or one with no first case, drops to the error
                        // path below.
                        final MixedCase firstMixedCase = MixedCaseHelper.getFirstMixedCase((MixedCases) response.body());
                        if (firstMixedCase != null) {
                            this.mixedCase = firstMixedCase;
                            this.done = true;
                            this.hasMixedCase = true;
                            this.notifySuccess();
                            return;
                        }
                    }
                }
            }
        }
        // done is set before notifyError, in the same order as on the success path.
        this.done = true;
        this.notifyError();
    }
}
