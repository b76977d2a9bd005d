/*
 * Runs one of many small UI actions on a stored target object, choosing the action by an integer
 * kind fixed at construction. Each branch casts b to the type that kind expects, so a kind paired
 * with a target of another type fails with a ClassCastException. Kinds 8 through 28 each have
 * their own case, and every other value falls to the default, which works on a wine adventure
 * chapter fragment. Most branches update views or adapters, and kind 14 is the largest: it binds
 * the selected menu-scan match into the wine list result screen.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.browse.TaskRunnable;

import app.base.WishlistBand;

import adapter.DataBinder;

import ui.binding.FullscreenProgressBinding;

import androidx.core.content.ContextCompat;

import com.soltator.CoreApplication;
import com.soltator.activities.ExpandPanelRunnable;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.activities.NotificationsActivityImpl;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.checkout.activities.DeliveryAddressActivity2;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserStatistics;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.fragments.ProfileOnboardingFragment;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.marketsection.activities.MixedCaseActivity;
import com.soltator.marketsection.activities.TasteCharacteristicsStructureFeedbackFragment;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.ImageVariations;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.AnimationUtils;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;
import com.soltator.views.WineListView;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;
import com.soltator.wine_adventure.activities.WineAdventureActivity;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;

import app.adapters.ExploreAdapter;

import app.ui.ActivityFeedAdapter;

import app.util2.AddressFinderCallback;
import app.util2.AddressFinderClient;
import app.util2.GoogleSignInManager;
import app.util2.ParticleAnimationFactory;
import app.util2.PriceAvailabilityHelper;
import app.util2.ReviewBinder;
import app.util2.VintageUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import app.listeners.VintagePricesCallback;
import app.listeners.ReviewLikesClickListener;
import app.listeners.UserClickListener;
import app.listeners.WineListResultItemClickListener;

import app.locale2.LocaleProvider;

import app.profile.HomeFeedFragment2;

import app.feed.OnboardingAdapter;

import util.SqlBuilder;

import app.orderhistory.UserDataLoader;

import androidx.core.view.ViewCompat;

import soltator.web.app.R;

/**
 * Holds no state beyond its two final fields, so an instance repeats the same action each time run
 * is called.
 */
public final class b_2 implements Runnable {
    /**
     * Kind selector read by run: values 8 to 28 pick a case, and any other value picks the default
     * branch.
     */
    public final int a;
    /**
     * Target of the action; its runtime type must match what the chosen kind casts it to.
     */
    public final Object b;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public b_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final void run() {
        // Every branch returns right after its work, so no case falls through to the next.
        switch (a) {
            // Kind 8 asks the explore results adapter to rebind all of its rows.
            case 8:
                ((ExploreResultsActivity) b).resultsAdapter.notifyDataSetChanged();
                return;
            // Kind 9 refreshes the filter screen's tabs, passing the activity's own tab layout to
            // its updateTabs method.
            case 9:
                {
                    FilterSelectActivity activity = (FilterSelectActivity) b;
                    activity.updateTabs(activity.tabLayout);
                    return;
                }
            case 10:
                {
                    FullscreenProgressBinding progress = (FullscreenProgressBinding) b;
                    int state = NotificationsActivityImpl.INITIAL_STATE;
                    // checkNotNullParameter throws a NullPointerException naming the parameter if
                    // the binding is null, before any view is touched.
                    Intrinsics.checkNotNullParameter(progress, "$this_run");
                    // The binding's subtitle field is cast to the fullscreen progress bar binding
                    // to reach its container, which is then hidden through AnimationUtils.
                    AnimationUtils.hideView(((ProgressBarFullscreenBinding) progress.subtitle).progressBarContainer);
                    return;
                }
            case 11:
                {
                    PostUserStoryActivity activity = (PostUserStoryActivity) b;
                    int state = PostUserStoryActivity.INITIAL_STATE;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Toolbar toolbar = activity.getBinderView().toolbar;
                    // Zero elevation removes the toolbar's shadow, and the next steps set the
                    // window status bar to the platform transparent color.
                    ViewCompat.setElevation(toolbar, 0.0F);
                    int color = ContextCompat.getColor(activity.getBaseContext(), android.R.color.transparent);
                    activity.getWindow().setStatusBarColor(color);
                    return;
                }
            case 12:
                {
                    DataBinder binder = (DataBinder) b;
                    // Any exception from notifyAllChanged is swallowed, so kind 12 never throws
                    // out of run.
                    try {
                        binder.notifyAllChanged();
                    } catch (Exception e) {}
                    return;
                }
            case 13:
                {
                    WineListResultActivity activity = (WineListResultActivity) b;
                    WineListView view = activity.wineListView;
                    // Nothing happens while the list view is unset; otherwise the background file
                    // is applied before the view is shown and scrolled to the stored selected
                    // position.
                    if (view != null) {
                        view.setBackgroundFile(activity.highResImage);
                        activity.wineListView.setVisibility(View.VISIBLE);
                        activity.wineListView.setSelection(activity.selectedPosition);
                    }
                    return;
                }
            case 14:
                {
                    WineListResultActivity activity = ((WineListResultItemClickListener) b).activity;
                    // With no selected match, kind 14 does nothing at all, not even the demo check
                    // at the end.
                    if (activity.selectedMatch != null) {
                        activity.reviewExpandHandle.setBackgroundColor(activity.getResources().getColor(R.color.glass_bright));
                        // Setting the expandable table's height to 0 and requesting layout
                        // collapses it before the new match is bound.
                        activity.reviewExpandableTable.getLayoutParams().height = 0;
                        activity.reviewExpandableTable.requestLayout();
                        // A match with a vintage shows the detail layout; one without falls to the
                        // else branch, which shows the not-available layout with the raw matched
                        // text.
                        if (activity.selectedMatch.getVintage() != null) {
                            activity.wineDetailNotAvailableLayout.setVisibility(View.GONE);
                            // The edit button is shown only when the use_mlkit preference is
                            // false, and an unset preference reads as false.
                            if (!CoreApplication.instance.getWineListPreferences().getBoolean("use_mlkit", false)) {
                                activity.editWineButton.setVisibility(View.VISIBLE);
                            }
                            activity.wineDetailLayout.setVisibility(View.VISIBLE);
                            activity.reviewExpandablePanel.setExpanded(false);
                            Vintage vintage = activity.selectedMatch.getVintage();
                            // The vintage is stored as the layout's tag and the activity handles
                            // its clicks, so the click handler can read the vintage back from the
                            // view.
                            activity.wineDetailLayout.setTag(vintage);
                            activity.wineDetailLayout.setOnClickListener(activity);
                            long id = vintage.getId();
                            // Review lists are kept in extraParams by vintage id, and only a
                            // stored, non-empty list binds the review section.
                            if (activity.extraParams.containsKey(id)) {
                                List reviews = (List) activity.extraParams.get(id);
                                activity.extraParams.put(id, reviews);
                                if (reviews != null && !reviews.isEmpty()) {
                                    MenuScanMatch<Vintage> match = activity.selectedMatch;
                                    // Re-checks that the still-selected vintage has this same id
                                    // before touching the shared review layout.
                                    if (match != null && match.getVintage() != null && id == activity.selectedMatch.getVintage().getId()) {
                                        activity.reviewExpandHandle.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
                                        ImageView userImage = (ImageView) activity.reviewLayout.findViewById(R.id.winetipslist_friendicon_img);
                                        ImageView featuredIcon = (ImageView) activity.reviewLayout.findViewById(R.id.featured_icon_img);
                                        SpannableTextView userNameAndRatings = (SpannableTextView) activity.reviewLayout.findViewById(R.id.userNameAndRatings);
                                        RatingBar userRating = (RatingBar) activity.reviewLayout.findViewById(R.id.relatedUser_rating);
                                        TextView followersText = (TextView) activity.reviewLayout.findViewById(R.id.featured_followers_txt);
                                        TextView commentText = (TextView) activity.reviewLayout.findViewById(R.id.winetipslist_comment_txt);
                                        // The comment starts hidden and is shown further down only
                                        // when the review's note is non-empty; taps go to a
                                        // ClickDispatcher of kind 4 holding the activity and the
                                        // text view.
                                        commentText.setVisibility(View.GONE);
                                        commentText.setClickable(true);
                                        commentText.setMaxLines(4);
                                        commentText.setOnClickListener(new com.stripe.android.stripe3ds2.views.ClickDispatcher(4, activity,
                                                commentText));
                                        // Only the first review in the list is displayed.
                                        ReviewBackend review = (ReviewBackend) reviews.get(0);
                                        ActivityItemBase reviewActivity = review.activity;
                                        // Reviews whose activity id is above zero get a likes
                                        // click listener, and others clear it, because
                                        // reviewLayout is reused across selections and would
                                        // otherwise keep an earlier review's listener.
                                        if (reviewActivity != null && reviewActivity.id > 0L) {
                                            activity.reviewLayout.setOnClickListener(new ReviewLikesClickListener(activity, review));
                                        } else {
                                            activity.reviewLayout.setOnClickListener(null);
                                        }
                                        userImage.setOnClickListener(new UserClickListener(activity, review));
                                        UserBackend user = review.user;
                                        if (user != null) {
                                            // The placeholder is set first, so a user without an
                                            // image keeps it; with an image, Picasso loads the
                                            // small square variant (or a null Uri when variations
                                            // are missing), fitted, with the same placeholder on
                                            // load and on error and the profile image
                                            // transformation.
                                            userImage.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
                                            WineImageBackend image = user.image;
                                            if (image != null) {
                                                ImageVariations variations = image.variations;
                                                Uri smallSquare;
                                                if (variations != null) {
                                                    smallSquare = variations.small_square;
                                                } else {
                                                    smallSquare = null;
                                                }
                                                RequestCreator request = Picasso.get().load(smallSquare);
                                                request.fit();
                                                request.placeholder(PicassoHelper.getUserPlaceholderImage());
                                                request.error(PicassoHelper.getUserPlaceholderImage());
                                                Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                                                request.transform(profileImageTransformation);
                                                request.into(userImage, null);
                                            }
                                            // The featured badge is hidden on every bind and shown
                                            // again only for featured users, so a previous
                                            // selection's badge does not persist.
                                            featuredIcon.setVisibility(View.GONE);
                                            if (user.getIs_featured()) {
                                                featuredIcon.setVisibility(View.VISIBLE);
                                                featuredIcon.setBackgroundResource(R.drawable.badge_small_featured);
                                            }
                                            // Failures while binding the name and rating are
                                            // logged and skipped, so the rest of the review still
                                            // binds.
                                            try {
                                                ReviewBinder binder = activity.reviewBinder;
                                                long userId = activity.currentUserId;
                                                String year = activity.selectedMatch.getVintage().getYear();
                                                binder.getClass();
                                                ReviewBinder.bindReview(activity, userNameAndRatings, review, userRating, userId, year);
                                            } catch (Exception e) {
                                                Log.e("WineListResultActivity", "Exception: ", e);
                                            }
                                            // Featured users get a fixed featured-review label;
                                            // others get a pluralised follower count that uses 0
                                            // when statistics are missing, e.g. 1 picks the
                                            // singular form and 12 a plural form.
                                            if (user.getIs_featured()) {
                                                followersText.setText(activity.getString(R.string.featured_user_review));
                                            } else {
                                                UserStatistics statistics = user.statistics;
                                                int followersCount;
                                                if (statistics != null) {
                                                    followersCount = statistics.getFollowers_count();
                                                } else {
                                                    followersCount = 0;
                                                }
                                                followersText.setText(activity.getResources()
                                                        .getQuantityString(R.plurals.add_friends_follower_plural,
                                                        followersCount, Integer.valueOf(followersCount)));
                                            }
                                        }
                                        if (!TextUtils.isEmpty(review.getNote())) {
                                            commentText.setText(review.getNote());
                                            commentText.setVisibility(View.VISIBLE);
                                        }
                                        // Posting queues the expand step, carrying the vintage id,
                                        // on the panel's message queue, so it runs after this
                                        // binding pass rather than inside it.
                                        activity.reviewExpandablePanel.post(new ExpandPanelRunnable(activity, id));
                                    }
                                }
                            }
                            // The country and region line starts hidden and is shown only when the
                            // local region has a non-empty country or name.
                            activity.countryRegionText.setVisibility(View.GONE);
                            if (vintage.getLocal_wine() != null) {
                                Wine localWine = vintage.getLocal_wine();
                                String name = localWine.getName();
                                String year = vintage.getYear();
                                // With a wine named Example and year 2015, the title joins name, a
                                // space and year; an empty or null year leaves only the name.
                                String title = !TextUtils.isEmpty(year) ? android.support.v4.media.ViewHelper.concat(name, " ", year)
                                        : name;
                                activity.wineNameText.setText(title);
                                if (localWine.getLocal_winery() != null) {
                                    activity.wineryNameText.setText(localWine.getLocal_winery().getName());
                                }
                                if (localWine.getLocal_region() != null
                                        && (!TextUtils.isEmpty(localWine.getLocal_region().getCountry())
                                        || !TextUtils.isEmpty(localWine.getLocal_region().getName()))) {
                                    activity.countryRegionText.setVisibility(View.VISIBLE);
                                    Region localRegion = localWine.getLocal_region();
                                    String country = localRegion.getCountry();
                                    // The country code is displayed in the language of the app's
                                    // current locale, e.g. region Rioja, country es and language
                                    // en give Rioja, Spain, and the flag drawable for the same
                                    // code is placed on the left.
                                    activity.countryRegionText.setText(localRegion.getName() + ", "
                                            + new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), country).getDisplayCountry());
                                    activity.countryRegionText.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(activity,
                                            vintage.getLocal_wine().getLocal_region().getCountry()), null, null, null);
                                }
                            }
                            if (vintage.getLocal_statistics() != null) {
                                VintageStatistics localStatistics = vintage.getLocal_statistics();
                                // An average above 0 is formatted with ratingFormat, otherwise a
                                // dash is shown; the rating bar gets the raw average either way.
                                if (localStatistics.getRatings_average() > 0.0F) {
                                    activity.averageRatingsText.setText(activity.ratingFormat.format(localStatistics.getRatings_average()));
                                } else {
                                    activity.averageRatingsText.setText("-");
                                }
                                activity.averageRatingBar.setRating(localStatistics.getRatings_average());
                                // Counts of 100 or more show a fixed plus label, while smaller
                                // counts such as 57 use the plural string with the count itself.
                                if (localStatistics.getRatings_count().intValue() >= 100) {
                                    activity.ratingCountText.setText(activity.getString(R.string.nine_nine_plus_ratings));
                                } else {
                                    activity.ratingCountText.setText(activity.getResources()
                                            .getQuantityString(R.plurals.ratings_plural,
                                            localStatistics.getRatings_count().intValue(),
                                            localStatistics.getRatings_count()));
                                }
                            }
                            // A wine image that yields a Uri is loaded fitted and centered inside
                            // the thumbnail with rounded corners; otherwise the placeholder
                            // drawable is set directly.
                            if (VintageUtils.getImageUri(vintage.getWineImage()) != null) {
                                Uri uri = VintageUtils.getImageUri(vintage.getWineImage());
                                RequestCreator request = Picasso.get().load(uri);
                                request.fit();
                                request.centerInside();
                                request.placeholder(R.drawable.thumbnail_placeholder);
                                Transformation transformationCornerRadiusFive = PicassoHelper.transformationCornerRadiusFive;
                                request.transform(transformationCornerRadiusFive);
                                request.into(activity.wineThumbImage, null);
                            } else {
                                activity.wineThumbImage.setImageResource(R.drawable.thumbnail_placeholder);
                            }
                        } else {
                            // Without a vintage, the detail and edit views are hidden, the find
                            // button is handled by the activity, and the matched text is shown
                            // between the double-quote strings appended through SqlBuilder.
                            activity.wineDetailNotAvailableLayout.setVisibility(View.VISIBLE);
                            activity.editWineButton.setVisibility(View.GONE);
                            activity.wineDetailLayout.setVisibility(View.GONE);
                            activity.findWineButton.setOnClickListener(activity);
                            activity.matchNameText.setText(SqlBuilder.builderOf("\"").append(activity.selectedMatch.getText()).append("\"").toString());
                        }
                        // This check runs after both branches, so the demo extra hides the edit
                        // button whether or not a vintage was found.
                        if (activity.getIntent().hasExtra("demo")) {
                            activity.editWineButton.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
            // Kind 15 scrolls the delivery address scroll view fully, in the direction that 130
            // selects for ScrollView.fullScroll.
            case 15:
                ((DeliveryAddressActivity2) b).scrollView.fullScroll(130);
                return;
            case 16:
                {
                    // Drops the onboarding row from the feed, if present
                    HomeFeedFragment2 fragment = (HomeFeedFragment2) b;
                    // The adapter's monitor guards viewTypes while it is searched and changed.
                    ActivityFeedAdapter adapter = fragment.adapter;
                    synchronized (adapter) {
                        for (Iterator iterator = adapter.viewTypes.iterator(); iterator.hasNext();) {
                            ActivityFeedAdapter.ActivityViewType viewType = (ActivityFeedAdapter.ActivityViewType) iterator.next();
                            if (ActivityFeedAdapter.ActivityViewType.ONBOARDING.equals(viewType)) {
                                // Breaking right after the removal means the iterator is never
                                // advanced over the changed list, so at most one onboarding entry
                                // is removed.
                                adapter.viewTypes.remove(viewType);
                                OnboardingAdapter section = adapter.onboardingSection;
                                // The onboarding section's items are cleared under the section's
                                // own lock, and the section is refreshed afterward.
                                synchronized (section) {
                                    section.items.clear();
                                }
                                adapter.onboardingSection.refresh();
                                break;
                            }
                        }
                    }
                    // The whole-feed notification runs outside the lock, and it runs even when no
                    // onboarding row was found.
                    fragment.adapter.notifyDataSetChanged();
                    return;
                }
            case 17:
                {
                    WishlistBand band = (WishlistBand) b;
                    // The loading flag is set before the insert at position 0 is announced.
                    band.loading = true;
                    band.notifyItemInsertedAt(0);
                    return;
                }
            case 18:
                {
                    ProfileOnboardingFragment fragment = (ProfileOnboardingFragment) b;
                    int state = ProfileOnboardingFragment.DEFAULT_COUNT;
                    fragment.getClass();
                    // Kind 18 builds a sparkle animation over the fragment's confetti container
                    // and starts it at once.
                    new ParticleAnimationFactory().createSparkleAnimation(fragment.getActivity(), fragment.confettiContainer, true).animate();
                    return;
                }
            case 19:
                {
                    AddressFinderClient client = (AddressFinderClient) b;
                    // Kind 19 creates a call from the client's API and starts it with a callback
                    // that keeps the client, so results come back through AddressFinderCallback.
                    client.api.createCall().start(new AddressFinderCallback(client));
                    return;
                }
            // Kind 20 reports a failed login to the sign-in manager's callback.
            case 20:
                ((GoogleSignInManager) b).callback.onLoginFailed();
                return;
            case 21:
                {
                    // The listener is cast to VintagePricesCallback and told that prices loaded,
                    // with both arguments null.
                    PriceAvailabilityHelper.PostCheckoutListener listener = (PriceAvailabilityHelper.PostCheckoutListener) b;
                    Handler handler = PriceAvailabilityHelper.mainHandler;
                    ((VintagePricesCallback) listener).onPricesLoaded(null, null);
                    return;
                }
            // Kinds 22 and 23 hide the mixed case screen's free shipping view and its loading bar,
            // respectively.
            case 22:
                ((MixedCaseActivity) b).freeShippingView.setVisibility(View.GONE);
                return;
            case 23:
                ((MixedCaseActivity) b).loadingBar.hide();
                return;
            case 24:
                {
                    TasteCharacteristicsStructureFeedbackFragment.StructureAdapter.StructureViewHolder holder = (TasteCharacteristicsStructureFeedbackFragment.StructureAdapter.StructureViewHolder) b;
                    Context context = holder.itemView.getContext();
                    SeekBar seekBar = holder.seekBar;
                    // The radius is 8 converted to pixels by applyDimension, using unit 1 and the
                    // display metrics, and all eight corner radii of the thumb shape use it.
                    float radius = TypedValue.applyDimension(1, 8.0F, context.getResources().getDisplayMetrics());
                    RoundRectShape shape = new RoundRectShape(new float[]{radius, radius,
                            radius, radius, radius, radius, radius,
                            radius}, null, null);
                    ShapeDrawable thumb = new ShapeDrawable(shape);
                    thumb.getPaint().setColor(seekBar.getResources().getColor(R.color.ruby_bold_247));
                    // Worked example: with a 16 px radius and a 500 px wide seek bar, the thumb is
                    // 32 px tall and 100 px wide, horizontal padding is 50 and vertical padding is
                    // (int)(50 / 1.5) = 33; a seek bar not yet laid out reports width 0, which
                    // gives a zero-width thumb and no padding.
                    thumb.setIntrinsicHeight((int) (radius * 2.0F));
                    thumb.setIntrinsicWidth(seekBar.getWidth() / 5);
                    int horizontalPadding = thumb.getIntrinsicWidth() / 2;
                    int verticalPadding = (int) (horizontalPadding / 1.5F);
                    // Each side gets horizontal padding equal to half the thumb's width, and the
                    // top and bottom get two thirds of that.
                    seekBar.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    seekBar.setThumb(thumb);
                    return;
                }
            case 25:
                {
                    UserPreferenceActivity activity = (UserPreferenceActivity) b;
                    // Kind 25 moves the binding's indicator onto the chip group's first child,
                    // which getChildAt returns as null when the group is empty.
                    activity.binding.indicator.moveTo(activity.chipGroup.getChildAt(0));
                    return;
                }
            case 26:
                {
                    ExploreAdapter adapter = (ExploreAdapter) b;
                    int index = ExploreAdapter.ZERO_INDEX;
                    // Kind 26 drops the adapter's last item.
                    adapter.removeLastItem();
                    return;
                }
            case 27:
                {
                    UserDataLoader loader = (UserDataLoader) b;
                    int flag = 0;
                    loader.getClass();
                    // Preferences are synced for the current user id before doneSignal receives
                    // null, so its observers are told only after the sync call returns.
                    UserDataLoader.syncUserPreferences(CoreApplication.getUserId());
                    loader.doneSignal.postValue(null);
                    return;
                }
            // Kind 28 fires the continue button's click handling as if it had been tapped.
            case 28:
                {
                    ((WineAdventureActivity) b).continueButton.performClick();
                    return;
                }
            // Every kind outside 8 to 28 lands here, so the target must be a
            // WineAdventureChapterFragment.
            default:
                {
                    WineAdventureChapterFragment fragment = (WineAdventureChapterFragment) b;
                    int flag = WineAdventureChapterFragment.FLAG_NONE;
                    fragment.getClass();
                    // A TaskRunnable of kind 5 for the fragment runs on a new thread, alongside
                    // the layout work below.
                    new Thread(new TaskRunnable(fragment, 5)).start();
                    // Any exception is swallowed, for example when findViewByPosition returns null
                    // because item 0 is not laid out, and the overlay is left unchanged.
                    try {
                        // For a locked chapter, the blurred overlay spans from the bottom of the
                        // first list item to the bottom of the root view, e.g. a 1800 px root and
                        // an item bottom of 600 give 1200, and is then shown.
                        if (!fragment.chapter.unlocked) {
                            ViewGroup.LayoutParams layoutParams = fragment.blurredView.getLayoutParams();
                            layoutParams.height = fragment.rootView.getHeight()
                                    - fragment.recyclerView.getLayoutManager().findViewByPosition(0).getBottom();
                            fragment.blurredView.setLayoutParams(layoutParams);
                            fragment.blurredView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {}
                    return;
                }
        }
    }
}
