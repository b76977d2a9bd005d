/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs a target
 * object with an integer id, and onClick switches on the id, casts the target to the type that
 * branch expects and runs that branch's action. Branches start activities, forward the click to a
 * fragment or listener, or close the host screen. Case 1 and case 9 also build analytics
 * properties, and case 9 reads and updates the local user-vintage store before returning a result
 * to its host activity. Callers such as MixedCaseBandAdapter pick the id when they attach the
 * listener, so the id and the target type must be kept in step.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import adventure.binders.HeaderBinder;
import app.analytics.AnalyticsTracker;
import app.wine.attributes.PreferenceLevel;
import app.wine.attributes.WineColor;
import app.core.DatabaseHelper;
import app.garvodex.ui.BrowseWinesHeaderAdapter;
import listeners.SalesforceHelper;
import market.adapters.RegionHeaderAdapter;
import app.reviews.translate.WineActionsSheet;
import app.util2.WishlistToggler;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.marketsection.activities.OrderHistoryActivity;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireCompleteFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.fragments.FlurpFragment;

import java.io.Serializable;

// Shared click listener; the id selects which target and action are used.
public final class ClickHandler implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick; values 0 to 9 have their own branches and every other
     * value runs the default branch.
     */
    public final int id;

    /**
     * Cast in onClick to the type the id's branch expects, for example MixedCaseBandAdapter for 0
     * or WineActionsSheet for 9; a mismatched pair fails with ClassCastException only when the
     * view is clicked, not at construction.
     */
    public final Object target;

    public ClickHandler(Object target, int id) {
        this.id = id;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {
        // Shared by the branches: localId and serializableVar start as null, so case 1 logs a null
        // next-box status and case 9 sends no result extra unless a branch assigns them.
        Long localId = null;
        Serializable serializableVar = null;
        WishlistToggler wishlistToggler;
        Intent intent;
        Context context;
        Fragment fragment;
        switch (this.id) {
            // Used by the primary button of MixedCaseBandAdapter; opens order history from that
            // adapter's activity.
            case 0:
                MixedCaseBandAdapter adapter = (MixedCaseBandAdapter) this.target;
                adapter.activity.startActivity(new Intent(adapter.activity, OrderHistoryActivity.class));
                return;
            case 1:
                // The band's listener is cast to the management activity, so this branch works
                // only when the band was built with that activity as its listener.
                WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2 = (WineClubSubscriptionManagementActivity2) ((YourBoxBand) this.target).listener;
                // Clears any earlier choice before a fresh reason picker opens, so skip feedback
                // starts empty.
                wineClubSubscriptionManagementActivity2.selectedReason = null;
                wineClubSubscriptionManagementActivity2.selectedSubReason = null;
                wineClubSubscriptionManagementActivity2.optionalFeedback = null;
                ReasonActivityWithBottomSheetBehaviour.ReasonType reasonType = ReasonActivityWithBottomSheetBehaviour.ReasonType.SKIP;
                wineClubSubscriptionManagementActivity2.reasonType = reasonType;
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                // The ten slots hold five name/value pairs for track; each status value falls back
                // to null when its box or status is absent.
                Serializable[] variable = new Serializable[10];
                variable[0] = "Club ID";
                variable[1] = wineClubSubscriptionManagementActivity2.wineClub.id;
                variable[2] = "Subscription status";
                variable[3] = wineClubSubscriptionManagementActivity2.subscriptionInfo.status != null ? wineClubSubscriptionManagementActivity2.subscriptionInfo.status.getTrackingName() : null;
                variable[4] = "Previous box status";
                variable[5] = wineClubSubscriptionManagementActivity2.subscriptionInfo.boxPrevious != null && wineClubSubscriptionManagementActivity2.subscriptionInfo.boxPrevious.status != null ? wineClubSubscriptionManagementActivity2.subscriptionInfo.boxPrevious.status.getTrackingName() : null;
                variable[6] = "Next box status";
                // Example: with boxNext null, serializableVar stays null and slot 7 is logged as
                // null.
                if (wineClubSubscriptionManagementActivity2.subscriptionInfo.boxNext != null && wineClubSubscriptionManagementActivity2.subscriptionInfo.boxNext.status != null) {
                    serializableVar = wineClubSubscriptionManagementActivity2.subscriptionInfo.boxNext.status.getTrackingName();
                }
                variable[7] = serializableVar;
                variable[8] = "Type";
                variable[9] = "Skipping reasons";
                tracker.track(AnalyticsTracker.AnalyticsEvent.WINE_CLUB_MANAGEMENT_SHOW, variable);
                Intent intentVar = new Intent(wineClubSubscriptionManagementActivity2, ReasonActivityWithBottomSheetBehaviour.class);
                intentVar.putExtra("WINE_CLUB_REASON_TYPE", reasonType);
                // Request code 9006 lets the activity tell the reason picker's result apart when
                // it returns.
                wineClubSubscriptionManagementActivity2.startActivityForResult(intentVar, 9006);
                return;
            case 2:
                RegionHeaderAdapter regionHeaderAdapter = (RegionHeaderAdapter) this.target;
                regionHeaderAdapter.getClass();
                context = regionHeaderAdapter.context;
                intent = new Intent(context, RegionPageDetailActivity.class);
                // Passes the region id under object_id; the intent is started from the adapter's
                // own context, not from the clicked view.
                intent.putExtra("object_id", regionHeaderAdapter.region.getId());
                regionHeaderAdapter.context.startActivity(intent);
                return;
            case 3:
                TasteProfileQuestionnaireAlternativeStyleFragment alternativeStyleFragment = (TasteProfileQuestionnaireAlternativeStyleFragment) this.target;
                int i = TasteProfileQuestionnaireAlternativeStyleFragment.defaultStyle;
                // Forwards the clicked view together with PreferenceLevel.OFTEN, so this instance
                // serves the often option only.
                alternativeStyleFragment.setChoiceListeners(view, PreferenceLevel.OFTEN);
                return;
            case 4:
                fragment = (TasteProfileQuestionnaireCompleteFragment) this.target;
                int i2 = TasteProfileQuestionnaireCompleteFragment.DEFAULT_FLAG;
                fragment.getClass();
                // Logs the success-page action as two name/value pairs before the preference
                // screen opens.
                Serializable[] properties = {"Action", "Taste profile", "Type", "Success page"};
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ONBOARDING_ACTION, properties);
                fragment.startActivity(new Intent(fragment.getActivity(), UserPreferenceActivity.class));
                return;
            case 5:
                TasteProfileQuestionnairePreferredStyleFragment preferredStyleFragment = (TasteProfileQuestionnairePreferredStyleFragment) this.target;
                int i3 = TasteProfileQuestionnairePreferredStyleFragment.DEFAULT_FLAG;
                preferredStyleFragment.getClass();
                // Like case 3, this instance serves one option: the clicked view is forwarded with
                // WineColor.ROSE.
                preferredStyleFragment.setupSelectionListeners(view, WineColor.ROSE);
                return;
            case 6:
                // The target here is a View whose context must be an Activity, or the cast fails.
                SalesforceHelper.showForm((Activity) ((View)this.target).getContext(), null);
                return;
            case 7:
                fragment = (FlurpFragment) this.target;
                int defaultflurp = FlurpFragment.DEFAULT_VALUE;
                FragmentActivity activity = fragment.getActivity();
                // Finishes only when the fragment is hosted by that activity; with any other host,
                // or a null getActivity, the click does nothing.
                if (activity instanceof FlurpActivity) {
                    ((FlurpActivity)activity).setResult(Activity.RESULT_OK);
                    ((FlurpActivity)activity).supportFinishAfterTransition();
                }
                return;
            // Reports the footer challenge-info item to the binder's chapter listener.
            case 8:
                ((HeaderBinder)this.target).chapterListener.onItemTypeSelected(Adventure.ItemType.FOOTER_CHALLENGE_INFO);
                return;
            case 9:
                WineActionsSheet wineActionsSheet = (WineActionsSheet) this.target;
                UserVintage userVintage = wineActionsSheet.userVintage;
                // When the sheet knows only the vintage, a stored wishlisted row for the current
                // user and this vintage is searched for before toggling.
                if (userVintage == null && wineActionsSheet.vintage != null) {
                    // Look up an existing wishlisted entry for this vintage before creating one
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition userVintageCheckProperty = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                    org.greenrobot.greendao.query.WhereCondition vintageCheckProperty = androidx.appcompat.app.QueryConditions.vintageIdEquals(wineActionsSheet.vintage, UserVintageDao.Properties.Vintage_id);
                    org.greenrobot.greendao.query.WhereCondition wishListCheckProperty = UserVintageDao.Properties.Wishlisted_at.isNotNull();
                    queryBuilder.where(userVintageCheckProperty, new org.greenrobot.greendao.query.WhereCondition[]{vintageCheckProperty, wishListCheckProperty});
                    // The count check keeps unique from running on an empty result; the second
                    // query repeats the same three conditions with limit 1, so unique sees at most
                    // one row.
                    if (queryBuilder.count() > 0L) {
                        org.greenrobot.greendao.query.QueryBuilder uniqueQueryBuilder = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        org.greenrobot.greendao.query.WhereCondition uniqueUserCheckProperty = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
                        org.greenrobot.greendao.query.WhereCondition[] uniqueCheckProperties = {androidx.appcompat.app.QueryConditions.vintageIdEquals(wineActionsSheet.vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()};
                        uniqueQueryBuilder.where(uniqueUserCheckProperty, uniqueCheckProperties);
                        uniqueQueryBuilder.limit(1);
                        userVintage = (UserVintage) uniqueQueryBuilder.unique();
                    }
                }
                // A found or given row is toggled directly and its sync result is not kept, so no
                // id extra is returned in that case.
                if (userVintage != null) {
                    (new WishlistToggler(userVintage)).syncWishlist();
                } else if (wineActionsSheet.vintage != null) {
                    // localId stays null when the sheet has no label scan.
                    if (wineActionsSheet.labelScan != null) {
                        localId = wineActionsSheet.labelScan.getLocal_id();
                        serializableVar = localId;
                    }
                    wishlistToggler = (new WishlistToggler(wineActionsSheet.vintage, localId, true));
                    // The value returned by syncWishlist replaces the local id stored just before
                    // and is what goes back as LOCAL_USER_VINTAGE_ID.
                    serializableVar = wishlistToggler.syncWishlist();
                }
                // Tracked on every click, including when neither a row nor a vintage was available
                // and nothing was toggled.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_ADD_TO_WISHLIST);
                Intent intent2 = new Intent();
                if (serializableVar != null) {
                    intent2.putExtra("LOCAL_USER_VINTAGE_ID", serializableVar);
                }
                // A detached sheet has no activity, so the result is skipped but the sheet is
                // still dismissed.
                if (wineActionsSheet.getActivity() != null) {
                    wineActionsSheet.getActivity().setResult(Activity.RESULT_OK, intent2);
                }

                wineActionsSheet.dismiss();
                return;
            default:
                // Any id outside 0 to 9 lands here.
                BrowseWinesHeaderAdapter headerAdapter = (BrowseWinesHeaderAdapter) this.target;
                headerAdapter.getClass();
                intent = new Intent();
                // The search screen is named by a class string within the app's own package rather
                // than by a class reference.
                intent.setClassName(headerAdapter.activity.getPackageName(), "com.soltator.activities.SearchWineActivity");
                intent.putExtra("from", "GarvoDexFragment");
                // The clicked view is the shared element under the name search_transition, which
                // links it to the opened screen during the transition.
                androidx.core.app.ActivityOptionsCompat transitionOptions = androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(headerAdapter.activity, view, "search_transition");
                headerAdapter.activity.startActivity(intent, transitionOptions.toBundle());
                return;
        }
    }
}
