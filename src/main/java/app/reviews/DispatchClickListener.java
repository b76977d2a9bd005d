/*
 * Routes a tap to one of several actions, picked by kind, using three untyped slots whose runtime
 * types depend on kind. Each case casts first, second and third to the types it expects, then
 * acts. Actions include opening a cellar, FAQ or region screen, expanding a flavor list, sending a
 * cart update, saving taste structure feedback through a background worker, opening an article,
 * and recording a preference signal. Any kind other than 0 to 7 falls through to selecting a
 * filter tab. Every branch returns, so exactly one action runs per tap.
 */
package app.reviews;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.Data;

import com.soltator.CoreApplication;
import app.listeners.VintageDetailsBaseActivity;
import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.marketsection.activities.RegionDetailActivity;
import com.soltator.marketsection.activities.TasteCharacteristicsStructureFeedbackFragment;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.FilterTabLayout;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.SendSignalWorker;
import com.soltator.workers.SubmitTasteCharacteristicsWorker;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.adapters.RegionAdapter;
import app.addresses.WineClubFaqAdapter;
import app.analytics.AnalyticsTracker;
import app.cards.FilterCategory;
import app.cards.HomeCardType;
import app.checkout2.PromoCodeController;
import app.core.DatabaseHelper;
import faq.FaqItem;
import app.util2.CartManager;
import app.util2.CartUtils;
import app.util2.SmartOrderTracker;

import market.bands.EditorialBand;
import market.bands.PreferenceSuggestionsBand;

/**
 * Click listener shared by these: LogEntryAdapter, TasteSummaryAdapter, WineClubFaqAdapter, PromoCodeController, TasteCharacteristicsStructureFeedbackFragment, RegionAdapter, EditorialBand, PreferenceSuggestionsBand, FilterTabLayout; {@code kind} selects the action.
 */
public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; values 0 to 7 have their own case and any other value
     * means a filter tab tap.
     */
    public final int kind;
    /**
     * Meaning depends on kind, e.g. the LogEntryAdapter for kind 0 or the FilterTabLayout for the
     * default branch; a value of the wrong type only fails, with a ClassCastException, when the
     * view is clicked.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments unchecked, so callers must pass the types that the matching case in
     * onClick casts to.
     */
    public DispatchClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends in return rather than break, so no branch can fall into the next.
        switch(kind) {
            case 0:
                LogEntryAdapter followersAdapter = (LogEntryAdapter) first;
                UserVintage userVintage = (UserVintage) second;
                Vintage vintage = (Vintage) third;

                Intent intent = new Intent(followersAdapter.activity, MyCellarActivity.class);
                // A local user vintage takes precedence over the plain vintage; with neither
                // present the tap does nothing.
                if (userVintage != null) {
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                } else if (vintage != null) {
                    intent.putExtra("VINTAGE_ID", vintage.getId());
                } else {
                    return;
                }
                // Request code 6000 is what the adapter's activity receives back in its result
                // callback when the cellar screen finishes.
                followersAdapter.activity.startActivityForResult(intent, 6000);
                return;
            case 1:
                TasteSummaryAdapter tasteSummaryAdapter = (TasteSummaryAdapter) first;
                TasteSummaryAdapter.TasteSummaryViewHolder tasteSummaryViewHolder = (TasteSummaryAdapter.TasteSummaryViewHolder) second;
                TasteSummaryAdapter.FlavorAdapter flavorAdapter = (TasteSummaryAdapter.FlavorAdapter) third;

                // The flag is set before the refresh so any rebinding that notifyDataSetChanged
                // triggers can read it; the button is hidden because the full list is now shown.
                tasteSummaryViewHolder.showMoreButton.setVisibility(View.GONE);
                tasteSummaryAdapter.showAllFlavors = true;
                flavorAdapter.notifyDataSetChanged();
                return;
            case 2:
                WineClubFaqAdapter wineClubFaqAdapter = (WineClubFaqAdapter) first;
                FaqItem faqItem = (FaqItem) second;
                WineClubFaqAdapter.FaqViewHolder faqViewHolder = (WineClubFaqAdapter.FaqViewHolder) third;

                // Tracked before the screen opens, with the tapped question as the action value.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION,
                        "Club ID", wineClubFaqAdapter.wineClubId,
                        "Type", "Signup",
                        "Page", "Price and payment",
                        "Action", faqItem.question);

                Intent intent2 = new Intent();
                // The target activity is named by a string and resolved in the item view's
                // context, so it needs no class reference here.
                intent2.setClassName(faqViewHolder.itemView.getContext(),"com.soltator.marketsection.activities.WineClubFAQActivity");
                intent2.putExtra("wine_club_id", wineClubFaqAdapter.wineClubId);
                // The cast makes faqItems travel as one Serializable extra; the list object must
                // really be Serializable at runtime or the cast throws.
                intent2.putExtra("WINE_CLUB_FAQS", (Serializable) wineClubFaqAdapter.faqItems);
                intent2.putExtra("SELECTED_WINE_CLUB_FAQ", faqItem);
                faqViewHolder.itemView.getContext().startActivity(intent2);
                return;
            case 3:
                PromoCodeController promoCodeController = (PromoCodeController) first;
                CartUtils.CartUpdateListener cartUpdateListener = (CartUtils.CartUpdateListener) second;
                CartBackend cart = (CartBackend) third;

                int defaultLevel = PromoCodeController.DEFAULT_LEVEL;
                // The listener is told the update has started before the request is queued;
                // CartUpdateCallback then reports the result to the same listener and controller.
                cartUpdateListener.onStart2();
                // The cart id comes from the third slot, while every shipping field is copied from
                // the controller's own cart; the body's first field is sent as null.
                androidx.recyclerview.widget.f_2.restInterface().updateCart(
                        cart.id,
                        new PutCartBody(null, promoCodeController.cart.shipping_country,
                                promoCodeController.cart.shipping_state,
                                promoCodeController.cart.ice_pack,
                                promoCodeController.cart.shipping_zip,
                                promoCodeController.cart.carrier_service_system_id,
                                promoCodeController.cart.pickup_location_id),
                        CartManager.getCartContext(),
                        null).enqueue(new app.checkout2.CartUpdateCallback(promoCodeController, cartUpdateListener));
                return;
            case 4:
                TasteCharacteristicsStructureFeedbackFragment fragment = (TasteCharacteristicsStructureFeedbackFragment) first;
                List<TasteCharacteristicsStructureFeedbackFragment.DimensionValue> dimensionValues =
                        (List<TasteCharacteristicsStructureFeedbackFragment.DimensionValue>) second;
                Vintage localVintage = (Vintage) third;

                int defaultValue = TasteCharacteristicsStructureFeedbackFragment.DEFAULT_VALUE;
                TasteCharacteristics.Structure structure = new TasteCharacteristics.Structure();

                // Each dimension sets one structure field; a later entry for the same dimension
                // overwrites an earlier one, and dimensions missing from the list keep the
                // Structure defaults.
                for (TasteCharacteristicsStructureFeedbackFragment.DimensionValue dimensionValue : dimensionValues) {
                    switch (dimensionValue.dimension) {
                        case INTENSITY:
                            structure.intensity = dimensionValue.value;
                            break;
                        case TANNIN:
                            structure.tannin = dimensionValue.value;
                            break;
                        case SWEETNESS:
                            structure.sweetness = dimensionValue.value;
                            break;
                        case ACIDITY:
                            structure.acidity = dimensionValue.value;
                            break;
                        case FIZZINESS:
                            structure.fizziness = dimensionValue.value;
                            break;
                    }
                }

                // Create a user vintage first if there is none yet
                if (fragment.localUserVintageId == null) {
                    // The new row gets the current user, the fragment's vintage id, the current
                    // time and the local id of a label scan made for this vintage.
                    UserVintage newUserVintage = new UserVintage();
                    newUserVintage.setUser_id(CoreApplication.getUserId());
                    newUserVintage.setVintage_id(fragment.vintageId);
                    newUserVintage.setCreated_at(new Date());
                    newUserVintage.setLocal_label_id(com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScanForCurrentUser(localVintage).getLocal_id());
                    // The id returned by the insert is kept on the fragment, so the rest of this
                    // case and later taps reuse this user vintage instead of creating another.
                    fragment.localUserVintageId = DatabaseHelper.getUserVintageDao2().insert(newUserVintage);

                    // The callback must be an AccountProgressCallback here, or the cast throws.
                    if (fragment.callback != null) {
                        ((VintageDetailsBaseActivity.AccountProgressCallback) fragment.callback).setNewUserVintage(newUserVintage);
                    }
                }

                // The event name tells apart feedback given right after adding a review from an
                // edit of the taste summary.
                if (fragment.openedAfterAddingReview) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.TASTE_SUMMARY_STRUCTURE_FEEDBACK_SUBMIT);
                } else {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.TASTE_SUMMARY_EDIT_SUBMIT);
                }

                long vintageId = fragment.vintageId;
                // Unboxing cannot meet null here, because the branch above fills
                // localUserVintageId when it is missing.
                long localUserVintageId = fragment.localUserVintageId;
                HashMap<String, Object> map = new HashMap<>();
                map.put("vintage id", vintageId);
                map.put("local user vintage id", localUserVintageId);
                // The structure is serialized to bytes and passed to the worker under the "body"
                // key, alongside both ids.
                map.put("body", Data.convertPrimitiveByteArray(ConnectedWorker.serialize(structure)));
                Data data = new Data(map);
                Data.toByteArrayInternal(data);
                // The unique work name contains the local user vintage id and uses REPLACE, so a
                // second submit for the same user vintage replaces a pending one, while other user
                // vintages queue independently.
                ConnectedWorker.enqueueWorker("SubmitTasteCharacteristicsWorker" + localUserVintageId, data,
                        SubmitTasteCharacteristicsWorker.class, androidx.work.ExistingWorkPolicy.REPLACE);

                if (fragment.callback != null) {
                    TasteCharacteristicsStructureFeedbackFragment.ProgressCallback callback = fragment.callback;
                    VintageDetailsBaseActivity.AccountProgressCallback progressCallback = (VintageDetailsBaseActivity.AccountProgressCallback) callback;
                    // The host receives the submitted structure so it can animate the taste
                    // summary before the fragment goes away.
                    progressCallback.setAnimateTasteSummary(structure);
                }
                // Dismissal comes last, after the data is queued and the callback told.
                fragment.dismiss();
                return;
            case 5:
                RegionAdapter regionAdapter = (RegionAdapter) first;
                RegionAdapter.SubRegionHolder holder = (RegionAdapter.SubRegionHolder) second;
                ViewGroup itemView = (ViewGroup) third;

                // The position is read at click time, so the region matches the holder's current
                // place in the adapter.
                RegionAdapter.RegionItem item = regionAdapter.getItem(holder.getAdapterPosition());

                Intent intent3 = new Intent(itemView.getContext(), RegionDetailActivity.class);
                // The region's wineId is what the detail screen receives as "object_id".
                intent3.putExtra("object_id", item.region.wineId);
                itemView.getContext().startActivity(intent3);
                return;
            case 6:
                EditorialBand editorialBand = (EditorialBand) first;
                MerchandizingCampaign campaign = (MerchandizingCampaign) second;
                EditorialBand.ArticleViewHolder articleViewHolder = (EditorialBand.ArticleViewHolder) third;
                // The holder's image view is handed over together with the campaign when the
                // article opens.
                editorialBand.openArticle(campaign, articleViewHolder.image);
                return;
            case 7:
                PreferenceSuggestionsBand preferenceSuggestionsBand = (PreferenceSuggestionsBand) first;
                PreferenceSuggestionsBand.SuggestionData suggestionData = (PreferenceSuggestionsBand.SuggestionData) second;
                PreferenceSuggestionsBand.SuggestionHolder suggestionHolder = (PreferenceSuggestionsBand.SuggestionHolder) third;

                // The tap is reported both to the smart order tracker, with the band's service,
                // and to analytics as a positive preference.
                SmartOrderTracker.SmartOrderEvent.PREFERENCE_BUTTON_TAPPED.trigger(HomeCardType.PREFERENCE_SUGGESTIONS, preferenceSuggestionsBand.service);
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Preference suggestions", "Action", "Positive Preference");
                // The suggestion's positive signal is sent for the preference's object id through
                // a queued worker.
                SendSignalWorker.enqueue(new SignalInput(suggestionData.positiveSignal, Long.valueOf(suggestionData.preference.objectId)));

                // The stored position is kept in step with the flipper, so a later rebind can show
                // the same child the flipper now displays.
                suggestionData.position = 1;
                suggestionHolder.flipper.setDisplayedChild(1);
                return;
            default:
                // Every kind outside 0 to 7 goes to the filter tab handler: the tab is selected
                // and its helper told, as a tap on the tab does.
                ((FilterTabLayout) first).setSelectedTab((FilterCategory) second);
                return;
        }
    }
}
