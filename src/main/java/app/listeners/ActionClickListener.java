/*
 * Routes one View click to one of many screen handlers, chosen by the integer action code fixed at
 * construction. Each case casts target and item to the types it expects and reads its state from
 * them. It then does one or more of these: updates an adapter, starts another screen through an
 * Intent or a launcher or builder, records an analytics event, or returns a result and finishes
 * the activity. The listener holds no mutable state of its own; anything shared lives in the
 * adapters, activities, preferences and database it reaches through target and item. The casts are
 * unchecked, so a listener built with a mismatched action and object pair fails with
 * ClassCastException only when clicked.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activities.TalleLiaActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.VintageComparisonActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment;
import com.soltator.fragments.ZipCodeAddressFormatCallback;
import com.soltator.fragments.ZipSubmitCallback;
import com.soltator.fragments.takeover.BaseFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.WineClubReason;
import com.soltator.jsonModels.address.Field;
import com.soltator.marketsection.activities.NegativeSignalActivity;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.marketsection.activities.UserPreferenceStyleSearchActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.usercorrections.activities.EditWineActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.checkout2.AddressFormBuilder;
import app.analytics.AnalyticsTracker;
import app.tallelia.ShowAllShopsViewHolder;
import app.dispatch.DispatchListener;
import app.checkout.ui.DeliveryInstructionOptionAdapter;
import app.checkout.ui.ShippingOptionsAdapter;
import app.util.CompatUtils;
import app.core.DatabaseHelper;
import app.callbacks.CallbackDispatcher;
import app.feed.ActivityFeedAdapter;
import app.feed.CommentFeedAdapter;
import app.feed.UserRatedAdapter;
import app.feed.UserRatedGroupAdapter;
import app.util2.ImageUtils;
import app.addresses.model.PaymentMethod2;
import app.base.ReasonListBinder;
import app.checkout3.ShippingOptionViewHolder;
import app.adapters.BottleThumbnailAdapter;
import app.adapters.PurchaseBottleAdapter;
import app.adapters.WinePreferenceAdapter;
import app.social.UserUtils;
import app.ui.UserVintageListAdapter;
import app.ui.MyWinesAdapter;
import app.ui.RecentlyScannedBand;
import app.ui.MentionUserAdapter;
import app.ui.FeedItemViewHolder;
import app.util2.AnalyticsSource;
import app.util2.ExploreResultsLauncher;
import app.util2.MultiActionTask;
import app.util2.QuantityPickerLauncher;
import app.util2.VintageRatingBinder;
import app.util2.TakeoverBannerUtils;
import app.util2.UserVintageHelper;
import app.util2.VintageComparisonHelper;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageUtils;
import soltator.web.app.R;
import app.reviews.RecommendedVintagesAdapter;
import app.reviews.ReviewTabsAdapter;
import app.reviews.SimilarWinesSection;
import app.reviews.SummaryTabsAdapter;
import app.reviews.TasteSummaryAdapter;
import app.reviews.VintageComparisonAdapter;
import app.reviews.VintageDetailsAdapter;
import app.util2.UserMentionHelper;

/**
 * Click listener shared by several screens; {@code action} selects the handler,
 * {@code target} and {@code item} carry the objects that handler works on.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects which case in onClick runs. Values 0 to 28 other than 3 have their own case; any other value
     * falls into the default case, which expects a ReasonListBinder and a ReasonViewHolder.
     */
    public final int action;
    /**
     * The object that owns the handler: an adapter, activity, fragment, binder, view holder or
     * callback. Its runtime type must match the cast in the case selected by action.
     */
    public final Object target;
    /**
     * Per-click payload: a model object, a view holder or, in case 14, the adapter itself. Its
     * role differs by case, so read it together with target in the matching case.
     */
    public final Object item;

    /**
     * Stores the three values without checking them; a wrong action and object combination is only
     * detected by the cast that fails on click.
     */
    public ActionClickListener(int action, Object target, Object item) {
        this.action = action;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so there is no fall-through. The clicked view is used only by
        // case 10, as the popup anchor; the other cases take what they need from target and item.
        switch (this.action) {
            case 0: {
                TalleLiaActivity.VintageListAdapter adapter0 = (TalleLiaActivity.VintageListAdapter) target;
                TalleLiaActivity.VintageHighlight item = (TalleLiaActivity.VintageHighlight) this.item;
                // The new selection is stored before notifyDataSetChanged so every row rebinds
                // against it, and the previously selected row redraws as unselected. The adapter's
                // context must be the TalleLiaActivity for the loadVintage cast.
                adapter0.selectedVintageId = item.vintageId;
                adapter0.notifyDataSetChanged();
                TalleLiaActivity.loadVintage((TalleLiaActivity) adapter0.context, item.vintageId);
                return;
            }
            case 1: {
                MentionUserAdapter adapter1 = (MentionUserAdapter) target;
                BasicUser basicUser = (BasicUser) item;
                // The mention helper is not held by the adapter directly; it is the target of the
                // adapter's listener, which must be a DispatchListener.
                UserMentionHelper helper = (UserMentionHelper) ((DispatchListener) adapter1.listener).target;
                // A null user or one with an empty alias inserts nothing, but the popup is still
                // dismissed, so any tap on the list closes it.
                if (basicUser != null) {
                    if (!TextUtils.isEmpty(basicUser.alias))
                        helper.insertMention(basicUser);
                }
                helper.dismissPopup();
                return;
            }
            case 2: {
                RecentlyScannedBand.RecentScansAdapter adapter2 = (RecentlyScannedBand.RecentScansAdapter) target;
                RecentlyScannedBand.RecentScansAdapter.ScanViewHolder viewHolder = (RecentlyScannedBand.RecentScansAdapter.ScanViewHolder) item;
                // The position is read when the click happens rather than when the row was bound,
                // so it reflects rows inserted or removed since then.
                RecentlyScannedBand.rateNow(adapter2.outer, (UserVintage) adapter2.items.get(viewHolder.getBindingAdapterPosition()));
                return;
            }
            case 4: {
                UserVintageListAdapter adapter4 = (UserVintageListAdapter) this.target;
                FeedItemViewHolder holder4 = (FeedItemViewHolder) this.item;
                // Analytics fire only when the list belongs to another user and has a name; own
                // lists and unnamed lists are not tracked.
                if (!UserUtils.isCurrentUser(adapter4.userId) && adapter4.getListName() != null) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", adapter4.getListName(), "Button", "Open wine");
                }
                // The backend record is read from the row's tag, so the row must have been bound
                // with a UserVintageUnifiedBackend tag before it can be clicked.
                final UserVintageUnifiedBackend userVintage = (UserVintageUnifiedBackend) holder4.itemView.getTag();
                final ImageView imageView = holder4.wineImage;
                AnalyticsSource source = adapter4.source;
                // For another user's wine, the vintage and label image are written to the local
                // database first, so the details screen can load them locally. The label scan row
                // carries the list owner's user id. If the record has no vintage, the click does
                // nothing.
                if (!UserUtils.isCurrentUser(adapter4.userId)) {
                    VintageBackend vintage = userVintage.vintage;
                    if (vintage != null) {
                        VintageUtils.saveVintage(vintage, false);
                        LabelScan labelScan = null;
                        // Without an image, labelScan stays null and the details builder receives
                        // null, so no label scan is attached.
                        if (userVintage.image != null) {
                            ImageUtils.saveImage(userVintage.image);
                            labelScan = new LabelScan();
                            labelScan.setImage_id(userVintage.image.getLocation());
                            labelScan.setId(userVintage.label_id);
                            labelScan.setUser_id(adapter4.userId);
                            DatabaseHelper.getLabelScanDao().insertOrReplace(labelScan);
                        }
                        FragmentActivity a = adapter4.activity;
                        VintageDetailsIntentBuilder detailsIntentBuilder = new VintageDetailsIntentBuilder(a);
                        detailsIntentBuilder.setVintageId(userVintage.vintage.getId());
                        detailsIntentBuilder.setLabelScan(labelScan);
                        detailsIntentBuilder.sharedView = imageView;
                        detailsIntentBuilder.fromScreen = source;
                        detailsIntentBuilder.start();
                    }
                } else {
                    // For the current user's own wine, the local copy is looked up by server id;
                    // unique() yields one match or null.
                    UserVintage uv = DatabaseHelper.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Id.eq(userVintage.getId())).unique();
                    if (uv == null) {
                        // A missing local copy is saved from the backend record before the details
                        // screen opens. Both branches then start the same screen with the wine
                        // image as the shared transition view.
                        UserVintageHelper.saveBackend(userVintage);

                        FragmentActivity a = adapter4.activity;
                        VintageDetailsIntentBuilder detailsIntentBuilder = new VintageDetailsIntentBuilder(a);
                        detailsIntentBuilder.setVintageId(userVintage.vintage.getId());
                        detailsIntentBuilder.sharedView = imageView;
                        detailsIntentBuilder.fromScreen = source;
                        detailsIntentBuilder.start();
                    } else {
                        FragmentActivity a = adapter4.activity;
                        VintageDetailsIntentBuilder detailsIntentBuilder = new VintageDetailsIntentBuilder(a);
                        detailsIntentBuilder.setVintageId(userVintage.vintage.getId());
                        detailsIntentBuilder.sharedView = imageView;
                        detailsIntentBuilder.fromScreen = source;
                        detailsIntentBuilder.start();
                    }
                }
                return;
            }
            case 5: {
                MyWinesAdapter adapter5 = (MyWinesAdapter) target;
                FeedItemViewHolder holder5 = (FeedItemViewHolder) item;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS,
                        "List", adapter5.title,
                        "Button", "Open review");
                // The holder's UserVintage is refreshed together with its local review, so the ids
                // checked below come from the database rather than from the bound copy.
                UserVintage userVintage5 = MyWinesAdapter.loadVintage(holder5);
                // Any refresh failure, including a null local review, is swallowed and the object
                // is used as it was loaded. With no review, the click does nothing.
                try {
                    userVintage5.refresh();
                    userVintage5.getLocal_review().refresh();
                } catch (Exception ignored) { }
                Review review5 = userVintage5.getLocal_review();
                if (review5 != null) {
                    Long reviewId = review5.getId();
                    Long activityId = review5.getActivityId();
                    // With neither a review id nor an activity id there is no comment feed to
                    // open, so the click is forwarded to the row's edit button.
                    if (reviewId == null && activityId == null) {
                        holder5.edit.performClick();
                    } else {
                        Intent intent = new Intent(adapter5.activity, CommentFeedActivity.class);
                        // Each extra is added only when its id is set. Example: review id 12 with
                        // no activity id sends only review_id=12.
                        if (reviewId != null) {
                            intent.putExtra("review_id", review5.getId());
                        }
                        if (activityId != null) {
                            intent.putExtra("activity_id", review5.getActivityId());
                        }
                        adapter5.activity.startActivity(intent);
                    }
                }
                return;
            }
            case 6: {
                SimilarWinesSection.SimilarWinesAdapter adapter6 = (SimilarWinesSection.SimilarWinesAdapter) target;
                Vintage vintage6 = (Vintage) item;
                // The clicked vintage is both the purchase target and the requested vintage, and
                // the source string tags where the picker was opened from.
                QuantityPickerLauncher qpl6 = new QuantityPickerLauncher(adapter6.outer.activity);
                qpl6.vintageId = vintage6.getId();
                qpl6.requestedVintageId = vintage6.getId();
                qpl6.sourceString = "Similar wines to buy";
                qpl6.launch();
                return;
            }
            case 7: {
                RecommendedVintagesAdapter adapter7 = (RecommendedVintagesAdapter) target;
                RecommendedVintagesAdapter.RecommendedVintagesViewHolder holder7 = (RecommendedVintagesAdapter.RecommendedVintagesViewHolder) item;
                // The row's itemView is passed so the adapter can work out which recommended
                // vintage to compare.
                adapter7.openComparison(holder7.itemView);
                return;
            }
            case 8: {
                ReviewTabsAdapter adapter8 = (ReviewTabsAdapter) this.target;
                ReviewTabsAdapter.ReviewTabsViewHolder holder8 = (ReviewTabsAdapter.ReviewTabsViewHolder) this.item;
                // Tab selection and its redraw are left to the adapter's selectHelpfulTab.
                adapter8.selectHelpfulTab(holder8);
                return;
            }
            case 9: {
                SummaryTabsAdapter adapter9 = (SummaryTabsAdapter) this.target;
                SummaryTabsAdapter.SummaryTabsViewHolder holder9 = (SummaryTabsAdapter.SummaryTabsViewHolder) this.item;
                // Clearing autoSelectTab keeps the user's manual tab choice from being overridden.
                adapter9.autoSelectTab = false;
                // The tab choice is tracked before the tab switch is applied.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Summary tab: Highlights");
                adapter9.selectHighlightsTab(holder9);
                return;
            }
            case 10: {
                TasteSummaryAdapter adapter10 = (TasteSummaryAdapter) this.target;
                List taste10 = (List) this.item;
                // The popup is anchored to the clicked view. Its menu is inflated, and the adapter
                // then reveals only the items that apply.
                PopupMenu popup = new PopupMenu(adapter10.context, view, 0);
                MenuBuilder menu = (MenuBuilder) popup.getMenu();
                popup.getMenuInflater().inflate(R.menu.taste_characteristics_actions, menu);
                // Only one of show_average and show_my_input is shown, offering a switch away from
                // whichever view state.basedOnInput currently shows. Edit and delete are always
                // shown.
                if (adapter10.state.basedOnInput) {
                    adapter10.showMenuItem(R.id.show_average, menu);
                } else {
                    adapter10.showMenuItem(R.id.show_my_input, menu);
                }
                adapter10.showMenuItem(R.id.edit, menu);
                adapter10.showMenuItem(R.id.delete, menu);
                // Menu selections are handled by CallbackDispatcher with code 6, which receives
                // the same adapter and taste list.
                popup.setOnMenuItemClickListener(new CallbackDispatcher(6, adapter10, taste10));
                popup.show();
                return;
            }
            case 11: {
                VintageComparisonAdapter adapter11 = (VintageComparisonAdapter) target;
                VintageComparisonAdapter.VintageComparisonViewHolder holder11 = (VintageComparisonAdapter.VintageComparisonViewHolder) item;
                Intent intent = new Intent(adapter11.activity, VintageComparisonActivity.class);
                // The host activity must implement VintageListProvider to supply the currently
                // selected vintage. The tab position is passed so the comparison screen opens on
                // the tab the user was viewing.
                intent.putExtra("ARG_CURRENT_VINTAGE_ID", ((VintageComparisonHelper.VintageListProvider) adapter11.activity).getSelectedVintageId());
                intent.putExtra("ARG_WINE_ID", adapter11.wineId);
                intent.putExtra("ARG_SELECTED_TAB", holder11.tabLayout.getSelectedTabPosition());
                adapter11.activity.startActivity(intent);
                return;
            }
            case 12: {
                VintageDetailsAdapter adapter12 = (VintageDetailsAdapter) this.target;
                MerchantBackend merchant12 = (MerchantBackend) item;
                // Opening the merchant page is delegated to the adapter with the clicked merchant.
                adapter12.openMerchantPage(merchant12);
                return;
            }
            case 13: {
                VintageDetailsAdapter adapter13 = (VintageDetailsAdapter) target;
                UserVintage uv13 = (UserVintage) item;
                // A failed refresh means the record is gone. The screen starts closing, and
                // the edit screen is not opened.
                try {
                    uv13.refresh();
                } catch (org.greenrobot.greendao.DaoException e) {
                    Log.e("r0", "DaoException: " + e);
                    adapter13.activity.supportFinishAfterTransition();
                    return;
                }
                // Editing opens only while online and only for a record that has a server id;
                // otherwise the click does nothing after the refresh.
                if (CompatUtils.isNetworkConnected() && uv13.getId() != null) {
                    // The From label is "Scan" only when the screen's FROM_SCREEN extra equals
                    // AnalyticsSource.SCAN; every other source, including none, is reported as
                    // "Wine list".
                    AnalyticsTracker.getInstance()
                            .track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_EDIT, "Vintage id", uv13.getVintage_id(),
                                    "From",
                                    AnalyticsSource.SCAN.equals(adapter13.activity.getIntent().getSerializableExtra("FROM_SCREEN")) ? "Scan" : "Wine list");
                    Intent intent = new Intent(adapter13.activity, EditWineActivity.class);
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", uv13.getLocal_id());
                    // The edit screen is identified by the local id, and request code 2005 lets
                    // the host's onActivityResult recognise this result.
                    adapter13.activity.startActivityForResult(intent, 2005);
                }
                return;
            }
            case 14: {
                // The roles are reversed here: target is the clicked row's holder and item is the
                // adapter.
                ShowAllShopsViewHolder holder14 = (ShowAllShopsViewHolder) target;
                TalleLiaActivity.TalleLiaAdapter adapter14 = (TalleLiaActivity.TalleLiaAdapter) item;

                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS);

                // Remove this "show all shops" row from whichever section holds it
                synchronized (adapter14) {
                    // The holder's position is flat across all sections, so each section's size is
                    // subtracted until the position falls inside one. Example: section sizes 3 and
                    // 5 with position 6 give 6 − 3 = 3, so index 3 of the second section is
                    // removed. A position of -1 never matches, and nothing is removed. The mapping
                    // holds only if the map iterates sections in display order.
                    int remainingPosition14 = holder14.getAdapterPosition();
                    for (Map.Entry<TalleLiaActivity.BuyingOptionType, List<TalleLiaActivity.BuyingOptionItem>> entry : adapter14.sections.entrySet()) {
                        int sectionSize = entry.getValue().size();
                        if (remainingPosition14 < sectionSize && remainingPosition14 != -1) {
                            entry.getValue().remove(remainingPosition14);
                            // notifyItemRemoved gets the flat adapter position, not the
                            // section-local index used for the removal.
                            adapter14.notifyItemRemoved(holder14.getAdapterPosition());
                            break;
                        } else {
                            remainingPosition14 -= sectionSize;
                        }
                    }
                }

                // Once the button row is gone, the merchant count and sorting row is added,
                // followed by the online shop rows.
                adapter14.addItem(new TalleLiaActivity.BuyingOptionItem(TalleLiaActivity.BuyingOptionType.MERCHANT_COUNT_AND_SORT_BY, R.layout.buying_option_merchant_count_and_sorting_option, null), true);
                adapter14.addOnlineItems(true);
                return;
            }
            case 15: {
                OrderSummaryBaseActivity orderSummaryActivity15 = (OrderSummaryBaseActivity) target;
                PaymentMethod2 selectedPayment15 = (PaymentMethod2) item;
                // The current cart is attached to the payment method, and its total, coupon
                // discount, billing URL and id are stored only when a cart exists. This happens
                // before the network check, so it runs even when the flow is then stopped by the
                // no-network dialog.
                selectedPayment15.cart = orderSummaryActivity15.getShoppingCart();
                if (selectedPayment15.cart != null) {
                    selectedPayment15.storeParams(selectedPayment15.cart.total_amount, selectedPayment15.cart.coupon_discount, PaymentMethod2.billingUrl(selectedPayment15.cart.id), selectedPayment15.cart.id);
                }
                if (!CompatUtils.isNetworkConnected()) {
                    orderSummaryActivity15.showErrorDialog(orderSummaryActivity15.getString(com.soltator.checkout.R.string.no_network));
                    return;
                }
                // The simple class name of the order summary screen is stored under
                // ARG_PAYMENT_FLOW_LAUNCHED_FROM. apply() updates the in-memory preferences at
                // once, so the value is readable as soon as onPaymentSelected starts the payment
                // step.
                CoreApplication.instance.getWineListPreferences()
                        .edit()
                        .putString("ARG_PAYMENT_FLOW_LAUNCHED_FROM", orderSummaryActivity15.getClass().getSimpleName())
                        .apply();
                orderSummaryActivity15.onPaymentSelected(selectedPayment15);
                return;
            }
            case 16: {
                DeliveryInstructionOptionAdapter adapter16 = (DeliveryInstructionOptionAdapter) this.target;
                DeliveryInstructionOptionAdapter.DeliveryInstructionOptionViewHolder holder16 = (DeliveryInstructionOptionAdapter.DeliveryInstructionOptionViewHolder) this.item;
                // The adapter position is turned into an index into options through the selection
                // listener, because adapter positions and option indices can differ.
                int index16 = adapter16.selectionListener.getLocalPosition(holder16.getBindingAdapterPosition());
                OptionBackend backend16 = adapter16.options.get(index16);
                // An option whose id is Integer.MAX_VALUE opens the delivery instructions dialog
                // with its name. Any other option is returned as the RESULT_OK extra
                // ARG_SELECTED_OPTION, and the screen finishes.
                if (backend16.id == Integer.MAX_VALUE)
                    AddressFormBuilder.showDeliveryInstructionsDialog(adapter16.activity, backend16.name);
                else {
                    Intent intent16 = new Intent();
                    intent16.putExtra("ARG_SELECTED_OPTION", backend16);
                    adapter16.activity.setResult(Activity.RESULT_OK, intent16);
                    adapter16.activity.finish();
                }
                return;
            }
            case 17: {
                ShippingOptionsAdapter adapter17 = (ShippingOptionsAdapter) this.target;
                ShippingOptionViewHolder holder17 = (ShippingOptionViewHolder) this.item;
                // The position is mapped to an option index in the same way. Selection is reported
                // only when the tapped carrier differs from the cart's current one, so re-tapping
                // the chosen carrier does nothing. The cart must be set, because its id is the
                // argument to equals.
                int index17 = adapter17.callbacks.getLocalPosition(holder17.getAdapterPosition());
                CarrierService c17 = adapter17.options.get(index17);
                if (!c17.carrierServiceSystemId.equals(adapter17.cart.carrier_service_system_id))
                    adapter17.pickupListener.onCarrierServiceSelected(c17);
                return;
            }
            case 18: {
                FilterMerchantFragment.MerchantAdapter adapter18 = (FilterMerchantFragment.MerchantAdapter) target;
                FilterMerchantFragment.MerchantViewHolder holder18 = (FilterMerchantFragment.MerchantViewHolder) item;
                // The merchant id is parsed from the facet id string at the row's position;
                // Long.parseLong throws NumberFormatException if that string is not numeric.
                long key18 = Long.parseLong(adapter18.facet.ids.get(holder18.getBindingAdapterPosition()));
                // Every current filter is copied from the search model into the launcher, so the
                // results keep the active filters and add this merchant. The merchant id is set
                // both as the merchant and as the facet merchant.
                GarvoDexSearch search18 = adapter18.outer.callbacks.getSearchModel();
                ArrayList<Long> wineStyleIds18 = search18.getWine_style_ids();
                ArrayList<Long> regionIds18 = search18.getRegion_ids();
                ArrayList<Long> bottleSizeIds18 = search18.getBottle_size_ids();
                ArrayList<WineType> wineTypes18 = search18.getWine_types();
                ArrayList<String> countries18 = search18.getCountry_codes();
                ArrayList<Long> grapeIds18 = search18.getGrape_ids();
                ArrayList<Long> foodPairingIds18 = search18.getFood_pairing_ids();
                Float rating18 = search18.getAverage_rating();
                ArrayList<Integer> years18 = search18.getWine_years();
                Boolean wsa18 = search18.getWsa();
                Integer wsaYear18 = search18.getWsa_year();
                Boolean natural18 = search18.getNatural();
                Float minPrice18 = search18.getPrice_range_minimum();
                Float maxPrice18 = search18.getPrice_range_maximum();
                ExploreResultsLauncher launcher18 = new ExploreResultsLauncher(adapter18.outer.getActivity());
                launcher18.styleIds = wineStyleIds18;
                launcher18.wineTypes = wineTypes18;
                launcher18.countries = countries18;
                launcher18.grapeIds = grapeIds18;
                launcher18.foodIds = foodPairingIds18;
                launcher18.regionIds = regionIds18;
                launcher18.bottleSizeIds = bottleSizeIds18;
                launcher18.merchantId = key18;
                launcher18.facetMerchantIds = key18;
                launcher18.minRating = rating18;
                launcher18.wineYears = years18;
                launcher18.wsa = wsa18;
                launcher18.wsaYear = wsaYear18;
                launcher18.naturalOnly = natural18;
                launcher18.priceMin = minPrice18;
                launcher18.priceMax = maxPrice18;
                launcher18.garvoDexSearch = search18;
                launcher18.currency = launcher18.garvoDexSearch.getCurrency();
                // FLAG_ACTIVITY_NEW_TASK is set on the launch.
                launcher18.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                launcher18.launch();
                // The analytics value is the cached merchant name, or the numeric id when the
                // merchant is not in the cache.
                Merchant merchant = adapter18.merchantCache.get(key18);
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_FILTER_VALUE,
                        "Filter", "Event type", "Select",
                        "Merchant", "Value", merchant != null ? merchant.getName() : key18);
                return;
            }
            case 19: {
                ZipCodeAddressFormatCallback callback19 = (ZipCodeAddressFormatCallback) this.target;
                Field validatedField19 = (Field) this.item;
                InputZipCodeBottomSheetDialogFragment dialogFragment19 = callback19.fragment;
                // An empty zip shows the required error. When the field has a non-empty mask, only
                // the length is compared: with a 5-character mask, "1234" shows the format error,
                // while any 5 characters pass.
                String zip = dialogFragment19.zipInputLayout.getEditText().getText().toString();
                boolean error = TextUtils.isEmpty(zip);
                if (error)
                    dialogFragment19.zipInputLayout.setError(dialogFragment19.getString(com.soltator.views.R.string.required));
                else if (!TextUtils.isEmpty(validatedField19.mask) && validatedField19.mask.length() != zip.length()) {
                    error = true;
                    dialogFragment19.zipInputLayout.setError(dialogFragment19.getString(com.soltator.views.R.string.error_required_format, validatedField19.mask));
                }
                if (error)
                    return;
                // When the dialog's country equals the stored pref_key_country, a progress view is
                // shown and the zip is submitted by a MultiActionTask on a new single-thread
                // executor, with results going to ZipSubmitCallback. Calling shutdown right after
                // execute still lets the queued task run, and the thread ends when it is done. A
                // null or different country submits directly instead.
                if (dialogFragment19.countryCode != null && dialogFragment19.countryCode.equals(CoreApplication.instance.getWineListPreferences().getString("pref_key_country", null))) {
                    dialogFragment19.progressBarContainer.setVisibility(View.VISIBLE);
                    FragmentActivity activity19 = dialogFragment19.getActivity();
                    String countryCode19 = dialogFragment19.countryCode;
                    ZipSubmitCallback zipCallback19 =
                            new ZipSubmitCallback(callback19, zip);
                    ExecutorService executor19 = Executors.newSingleThreadExecutor();
                    executor19.execute(new MultiActionTask("zip", zip, countryCode19, null, activity19, zipCallback19, 0));
                    executor19.shutdown();
                } else
                    InputZipCodeBottomSheetDialogFragment.submitZipCode(dialogFragment19, zip);
                return;
            }
            case 20: {
                BaseFragment fragment20 = (BaseFragment) this.target;
                Banner banner20 = (Banner) this.item;
                // The banner is marked as skipped before the host activity closes, so the skip is
                // recorded even though the screen goes away.
                TakeoverBannerUtils.skipBanner(banner20);
                fragment20.getActivity().supportFinishAfterTransition();
                return;
            }
            case 21: {
                VintageRatingBinder adapter21 = (VintageRatingBinder) target;
                VintageDetailsAdapter.VintageDetailsHost holder21 = (VintageDetailsAdapter.VintageDetailsHost) item;
                // The user's own local review (rated, not only a stored rating) is opened with its
                // rating through the host's rating editor. Otherwise a new review is started.
                if (adapter21.rated && !adapter21.unrated)
                    holder21.getPriceFormatter().setRating(adapter21.rating);
                else
                    holder21.getPriceFormatter().setRating(null);
                return;
            }
            case 22: {
                VintageComparisonHelper.VintageViewHolder holder22 = (VintageComparisonHelper.VintageViewHolder) target;
                Vintage vintage22 = (Vintage) item;
                Context context22 = holder22.itemView.getContext();
                // The view's context must be an AppCompatActivity. The user's local record for the
                // vintage is looked up so the details screen can show it, and may be null when the
                // user has none.
                VintageDetailsIntentBuilder vintageIntentBuilder22 = new VintageDetailsIntentBuilder((AppCompatActivity) context22);
                vintageIntentBuilder22.setVintageId(vintage22.getId());
                vintageIntentBuilder22.fromScreen = AnalyticsSource.VINTAGE_COMPARISON;
                vintageIntentBuilder22.setUserVintage(UserVintageHelper.findByVintageId(vintage22.getId()));
                vintageIntentBuilder22.start();
                return;
            }
            case 23: {
                CommentFeedAdapter adapter23 = (CommentFeedAdapter) target;
                CommentBasic baseComment23 = (CommentBasic) item;
                // Opens the profile of the comment's author; the comment must carry a user.
                ActivityFeedAdapter.openUserProfile(adapter23.activity, baseComment23.user.getId());
                return;
            }
            case 24: {
                UserRatedAdapter adapter24 = (UserRatedAdapter) this.target;
                UserRatedAdapter.UserRatedViewHolder holder24 = (UserRatedAdapter.UserRatedViewHolder) this.item;
                try {
                    // The adapter position is converted to an item position before lookup. Any
                    // exception during lookup or opening is swallowed, and the click is ignored.
                    ActivityItemBase item24 = adapter24.getItem(adapter24.toItemPosition(holder24.getAdapterPosition()));
                    // The comment feed opens only when the adapter has no actions set; with
                    // actions set, this click does nothing.
                    if (adapter24.actions == null) {
                        ActivityFeedAdapter.openCommentFeed(holder24.itemView.getContext(), item24.id);
                        return;
                    }
                } catch (Exception ignored) { }
                return;
            }
            case 25: {
                UserRatedGroupAdapter adapter25 = (UserRatedGroupAdapter) target;
                ActivityItem item25 = (ActivityItem) item;
                // Opens the comment feed for the clicked group item's activity id.
                ActivityFeedAdapter.openCommentFeed(adapter25.activity, item25.id);
                return;
            }
            case 26: {
                NegativeSignalActivity.OptionsSection adapter26 = (NegativeSignalActivity.OptionsSection) target;
                NegativeSignalActivity.OptionsSection.OptionItem holder26 = (NegativeSignalActivity.OptionsSection.OptionItem) item;
                // A price signal needs a price range first. The option is kept as the activity's
                // pendingSignal, and the range selector starts with request code 9002. Every other
                // signal type is sent at once and the activity finishes.
                switch (holder26.signal.type_name) {
                    case UWP_WINE_PRICE:
                        NegativeSignalActivity tmp26 = (NegativeSignalActivity) adapter26.activity;
                        tmp26.pendingSignal = holder26;
                        Activity context26 = adapter26.activity;
                        Intent priceRangeSelectorIntent26 = new Intent(adapter26.activity, SignalPriceRangeSelectorActivity.class);
                        context26.startActivityForResult(priceRangeSelectorIntent26, 9002);
                        break;
                    default:
                        NegativeSignalActivity a26 = (NegativeSignalActivity) adapter26.activity;
                        SignalInput input26 = holder26.signal;
                        a26.sendSignalAndFinish(input26);
                        break;
                }
                return;
            }
            case 27: {
                PurchaseBottleAdapter adapter27 = (PurchaseBottleAdapter) this.target;
                BottleThumbnailAdapter.BottleViewHolder vh27 = (BottleThumbnailAdapter.BottleViewHolder) this.item;
                // The adapter position indexes purchaseItems directly, so rows are assumed to map
                // one-to-one to purchase items.
                int pos27 = vh27.getAdapterPosition();
                PurchaseItem purchaseItem27 = adapter27.purchaseItems.get(pos27);
                // Details open only when the context is an Activity and the purchase has a
                // vintage. Otherwise the click does nothing.
                if (adapter27.context instanceof Activity) {
                    if (purchaseItem27.vintage != null) {
                        FragmentActivity activity27 = (FragmentActivity) adapter27.context;
                        VintageDetailsIntentBuilder vintageDetailsIntentBuilder27 = new VintageDetailsIntentBuilder(activity27);
                        vintageDetailsIntentBuilder27.setVintageId(purchaseItem27.vintage.getId());
                        vintageDetailsIntentBuilder27.sharedView = vh27.thumbnailView;
                        vintageDetailsIntentBuilder27.fromScreen = AnalyticsSource.ORDER_HISTORY;
                        vintageDetailsIntentBuilder27.start();
                    }
                }
                return;
            }
            case 28: {
                WinePreferenceAdapter adapter28 = (WinePreferenceAdapter) target;
                WinePreferenceAdapter.WinePreferenceViewHolder holder28 = (WinePreferenceAdapter.WinePreferenceViewHolder) item;
                // Row 1 selects REGION, row 2 selects GRAPE, and row 0 or any other position keeps
                // STYLE. The search screen always opens for the INTERESTED preference group.
                int position28 = holder28.getAdapterPosition();
                ObjectTypeId objectTypeId28 = ObjectTypeId.STYLE;
                if (position28 == 1)
                    objectTypeId28 = ObjectTypeId.REGION;
                else if (position28 == 2)
                    objectTypeId28 = ObjectTypeId.GRAPE;

                Intent intent = new Intent(adapter28.activity, UserPreferenceStyleSearchActivity.class);
                intent.putExtra("object_type", objectTypeId28);
                intent.putExtra("wine_preference_group", WinePreferenceGroup.INTERESTED);
                adapter28.activity.startActivity(intent);
                // The signup action is tracked after the search screen is started, with the club
                // user id and header text from the adapter.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", adapter28.userId, "Type", "Signup", "Page", adapter28.headerText, "Action", "Set preferences");
                return;
            }
            default: {
                // Reached for action 3 and for any value outside 0 to 28. The binder's context
                // maps the adapter position to an index into reasons.
                ReasonListBinder binder = (ReasonListBinder) target;
                ReasonListBinder.ReasonViewHolder holder = (ReasonListBinder.ReasonViewHolder) item;
                int index = binder.context.getLocalPosition(holder.getAdapterPosition());
                WineClubReason selectedReason = binder.reasons.get(index);
                // The binder's reasonClickListener must be the reason activity. The reason type
                // and chosen reason are returned as RESULT_OK, and the activity closes with its
                // transition.
                ReasonActivityWithBottomSheetBehaviour reasonActivity = (ReasonActivityWithBottomSheetBehaviour) binder.reasonClickListener;
                Intent intent_ = new Intent();
                intent_.putExtra("WINE_CLUB_REASON_TYPE", reasonActivity.reasonType);
                intent_.putExtra("WINE_CLUB_SELECTED_REASON", selectedReason);
                reasonActivity.setResult(Activity.RESULT_OK, intent_);
                reasonActivity.supportFinishAfterTransition();
                return;
            }
        }
    }
}
