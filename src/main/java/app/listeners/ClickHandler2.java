/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the int type picks a
 * branch in onClick, and receiver and argument are cast to whatever that branch expects. Branches
 * start activities (some for a result), post analytics events, read and write greenDAO tables,
 * update RecyclerView adapters, or finish the host screen. A type from 0 to 28 picks its own
 * branch, and any other value falls through to the default branch, which treats receiver as a
 * WineActionsSheet. The object is immutable once built, so a handler's meaning is fixed when the
 * listener is attached to a view.
 */
package app.listeners;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.FindFriendsActivity;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.activities.MainActivity;
import com.soltator.activities.MyLogRelatedWines;
import com.soltator.activities.MyWinesActivity;
import com.soltator.activities.RegisterActivity;
import com.soltator.activities.SmartOrderChangeValuesActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.activities.VintageDetailsActivity;
import vintage.VintageDetailType;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.SmartOrder;
import com.soltator.databasemanager.vivinomodels.SmartOrderDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.ProfileOnboardingPagerFragment;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.activities.TasteProfileSearchUserWinePreferenceActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubMainActivity;
import com.soltator.models.ExploreShowDetail;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.IcePacksBackend;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.ShippingOptionsBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.wine_adventure.models.NextChallengeHintBand;
import com.soltator.workers.DeleteWinePreferenceWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.adapters.CartOverviewAdapter;
import app.adapters.ExploreResultsAdapter;
import app.adapters.PreferenceItemAdapter;
import app.util2.ImageUtils;
import app.analytics.AnalyticsTracker;
import app.comparators.PriceComparator;
import app.camera.PageType;
import app.cards.HomeCardType;
import app.addresses.PaymentMethodAdapter;
import app.profile.DecimalReviewListener;
import app.profile.ProfileHeaderAdapter;
import app.search3.FilterBuilder;
import app.util.CompatUtils;
import app.navigation.ActivityNavigator;
import app.databinding.CoordinatorBinding;
import app.databinding.DatePickerBinding;
import app.checkout2.IcePackActions;
import app.checkout2.IcePackBinder;
import app.util2.AnalyticsSource;
import app.util2.CartManager;
import app.util2.CartUtils;
import app.util2.MentionHelper;
import app.util2.MessageDialogs;
import app.util2.OnboardingFlow;
import app.util2.SmartOrderTracker;
import app.util2.VintageDetailsIntentBuilder;
import app.util2.VintageHighlights;
import app.util2.WishlistToggler;
import app.addresses.model.PaymentMethod2;
import app.feed.CommentFeedAdapter;
import app.ui.UserVintageListAdapter;
import app.ui.FeedItemViewHolder;
import app.ui.FlavorAdapter;
import app.ui.MyWinesAdapter;
import app.ui.UserProfileAdapter;
import app.ui.WineReviewListAdapter;
import app.events.AdventureChapterEvent;
import app.social.UserUtils;
import androidx.work.ExistingWorkPolicy;
import adventure.binders.ExploreShowDetailBinder;
import adventure.binders.ListBinderAdapter;
import adventure.binders.NextChallengeHintBinder;
import app.reviews.LogEntryAdapter;
import app.reviews.RecommendedVintagesAdapter;
import app.reviews.ReviewAdapter;
import app.reviews.ReviewTabsAdapter;
import app.reviews.SummaryTabsAdapter;
import app.reviews.VintageDetailsAdapter;
import app.core.DatabaseHelper;
import app.callbacks3.CallbackDispatcher;
import app.reviews.translate.WineActionsSheet;
import app.reviews.translate.ReviewViewHolder;

import soltator.web.app.R;

/**
 * Click listener shared by many screens; {@code type} selects which handler runs
 * and how {@code receiver} and {@code argument} are interpreted.
 */
public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; each value from 0 to 28 has its own case and every other
     * value takes the default branch.
     */
    public final int type;
    /**
     * Object the handler acts on, such as an adapter, activity, fragment or view holder; its
     * runtime class must match what the branch for type casts it to, or onClick throws
     * ClassCastException.
     */
    public final Object receiver;
    /**
     * Extra data for the branch, such as a view holder, model row or menu item; like receiver, its
     * class is fixed by type and is only checked when the cast runs.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a wrong receiver or argument class only
     * shows up when the view is clicked.
     */
    public ClickHandler2(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    /**
     * Dispatches on type; each case casts receiver and argument first, so the pair must always be
     * built together for the same type.
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Hides the badge view inside the fragment's action view before handing the menu
                // item to onOptionsItemSelected, so the badge is gone however that call turns out.
                MenuHostFragment fragment = (MenuHostFragment) this.receiver;
                MenuItem item = (MenuItem) this.argument;
                fragment.actionView.findViewById(R.id.badge).setVisibility(View.GONE);
                fragment.onOptionsItemSelected(item);
                break;
            }
            case 1: {
                SmartOrderChangeValuesActivity activity = (SmartOrderChangeValuesActivity) this.receiver;
                DatePickerBinding binding = (DatePickerBinding) this.argument;
                int defaultCode = SmartOrderChangeValuesActivity.DEFAULT_CODE;
                activity.getClass();
                // An empty note field and one that Float.parseFloat rejects show the same
                // snackbar, and in both cases no database row is touched.
                if (TextUtils.isEmpty(binding.noteInput.getText().toString())) {
                    MessageDialogs.showSnackbarMessage(activity, "weight field needs to be valid");
                } else {
                    float weight;
                    try {
                        weight = Float.parseFloat(binding.noteInput.getText().toString());
                    } catch (Exception e) {
                        MessageDialogs.showSnackbarMessage(activity, "weight field needs to be valid");
                        return;
                    }

                    // Starts from the current time and overwrites year, month, day of month, hour
                    // of day and minute (Calendar fields 1, 2, 5, 11 and 12), so seconds and
                    // milliseconds keep the current clock's values.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(1, binding.datePicker.getYear());
                    calendar.set(2, binding.datePicker.getMonth());
                    calendar.set(5, binding.datePicker.getDayOfMonth());
                    calendar.set(11, binding.timePicker.getHour());
                    calendar.set(12, binding.timePicker.getMinute());
                    // The spinner position indexes orderTypes directly, so the two lists must stay
                    // in the same order for the chosen row to map to the right HomeCardType.
                    HomeCardType orderType = (HomeCardType) activity.orderTypes.get(binding.spinner.getSelectedItemPosition());
                    org.greenrobot.greendao.query.QueryBuilder query = DatabaseHelper.getDaoSession().getSmartOrderDao().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition typeCondition = SmartOrderDao.Properties.Type.eq(orderType);
                    query.where(typeCondition, new org.greenrobot.greendao.query.WhereCondition[0]);
                    // unique() expects at most one SmartOrder row per type; when there is none,
                    // nothing is created and only a not-found snackbar is shown.
                    SmartOrder order = (SmartOrder) query.unique();
                    if (order != null) {
                        // Weight and interaction date are written together and saved with
                        // update(), which only changes an existing row.
                        order.setWeight(weight);
                        order.setInteractionDate(calendar.getTime());
                        order.update();
                        MessageDialogs.showSnackbarMessage(activity, "updated!");
                    } else {
                        MessageDialogs.showSnackbarMessage(activity, "not found in DB!");
                    }
                }
                break;
            }
            case 2: {
                FlavorAdapter adapter = (FlavorAdapter) this.receiver;
                FlavorAdapter.FlavorViewHolder holder = (FlavorAdapter.FlavorViewHolder) this.argument;
                adapter.getClass();
                // View type 1 is a group header that toggles its children; any other view type is
                // a keyword row whose word is inserted into the review note.
                if (holder.getItemViewType() == 1) {
                    int position = holder.getBindingAdapterPosition();
                    FlavorGroup group = adapter.getGroupAt(position);
                    boolean expanded = adapter.expandedGroups.contains(group);
                    if (expanded) {
                        adapter.expandedGroups.remove(group);
                        // The children sit just after the header, so for a header at position 3
                        // with 4 keywords, positions 4 to 7 are removed or inserted; the set is
                        // updated first so the adapter's count already matches when the notify
                        // call runs.
                        adapter.notifyItemRangeRemoved(position + 1, adapter.groups.get(group).size());
                    } else {
                        adapter.expandedGroups.add(group);
                        adapter.notifyItemRangeInserted(position + 1, adapter.groups.get(group).size());
                    }

                    // Expanding turns the chevron from 0 to 180 degrees and collapsing turns it
                    // back, pivoting on the view's own centre (type 1 is relative to self, 0.5 is
                    // the middle); fillAfter keeps the final angle after the 250 ms animation
                    // ends.
                    Animation animation = new RotateAnimation(!expanded ? 0.0F : 180.0F, !expanded ? 180.0F : 0.0F, 1, 0.5F, 1, 0.5F);
                    animation.setDuration(250L);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setFillAfter(true);
                    holder.binding.chevron.startAnimation(animation);
                } else {
                    FlavorAdapter.FlavorListener listener = adapter.listener;
                    String keyword = adapter.getKeywordAt(holder.getBindingAdapterPosition()).flavorKeyword.name;
                    // The adapter's listener is cast to DecimalReviewListener to reach the review
                    // fragment whose app bar binding holds the note EditText.
                    DecimalReviewFragment fragment = ((DecimalReviewListener) listener).fragment;
                    fragment.getClass();
                    MentionHelper mentionHelper = MentionHelper.getInstance();
                    EditText noteField = (EditText) ((CoordinatorBinding) fragment.binding.appBar).extra;
                    Integer maxLength = 512;
                    mentionHelper.getClass();
                    // Inserts the flavour keyword as a mention in the note, with the text capped
                    // at 512 characters.
                    MentionHelper.insertMention(noteField, maxLength, keyword, true);
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Flavour selected");
                }
                break;
            }
            case 3: {
                UserVintageListAdapter adapter = (UserVintageListAdapter) this.receiver;
                RecyclerView.ViewHolder holder = (FeedItemViewHolder) this.argument;
                // The list button press is logged only when the list belongs to another user and
                // has a name.
                if (!UserUtils.isCurrentUser(adapter.userId) && adapter.getListName() != null) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", adapter.getListName(), "Button", "User wishlist");
                }

                // The row's tag carries the backend item; rows without a vintage are ignored, and
                // nothing else happens in that case.
                UserVintageBackend backend = (UserVintageUnifiedBackend) holder.itemView.getTag();
                if (backend.vintage != null) {
                    // Looks for the current user's local UserVintage for this vintage id, taking
                    // at most one row.
                    org.greenrobot.greendao.query.QueryBuilder query = DatabaseHelper.getUserVintageDao2().queryBuilder();
                    query.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), new org.greenrobot.greendao.query.WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(backend.vintage.getId())});
                    query.limit(1);
                    List results = query.list();
                    UserVintage userVintage = results != null && !results.isEmpty() ? (UserVintage) results.get(0) : null;
                    if (userVintage == null) {
                        // When none exists, a local UserVintage is created for the current user
                        // and linked to a label scan before it is inserted, so the local label id
                        // is set before the row is first written.
                        userVintage = new UserVintage();
                        userVintage.setUser_id(CoreApplication.getUserId());
                        userVintage.setVintage_id(backend.vintage.getId());
                        userVintage.setCreated_at(new Date());
                        WineImageBackend image = backend.image;
                        LabelScan labelScan;
                        // With a backend image, a LabelScan is built from it and the backend label
                        // id and stored with insertOrReplace, so clicking again reuses the same
                        // id; without one, the label scan is made from the vintage's own image by
                        // a helper.
                        if (image != null) {
                            ImageUtils.prepareImage(image);
                            labelScan = new LabelScan();
                            labelScan.setImage_id(backend.image.getLocation());
                            labelScan.setId(backend.label_id);
                            labelScan.setUser_id(adapter.userId);
                            DatabaseHelper.getLabelScanDao2().insertOrReplace(labelScan);
                        } else {
                            ImageUtils.prepareImage(backend.vintage.image);
                            labelScan = com.google.android.play.core.appupdate.ScanAndWineryStore.newLabelScanForCurrentUser(backend.vintage);
                        }

                        userVintage.setLocal_label_id(labelScan.getLocal_id());
                        DatabaseHelper.getUserVintageDao2().insert(userVintage);
                    }

                    // Runs for both a found and a newly created row, then redraws the whole list
                    // so wishlist state shows on every item.
                    new WishlistToggler(userVintage).syncWishlist();
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 4: {
                UserVintageListAdapter adapter = (WineReviewListAdapter) this.receiver;
                UserVintageUnifiedBackend backend = (UserVintageUnifiedBackend) this.argument;
                if (!UserUtils.isCurrentUser(adapter.userId) && adapter.getListName() != null) {
                    AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", adapter.getListName(), "Button", "Open review");
                }

                // Opens the comment feed for the review's activity; review_id is added only when
                // the review exists and has a server id.
                Intent intent = new Intent(adapter.activity, CommentFeedActivity.class);
                Review review = backend.review;
                if (review != null && review.getId() != null) {
                    intent.putExtra("review_id", backend.review.getId());
                }

                intent.putExtra("activity_id", backend.activityId);
                Fragment fragment = adapter.containerFragment;
                // Inside a fragment the feed starts with request code 1007 so the fragment gets
                // the result; otherwise the activity starts it without asking for a result.
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 1007);
                } else {
                    adapter.activity.startActivity(intent);
                }
                break;
            }
            case 5: {
                MyWinesAdapter adapter = (MyWinesAdapter) this.receiver;
                FeedItemViewHolder holder = (FeedItemViewHolder) this.argument;
                int defaultCode = MyWinesAdapter.noPosition;
                adapter.getClass();
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", adapter.title, "Button", "Edit review");
                // Loads the local UserVintage behind the row; with no local review the edit button
                // is hidden rather than opening an empty editor.
                UserVintage userVintage = MyWinesAdapter.loadVintage(holder);
                Review localReview = userVintage.getLocal_review();
                if (localReview != null) {
                    // Opens the decimal review screen with the saved rating, passes null for the
                    // two optional arguments and false for the final flag.
                    ActivityNavigator.openDecimalReview(adapter.activity, userVintage, userVintage.getLocal_vintage(), localReview.getRating(), null, null, false);
                } else {
                    holder.edit.setVisibility(View.GONE);
                }
                break;
            }
            case 6: {
                UserProfileAdapter adapter = (UserProfileAdapter) this.receiver;
                UserProfileAdapter.ProfileViewHolder holder = (UserProfileAdapter.ProfileViewHolder) this.argument;
                adapter.getClass();
                Intent intent = new Intent(adapter.activity, UserPreferenceActivity.class);
                // The profile image runs a shared-element transition named shared_profile_image
                // into the preferences screen; the target screen must use the same transition name
                // for the animation to match.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(adapter.activity, holder.profileImage, "shared_profile_image");
                adapter.activity.startActivity(intent, options.toBundle());
                break;
            }
            case 7: {
                ReviewAdapter adapter = (ReviewAdapter) this.receiver;
                Review review = (Review) this.argument;
                adapter.getClass();
                // With no network the click does nothing; otherwise the comment feed opens with
                // request code 2004.
                if (CompatUtils.isNetworkConnected()) {
                    Intent intent = new Intent(view.getContext(), CommentFeedActivity.class);
                    intent.putExtra("activity_id", review.getActivityId());
                    adapter.activity.startActivityForResult(intent, 2004);
                }
                break;
            }
            case 8: {
                RecommendedVintagesAdapter.VintageItemsAdapter adapter = (RecommendedVintagesAdapter.VintageItemsAdapter) this.receiver;
                RecyclerView.ViewHolder holder = (RecommendedVintagesAdapter.VintageItemsAdapter.VintageItemViewHolder) this.argument;
                // Passes the whole item view to the outer adapter, which decides what to compare
                // from it.
                adapter.outer.openComparison(holder.itemView);
                break;
            }
            case 9: {
                ReviewTabsAdapter adapter = (ReviewTabsAdapter) this.receiver;
                ReviewTabsAdapter.ReviewTabsViewHolder holder = (ReviewTabsAdapter.ReviewTabsViewHolder) this.argument;
                int initialTab = ReviewTabsAdapter.INITIAL_TAB;
                // Switches to the Recent tab before logging the tab change.
                adapter.selectRecentTab(holder);
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_TAB_CHANGE, "Tab", "Recent");
                break;
            }
            case 10: {
                LogEntryAdapter adapter = (LogEntryAdapter) this.receiver;
                Vintage vintage = (Vintage) this.argument;
                int defaultType = LogEntryAdapter.DEFAULT_TYPE;
                adapter.getClass();
                // Finds the current user's UserVintages of the same wine but a different vintage
                // than the clicked one, joined to Vintage to filter by wine id.
                org.greenrobot.greendao.query.QueryBuilder query = DatabaseHelper.getUserVintageDao2().queryBuilder();
                org.greenrobot.greendao.Property vintageIdProperty = UserVintageDao.Properties.Vintage_id;
                query.where(android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id), new org.greenrobot.greendao.query.WhereCondition[]{vintageIdProperty.notEq(vintage.getId())});
                query.join(vintageIdProperty, Vintage.class).where(VintageDao.Properties.Wine_id.eq(vintage.getWine_id()));
                // order the results by vintage year
                String yearColumn = VintageDao.Properties.Year.columnName;
                query.orderRaw(yearColumn);
                List results = query.list();
                if (!results.isEmpty()) {
                    // Several UserVintages can point to the same vintage; only the first row for
                    // each vintage id is kept, so the year order from the query is kept.
                    HashSet seenVintageIds = new HashSet<>();
                    ArrayList uniqueVintages = new ArrayList<>();
                    for (UserVintage userVintage : (List<UserVintage>) results) {
                        if (!seenVintageIds.contains(userVintage.getVintage_id())) {
                            seenVintageIds.add(userVintage.getVintage_id());
                            uniqueVintages.add(userVintage);
                        }
                    }

                    UserVintage first = (UserVintage) uniqueVintages.get(0);
                    // With exactly one other vintage its detail screen opens directly, tagged as
                    // coming from My Log; with more, a list of related wines opens instead, and
                    // with none nothing opens.
                    if (uniqueVintages.size() == 1) {
                        AppCompatActivity context = (AppCompatActivity) view.getContext();
                        VintageDetailsIntentBuilder builder = new VintageDetailsIntentBuilder(context);
                        builder.setUserVintage(first);
                        builder.fromScreen = AnalyticsSource.MYLOG;
                        builder.start();
                    } else {
                        Intent intent = new Intent(view.getContext(), MyLogRelatedWines.class);
                        String vintageYear;
                        String wineName;
                        // User corrections take priority over the stored vintage year and wine
                        // name; the wine name stays null when there is neither a correction nor a
                        // local wine.
                        if (first.getLocal_corrections() != null && !TextUtils.isEmpty(first.getLocal_corrections().getVintage_year())) {
                            vintageYear = first.getLocal_corrections().getVintage_year();
                        } else {
                            vintageYear = first.getLocal_vintage().getYear();
                        }

                        if (first.getLocal_corrections() != null && !TextUtils.isEmpty(first.getLocal_corrections().getWine_name())) {
                            wineName = first.getLocal_corrections().getWine_name();
                        } else if (first.getLocal_vintage().getLocal_wine() != null) {
                            wineName = first.getLocal_vintage().getLocal_wine().getName();
                        } else {
                            wineName = null;
                        }

                        // The year is joined to the name only when present, so the list is titled
                        // with the first entry's name and year.
                        if (!TextUtils.isEmpty(vintageYear)) {
                            wineName = android.support.v4.media.ViewHelper.concat(wineName, " ", vintageYear);
                        }

                        intent.putExtra("title", view.getResources().getString(R.string.other_vintages_for, wineName));
                        intent.putExtra("arg_vintage_detail_type", VintageDetailType.TYPE_LOG_OTHER_VINTAGES);
                        intent.putExtra("VINTAGE_ID", vintage.getId());
                        intent.putExtra("wine_id", vintage.getWine_id());
                        // Request code 2010 is shared with the add-price branch below, so the
                        // activity cannot tell these two results apart by code alone.
                        adapter.activity.startActivityForResult(intent, 2010);
                    }
                }
                break;
            }
            case 11: {
                LogEntryAdapter adapter = (LogEntryAdapter) this.receiver;
                UserVintage userVintage = (UserVintage) this.argument;
                int defaultType = LogEntryAdapter.DEFAULT_TYPE;
                adapter.getClass();
                Intent intent = new Intent(view.getContext(), AddPriceActivity.class);
                intent.putExtra("from", "AnalyzingActivity");
                // The local user vintage id is sent only when the row already has a server id; the
                // local label id is always sent.
                if (userVintage.getId() != null) {
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                }

                intent.putExtra("local_label_id", userVintage.getLocal_label_id());
                adapter.activity.startActivityForResult(intent, 2010);
                break;
            }
            case 12: {
                SummaryTabsAdapter adapter = (SummaryTabsAdapter) this.receiver;
                SummaryTabsAdapter.SummaryTabsViewHolder holder = (SummaryTabsAdapter.SummaryTabsViewHolder) this.argument;
                // Clearing autoSelectTab before switching stops the adapter from later moving away
                // from the tab the user picked.
                adapter.autoSelectTab = false;
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Summary tab: Critics");
                adapter.selectCriticsTab(holder);
                break;
            }
            case 13: {
                VintageDetailsAdapter adapter = (VintageDetailsAdapter) this.receiver;
                MerchantBackend merchant = (MerchantBackend) this.argument;
                int defaultViewType = VintageDetailsAdapter.DEFAULT_VIEW_TYPE;
                // The merchant page logic stays in the adapter; this branch only forwards the
                // clicked merchant.
                adapter.openMerchantPage(merchant);
                break;
            }
            case 14: {
                IcePackInfoActivity activity = (IcePackInfoActivity) this.receiver;
                CartBackend cart = (CartBackend) this.argument;
                int defaultCode = IcePackInfoActivity.UNSET_INT;
                activity.getClass();
                // Returns RESULT_OK (-1) with the cart id and ice packs marked accepted, then
                // finishes with any shared-element exit transition.
                Intent intent = new Intent();
                intent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                intent.putExtra("ARG_ICE_PACK_ACCEPTED", true);
                activity.setResult(-1, intent);
                activity.supportFinishAfterTransition();
                break;
            }
            case 15: {
                PaymentMethodAdapter adapter = (PaymentMethodAdapter) this.receiver;
                RecyclerView.ViewHolder holder = (PaymentMethodAdapter.PaymentMethodViewHolder) this.argument;
                adapter.getClass();
                // The clicked row's adapter position indexes methods, so the list must stay in
                // adapter order.
                int position = holder.getAdapterPosition();
                PaymentMethod2 selected = (PaymentMethod2) adapter.methods.get(position);
                Iterator iterator = adapter.methods.iterator();

                // Clears pending on every method and then sets it only on the chosen one, so at
                // most one method is pending afterwards.
                while (iterator.hasNext()) {
                    ((PaymentMethod2) iterator.next()).pending = false;
                }

                selected.pending = true;
                // Passing a non-null payload lets rows rebind partially, so they can refresh
                // selection state without a full rebind.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), new Object());
                AddressFormat addressFormat = adapter.addressFormat;
                // The shipping check for the chosen method runs only when an address format is
                // known; otherwise only the selection changes.
                if (addressFormat != null) {
                    selected.checkShipping(adapter.total, adapter.coupon, adapter.couponCode, adapter.cartId, addressFormat, adapter.selectionListener);
                }
                break;
            }
            case 16: {
                IcePackBinder binder = (IcePackBinder) this.receiver;
                IcePackBinder.IcePackViewHolder holder = (IcePackBinder.IcePackViewHolder) this.argument;
                // When ice packs can't be chosen, the click explains why with a toast; otherwise
                // it flips the switch and reports the new checked state.
                if (binder.isIcePackUnavailable()) {
                    // Every level of the cart's merchant shipping options may be missing; any null
                    // stops the branch silently without a toast.
                    CartBackend cart = CartManager.findCartById(binder.cartId);
                    int totalBottleCount = cart.total_bottle_count;
                    MerchantBackend merchant = cart.merchant;
                    if (merchant != null) {
                        ShippingOptionsBackend shippingOptions = merchant.shipping_options;
                        if (shippingOptions != null) {
                            IcePacksBackend icePacks = shippingOptions.ice_packs;
                            if (icePacks != null) {
                                List prices = icePacks.prices;
                                if (prices != null) {
                                    // Sorts the shared prices list in place with
                                    // PriceComparator(5), so the cart's own list is reordered too.
                                    Collections.sort(prices, new PriceComparator(5));
                                    // the last price whose ceiling the cart reaches
                                    IcePacksBackend.Price matchingPrice = null;
                                    for (IcePacksBackend.Price price : (List<IcePacksBackend.Price>) prices) {
                                        // Every price whose ceiling is at or below the bottle
                                        // count replaces the last match. Example: ceilings 0, 6,
                                        // 12 in that order and 8 bottles match 0 and then 6, so
                                        // the toast shows 6.
                                        if (totalBottleCount >= price.bottles_ceiling) {
                                            matchingPrice = price;
                                        }
                                    }

                                    // A match with a ceiling of 0 shows no toast, so a cart that
                                    // only reaches a zero ceiling gets no message; the toast uses
                                    // Toast.LENGTH_SHORT (0).
                                    if (matchingPrice != null && matchingPrice.bottles_ceiling > 0) {
                                        Toast.makeText(binder.context.getApplicationContext(), binder.context.getString(com.soltator.checkout.R.string.ice_packs_bottles_ceiling, Integer.valueOf(matchingPrice.bottles_ceiling)), 0).show();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Toggles the switch before reading it, so the listener gets the new checked
                    // state.
                    holder.iceSwitch.toggle();
                    binder.listener.onLoadingChanged(holder.iceSwitch.isChecked());
                }
                break;
            }
            case 17: {
                ProfileHeaderAdapter adapter = (ProfileHeaderAdapter) this.receiver;
                WineClub wineClub = (WineClub) this.argument;
                int initialIndex = ProfileHeaderAdapter.INITIAL_INDEX;
                adapter.getClass();
                // Analytics properties alternate key and value, here band type, club id and the
                // Join action.
                Serializable[] properties = {"Band type", "Wine Club", "Club ID", wineClub.id, "Action", "Join"};
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.PROFILE_BAND_ACTION, properties);
                Intent intent = new Intent(adapter.fragment.getContext(), WineClubMainActivity.class);
                intent.putExtra("wine_club_id", wineClub.id);
                intent.putExtra("wine_club", wineClub);
                // Starts the club screen from the fragment's activity, passing both the club id
                // and the club object.
                adapter.fragment.getActivity().startActivity(intent);
                break;
            }
            case 18: {
                ProfileOnboardingPagerFragment fragment = (ProfileOnboardingPagerFragment) this.receiver;
                OnboardingFlow.OnboardingStep step = (OnboardingFlow.OnboardingStep) this.argument;
                // Skips the whole click, navigation and analytics alike, when the fragment is
                // detached or its activity is finishing.
                if (fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment.getContext() != null) {
                    // Steps are matched by ordinal, so reordering
                    // OnboardingFlow.OnboardingStep changes the target here and in the
                    // analytics labels below.
                    switch (step.ordinal()) {
                        case 0:
                            fragment.startActivity(new Intent(fragment.getContext(), RegisterActivity.class));
                            break;
                        case 1:
                            fragment.openCamera(PageType.SINGLE);
                            break;
                        case 2: {
                            Intent intent = new Intent(fragment.getContext(), MainActivity.class);
                            intent.putExtra("show_tab", 2);
                            fragment.startActivity(intent);
                            break;
                        }
                        case 3:
                        // Ordinals 3 and 8 both open the current user's wine list; ordinal 0 opens
                        // registration and any ordinal above 8 does nothing here.
                        case 8: {
                            Intent intent = new Intent(fragment.getContext(), MyWinesActivity.class);
                            intent.putExtra("arg_user_id", CoreApplication.getUserId());
                            fragment.startActivity(intent);
                            break;
                        }
                        case 4:
                            fragment.startActivity(new Intent(fragment.getContext(), UserPreferenceActivity.class));
                            break;
                        case 5:
                            fragment.openCamera(PageType.WINE_LIST);
                            break;
                        case 6:
                            fragment.openCamera(PageType.QUICK_COMPARE);
                            break;
                        case 7:
                            fragment.startActivity(new Intent(fragment.getContext(), FindFriendsActivity.class));
                            break;
                        default:
                            break;
                    }

                    AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    AnalyticsTracker.AnalyticsEvent event = AnalyticsTracker.AnalyticsEvent.PROFILE_ONBOARDING_ACTION;
                    StringBuilder typeBuilder = new StringBuilder();
                    typeBuilder.append(step.group.name()).append(" expanded");
                    String action;
                    // Ordinal 0 and any ordinal above 8 are logged as CTA create profile, so both
                    // a profile step and an unknown step get that label.
                    switch (step.ordinal()) {
                        case 1:
                            action = "CTA scan label";
                            break;
                        case 2:
                            action = "CTA search wine";
                            break;
                        case 3:
                            action = "CTA rate wine";
                            break;
                        case 4:
                            action = "CTA set preferences";
                            break;
                        case 5:
                            action = "CTA scan list";
                            break;
                        case 6:
                            action = "CTA compare wines";
                            break;
                        case 7:
                            action = "CTA follow user";
                            break;
                        case 8:
                            action = "CTA wishlist wine";
                            break;
                        default:
                            action = "CTA create profile";
                            break;
                    }

                    // The type label is the step group's enum name plus " expanded", and the card
                    // label comes from OnboardingFlow.stepTitle.
                    tracker.track(event, new Serializable[]{"Type", typeBuilder.toString(), "Card", OnboardingFlow.stepTitle(step), "Action", action});
                }
                break;
            }
            case 19: {
                CartUtils.CartSummaryViewHolder viewHolder = (CartUtils.CartSummaryViewHolder) this.receiver;
                CartUtils.CartSummaryViewHolder.CartData cartData = (CartUtils.CartSummaryViewHolder.CartData) this.argument;
                Context holderContext = viewHolder.context;
                // The zip-code sheet opens only when the holder's context is a FragmentActivity;
                // other contexts ignore the click.
                if (holderContext instanceof FragmentActivity) {
                    Context context = (FragmentActivity) holderContext;
                    String countryCode = cartData.getShippingCountry();
                    Long cartId = cartData.getCartId();
                    Intent intent = new Intent(context, InputZipCodeBottomSheetActivity.class);
                    // Country code and cart id extras are added only when known, while the source
                    // and ARG_FROM_PILL false are always sent.
                    if (countryCode != null) {
                        intent.putExtra("countryCode", countryCode);
                    }

                    intent.putExtra("source_string", "Cart");
                    intent.putExtra("ARG_FROM_PILL", false);
                    if (cartId != null) {
                        intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                    }

                    context.startActivity(intent);
                }
                break;
            }
            case 20:
                // Opens the top list for the clicked highlight from the given activity.
                VintageHighlights.openTopList((Activity) this.receiver, (VintageHighlights.Highlight) this.argument);
                break;
            case 21: {
                CommentFeedAdapter adapter = (CommentFeedAdapter) this.receiver;
                CommentBasic comment = (CommentBasic) this.argument;
                ((CommentFeedActivity) adapter.host).prefillMention(comment);
                break;
            }
            case 22: {
                TasteProfileSearchUserWinePreferenceActivity activity = (TasteProfileSearchUserWinePreferenceActivity) this.receiver;
                UserWinePreference preference = (UserWinePreference) this.argument;
                activity.getClass();
                // Logs the removal before the delete is queued, with tab key and value passed as a
                // key and value pair.
                AnalyticsTracker.getInstance().track(activity.getActionEvent(), "Type", activity.getTrackingType(), "Action", "Remove", activity.getTrackingTabKey(), activity.getTrackingValue(), "Name", activity.searchName, "Page", activity.getPageName());
                // Deletion is handed to a background worker with the APPEND policy, then the
                // screen returns RESULT_OK (-1) at once without waiting for it to finish.
                DeleteWinePreferenceWorker.enqueue(preference, ExistingWorkPolicy.APPEND);
                activity.setResult(-1);
                activity.supportFinishAfterTransition();
                break;
            }
            case 23: {
                ExploreResultsAdapter adapter = (ExploreResultsAdapter) this.receiver;
                ExploreResultsAdapter.FilterHeaderHolder holder = (ExploreResultsAdapter.FilterHeaderHolder) this.argument;
                int firstPosition = ExploreResultsAdapter.FIRST_POSITION;
                adapter.getClass();
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.EXPLORE_SEARCH_RESULTS_BUTTON_SORT, "Action", "Open");
                // Opens a popup anchored on the sort label and inflates the sort options into it.
                androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(adapter.activity, holder.sortLabel, 0);
                android.view.Menu menu = popup.getMenu();
                popup.getMenuInflater().inflate(com.soltator.marketsection.R.menu.we_sort_options, menu);
                // Menu item clicks go to a CallbackDispatcher wrapping the adapter.
                popup.setOnMenuItemClickListener(new CallbackDispatcher(adapter));
                popup.show();
                break;
            }
            case 24: {
                PreferenceItemAdapter adapter = (PreferenceItemAdapter) this.receiver;
                UserWinePreferenceBasicBackend preference = (UserWinePreferenceBackend) this.argument;
                SmartOrderTracker.SmartOrderEvent.PREFERENCE_LIST_ITEM_TAPPED.trigger(adapter.cardType, adapter.imageLoader);
                Intent intent = new Intent();
                // Targets the results activity by class name string, so a rename of that class is
                // not caught at compile time.
                intent.setClassName(adapter.context, "com.soltator.activities.ExploreResultsActivity");
                // Only style, grape and region preferences add a one-item id filter; other object
                // types open the results without a filter.
                if (ObjectTypeId.STYLE.equals(preference.objectTypeId)) {
                    ArrayList styles = new ArrayList<>();
                    styles.add(Long.valueOf(preference.objectId));
                    intent.putExtra("styles", styles);
                } else if (ObjectTypeId.GRAPE.equals(preference.objectTypeId)) {
                    ArrayList grapes = new ArrayList<>();
                    grapes.add(Long.valueOf(preference.objectId));
                    intent.putExtra("grapes", grapes);
                } else if (ObjectTypeId.REGION.equals(preference.objectTypeId)) {
                    ArrayList regions = new ArrayList<>();
                    regions.add(Long.valueOf(preference.objectId));
                    intent.putExtra("regions", regions);
                }

                PriceRange range = FilterBuilder.getStoredPriceRange(true);
                Float minPrice;
                Float maxPrice;
                if (range != null) {
                    minPrice = (float) range.price_range.minimum;
                    maxPrice = (float) range.price_range.maximum;
                    // fall back to the defaults when the range is unset
                    if (minPrice.floatValue() == 0.0F || maxPrice.floatValue() == 0.0F) {
                        minPrice = (float) range.defaults.minimum;
                        maxPrice = (float) range.defaults.maximum;
                    }
                } else {
                    minPrice = null;
                    maxPrice = null;
                }

                Float[] prices = {minPrice, maxPrice};
                // Both bounds are set whenever a stored range exists, so the price extras are
                // skipped only when there is no stored range.
                if (minPrice != null && maxPrice != null) {
                    intent.putExtra("price_min", minPrice);
                    intent.putExtra("price_max", prices[1]);
                }

                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", adapter.sectionTitle, "Action", "Open search");
                adapter.context.startActivity(intent);
                break;
            }
            case 25: {
                CartOverviewAdapter adapter = (CartOverviewAdapter) this.receiver;
                RecyclerView.ViewHolder holder = (CartOverviewAdapter.CartViewHolder) this.argument;
                // The cart at the clicked position may be null, in which case checkout does not
                // open.
                CartBackend cart = adapter.carts.get(holder.getAdapterPosition());
                if (cart != null) {
                    IcePackActions.openCheckout(adapter.activity, cart);
                }
                break;
            }
            case 26: {
                ListBinderAdapter binder = (ExploreShowDetailBinder) this.receiver;
                ExploreShowDetail detail = (ExploreShowDetail) this.argument;
                binder.getClass();
                Intent intent = new Intent();
                intent.setClassName(binder.context, "com.soltator.activities.ExploreResultsActivity");
                // The detail's url becomes the intent data, which the results activity reads.
                intent.setData(Uri.parse(detail.url));
                binder.context.startActivity(intent);
                break;
            }
            case 27: {
                NextChallengeHintBand band = (NextChallengeHintBand) this.receiver;
                Chapter chapter = (Chapter) this.argument;
                int defaultValue = NextChallengeHintBinder.DEFAULT_VALUE;
                // Logs the hint tap with the adventure and current chapter ids before posting the
                // event.
                AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION, "action", "next_chapter_hint", "adventure_id", band.adventureId, "chapter_id", band.currentChapter.id);
                // Posts the chapter change on the default EventBus, carrying the current chapter
                // id, the target chapter id and the adventure id; nothing happens unless a
                // subscriber is registered.
                org.greenrobot.eventbus.EventBus.getDefault().post(new AdventureChapterEvent(band.currentChapter.id, chapter.id, band.adventureId));
                break;
            }
            case 28: {
                ReviewViewHolder holder = (ReviewViewHolder) this.receiver;
                Review review = (Review) this.argument;
                int defaultFlags = ReviewViewHolder.defaultFlags;
                holder.getClass();

                // A failure while logging is caught and logged, so the translation screen still
                // opens.
                try {
                    if (holder.activity instanceof VintageDetailsActivity) {
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.WINE_BUTTON_TRANSLATE, "Wine - Button - Translate");
                    } else {
                        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.REVIEW_BUTTON_TRANSLATE, "Reviews - Button - Translate");
                    }
                } catch (Exception e) {
                    Log.e("ReviewItemViewHolder", "Exception : ", e);
                }

                int[] location = new int[2];
                view.getLocationInWindow(location);
                Intent intent = new Intent(holder.activity, TranslationActivity.class);
                intent.putExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE", review.getNote());
                intent.putExtra("BUNDLE_KEY_FROM", review.getLanguage());
                // The anchor is the button's horizontal centre in window coordinates less its left
                // padding. Example: x 100, padding 8, width 40 gives 92 + 20 = 112.
                int left = location[0] - view.getPaddingLeft();
                intent.putExtra("BUNDLE_KEY_ANCHOR_LEFT", view.getWidth() / 2 + left);
                intent.putExtra("BUNDLE_KEY_ANCHOR_TOP", location[1]);
                int height = view.getHeight();
                // The anchor height adds the top padding to the view height, for example 48 + 8 =
                // 56; the top is the raw window y.
                intent.putExtra("BUNDLE_KEY_ANCHOR_HEIGHT", view.getPaddingTop() + height);
                holder.activity.startActivity(intent);
                break;
            }
            default: {
                WineActionsSheet dialog = (WineActionsSheet) this.receiver;
                Review review = (Review) this.argument;
                // Every type not matched above ends here, so receiver must be a WineActionsSheet;
                // the second argument is true only when a review is passed, then the sheet closes.
                dialog.actionsHost.updateRating(null, true, review != null, true);
                dialog.dismiss();
                break;
            }
        }
    }
}
