/*
 * Dispatches taps like the other handlers, but carries a third value, data, whose type also
 * depends on kind: a User, a WineTypeFilterView, a view holder, a SearchResultItem or a Banner.
 * The branches open a user profile, pulse the tapped view and hand off to an ActionHandler, show a
 * read-more dialog filled from market data, launch the quantity picker, attach actions to a list
 * item, or open a banner link. Both target and data must match the kind, or the casts fail at
 * click time.
 */
package app.market.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.callbacks.ActionHandler;
import app.feedback.MarketSectionLoader;
import app.feedback.OnboardingCampaign;
import app.util2.QuantityPickerLauncher;
import app.winery.BaseWineAdapter;
import app.search2.FullSearchAdapter;
import adventure.binders.BannerGridBinder;
import result.SearchResultItem;
import garvodex.discover.WineTypeFilterView;

import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.CountryManager;
import com.soltator.marketsection.R;
import com.soltator.marketsection.ReadMoreDialogFragment;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePriceRangeFragment;
import com.soltator.models.BannerGrid;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;

import java.io.Serializable;

public final class MarketClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object target;
    /**
     * A second per-click payload, cast separately in each branch alongside target.
     */
    public final Object data;

    public MarketClickHandler(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // marketsection -> MixedCaseFragment
                MixedCaseFragment host = (MixedCaseFragment) target;
                User user = (User) data;
                Activity activity = host.getActivity();
                // The profile is skipped when the fragment is detached, so getActivity is null, or
                // when its activity is finishing.
                if (activity != null && !activity.isFinishing()) {
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.soltator.profile.UserProfileActivity");
                    intent.putExtra("arg_user_id", user.getId());
                    activity.startActivity(intent);
                }
                return;
            }
            case 1: {
                // marketsection -> TasteProfileQuestionnairePriceRangeFragment
                TasteProfileQuestionnairePriceRangeFragment fragment = (TasteProfileQuestionnairePriceRangeFragment) target;
                WineTypeFilterView filterView = (WineTypeFilterView) data;

                // The listener is cleared before the pulse so that further taps on this view are
                // no longer handled. The ActionHandler of kind 8, holding the fragment and filter
                // view, is passed to pulseView.
                view.setOnClickListener(null);

                OnboardingCampaign.pulseView(view, new ActionHandler(8, fragment, filterView));
                return;
            }
            case 2: {
                // feedback -> MarketSectionLoader
                MarketSectionLoader loader = (MarketSectionLoader) target;
                RecyclerView.ViewHolder miniHolder = (MarketSectionLoader.MarketSectionLoaderViewHolder) data;

                // Analytics tracking
                Serializable[] args = {"Band type", "Promo offers", "Action", "Read more", "Position of the band", miniHolder.getAdapterPosition()};
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is not
                // bound, and that value is then tracked as the band position.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, args);

                // Show read-more dialog
                FragmentManager fragmentManager = loader.activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // Any dialog already shown under the same tag is removed in the same transaction,
                // so only one read-more dialog exists. Adding to the back stack lets Back pop the
                // dialog.
                Fragment prev = loader.activity.getSupportFragmentManager().findFragmentByTag("ReadMoreDialogFragment");
                if (prev != null) {
                    transaction.remove(prev);
                }
                transaction.addToBackStack(null);

                String title = loader.activity.getString(R.string.handpicked_soltator_offers);

                CountryManager marketData = loader.countryManager;
                // Without market data the text is an empty string, the user id is left out of the
                // bundle, and the alias and image are stored as null.
                String country = marketData != null ? marketData.long_description : "";
                String countryCode = loader.countryCode;

                Long userId = null;
                if (marketData != null && marketData.user != null) {
                    userId = marketData.user.getId();
                }
                String alias = null;
                if (marketData != null && marketData.user != null) {
                    alias = marketData.user.getAlias();
                }
                String imageUrl = null;
                if (marketData != null && marketData.user != null &&
                        marketData.user.image != null && marketData.user.image.variations != null) {
                    // The variations object is checked, but small_square itself is not, so it must
                    // be non-null whenever variations is.
                    imageUrl = marketData.user.image.variations.small_square.toString();
                }

                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("text", country);
                // The date key is present but always null for this band.
                bundle.putSerializable("date", null);
                bundle.putString("country", countryCode);
                if (userId != null) {
                    bundle.putLong("user_id", userId);
                }
                bundle.putBoolean("is_from_deals_binder", true);
                bundle.putString("user_alias", alias);
                bundle.putString("user_image", imageUrl);
                ReadMoreDialogFragment fragment = new ReadMoreDialogFragment();
                fragment.setArguments(bundle);
                fragment.show(transaction, "ReadMoreDialogFragment");
                return;
            }
            case 3: {
                // search2 -> FullSearchAdapter
                FullSearchAdapter adapter = (FullSearchAdapter) target;
                SearchResultItem item = (SearchResultItem) data;

                if (item.getPrice() != null) {
                    CheckoutPrice cp = new CheckoutPriceBackend();
                    cp.id = item.getPrice().id;
                    cp.amount = item.getPrice().amount;
                    cp.currency = item.getPrice().currency;
                }

                // The same item id serves as both the vintage and the requested vintage, with
                // "Text Search" as the source label.
                QuantityPickerLauncher launcher = new QuantityPickerLauncher(adapter.activity);
                launcher.vintageId = item.getId();
                launcher.requestedVintageId = item.getId();
                launcher.sourceString = "Text Search";
                launcher.launch();
                return;
            }
            case 4: {
                // winery -> BaseWineAdapter
                BaseWineAdapter adapter = (BaseWineAdapter) target;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) data;

                int position = holder.getAdapterPosition();
                // The holder's position is range-checked before use: -1 and anything at or past
                // the end are skipped, for example size 3 with position 3.
                if (position >= 0 && adapter.items.size() > holder.getAdapterPosition()) {
                    SearchResultItem item = adapter.items.get(holder.getAdapterPosition());
                    if (item != null) {
                        // A WineryItemActions built from the adapter and this item is handed to
                        // the item to set up its actions.
                        item.configureActions(new WineryItemActions(adapter, item));
                    }
                }
                return;
            }
            default: {
                // adventure -> BannerGridBinder.BannerAdapter
                BannerGridBinder.BannerAdapter adapter = (BannerGridBinder.BannerAdapter) target;
                BannerGrid.Banner banner = (BannerGrid.Banner) data;
                try {
                    // The tapped cell's context is the binder's screen.
                    Context context = view.getContext();
                    // Opens banner.link with ACTION_VIEW. Any exception from parsing or starting,
                    // such as no app to handle the link, is logged under tag "a" and swallowed, so
                    // the tap silently does nothing.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(banner.link));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e("a", "Exception", e);
                }
                return;
            }
        }
    }

}
