/*
 * Binds a ranked top list of wines into RecyclerView cards. Each TopListItem's vintage supplies
 * the winery, name and year, region with flag, rating summary, label image, rank trend, cellar
 * count, price or buy button, and up to three review rows. Wish-list and cellar state come from
 * the two maps handed to the constructor, and reviews come from reviewsByVintage; all three are
 * read on every bind, so callers change them and then notify the adapter. onCreateViewHolder looks
 * up each card's views once into TopListViewHolder and onBindViewHolder fills them. Taps on review
 * rows are routed to onClick, which reads the Review stored in the tapped view's tag.
 */
package app.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.databasemanager.vivinomodels.TopListDao;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.TopListItem;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.EllipsizingTextView;
import com.soltator.views.FancyPriceView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.contracts.ListCallback;
import app.core.DatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.listeners.ActionClickListener2;
import app.locale2.LocaleProvider;
import app.navigation.ActivityNavigator;
import errors.NoPriceException;
import app.profile.RecommendationsListFragment;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.util2.AnalyticsSource;
import app.util2.CameraImageFiles;
import app.util2.MentionHelper;
import app.util2.PriceAvailabilityHelper;
import app.util2.ReviewBinder;
import app.util2.VintageUtils;

import net.ellazo.EventTracker;

import vintage.FragmentHost;
import vintage.VintageClickListener;

import soltator.web.app.R;

public final class TopListAdapter extends RecyclerView.Adapter
        implements View.OnClickListener {

    public static final int ZERO = 0;

    /**
     * Number of bottles per vintage id. A row shows the number only when an entry exists and is
     * above zero. The map given to the constructor is kept by reference, so later changes to it
     * show on the next bind.
     */
    public Map<Long, Integer> cellarCounts;

    /**
     * Wish-list flag per vintage id. A missing key and a false value both render the unchecked
     * "add" state.
     */
    public Map<Long, Boolean> wishListed;

    /**
     * Row order is list order, and position 0 is shown as rank "1". Every item needs a non-null
     * vintage, because getItemId reads its id.
     */
    public final ArrayList<TopListItem> items;

    /**
     * When this is null, price lookup is skipped entirely: rows get an empty price text and no buy
     * button.
     */
    public final FragmentHost priceTracker;

    /**
     * Receives openComments calls from review rows. The constructor only accepts a
     * RecommendationsListFragment, and onClick relies on that when it casts the callback back.
     */
    public final ListCallback callback;

    public final FragmentActivity activity;

    public final ReviewBinder reviewFormatter;

    /**
     * Always one decimal digit in the app locale, with ties rounded down: 4.25 formats as "4.2",
     * 4.26 as "4.3" and 4.0 as "4.0". The decimal separator follows the locale.
     */
    public final NumberFormat ratingFormat;

    /**
     * Read once at construction and compared with each review author's id, to switch off
     * navigation on the user's own reviews.
     */
    public final long currentUserId;

    /**
     * Reviews keyed by vintage id, assigned from outside after construction. While it is null, no
     * row shows reviews.
     */
    public Map<Long, List<Review>> reviewsByVintage;

    /**
     * Passed to each buy button's VintageClickListener together with the top-list analytics
     * source.
     */
    public EventTracker priceHelper;

    /**
     * Stores the collaborators, builds the rating formatter and turns on stable ids. For each item
     * whose vintage image has a large variation URI, it cancels any pending load of that URI
     * through CameraImageFiles. Items whose image or URI is missing are skipped.
     */
    public TopListAdapter(ArrayList<TopListItem> items, FragmentActivity activity, RecommendationsListFragment callback, FragmentHost priceTracker, ConcurrentHashMap<Long, Boolean> wishListed, ConcurrentHashMap<Long, Integer> cellarCounts, EventTracker priceHelper) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
        this.priceHelper = priceHelper;

        reviewFormatter = new ReviewBinder();

        ratingFormat = NumberFormat.getInstance(LocaleProvider.getInstance().getLocale());
        ratingFormat.setRoundingMode(RoundingMode.HALF_DOWN);
        ratingFormat.setMinimumFractionDigits(1);
        ratingFormat.setMaximumFractionDigits(1);

        currentUserId = CoreApplication.getUserId();

        // Stable ids come from getItemId, so each vintage id must appear only once in the list for
        // RecyclerView to match rows across updates.
        setHasStableIds(true);

        for (TopListItem myTipsRecommendations : items) {
            if (myTipsRecommendations.getVintage() != null) {
                WineImageBackend wineImage = myTipsRecommendations.getVintage().image;
                if (wineImage != null && VintageUtils.getLargeVariationUri(wineImage.variations) != null) {
                    CameraImageFiles.cancelImageLoad(VintageUtils.getLargeVariationUri(wineImage.variations));
                }
            }
        }

        this.priceTracker = priceTracker;
        this.wishListed = wishListed;
        this.cellarCounts = cellarCounts;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items != null ? items.size() : ZERO;
    }

    @Override
    public long getItemId(int position) {
        // The vintage id serves as the row id, which is what the stable-id setting relies on.
        return items.get(position).getVintage().getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, int position) {
        final TopListViewHolder holder = (TopListViewHolder) recyclerViewHolder;
        final TopListItem item = items.get(position);

        // Review rows inflated for an earlier position are removed first. Without this, rows from
        // several vintages would pile up in one card.
        if (holder.commentContainer.getChildCount() > 0) {
            holder.commentContainer.removeAllViews();
        }

        holder.mainLayout.setTag(R.id.position, position);

        // Apart from the cleared reviews and the position tag, a row without a vintage is left
        // untouched.
        if (item.getVintage() != null) {
            final VintageBackend vintageBackend = item.getVintage();
            // Top-list cards always hide the divider and the like-minded section and always show
            // the rank number.
            holder.divider.setVisibility(View.GONE);
            holder.likeMindedLayout.setVisibility(View.GONE);
            holder.countText.setVisibility(View.VISIBLE);

            // Rank is the position plus one, so the first row reads "1" whatever the item's own
            // rank fields say.
            holder.countText.setText(String.valueOf(position + 1));
            if (vintageBackend != null) {
                if (vintageBackend.wine != null && vintageBackend.wine.winery != null && !TextUtils.isEmpty(vintageBackend.wine.winery.getName())) {
                    holder.wineryNameText.setVisibility(View.VISIBLE);
                    holder.wineryNameText.setText(vintageBackend.wine.winery.getName());
                } else {
                    holder.wineryNameText.setVisibility(View.GONE);
                }
                if (vintageBackend.wine != null) {
                    // The year is appended with a space only when present: name "Reserva" and year
                    // "2015" give "Reserva 2015".
                    if (TextUtils.isEmpty(vintageBackend.getYear())) {
                        holder.wineNameText.setText(vintageBackend.wine.getName());
                    } else {
                        holder.wineNameText.setText(vintageBackend.wine.getName() + " " + vintageBackend.getYear());
                    }
                    // The region line appears when either the region name or the country code is
                    // non-empty. It reads name plus country, such as "Rioja, Spain", or just the
                    // country when there is no name.
                    if (vintageBackend.wine.region != null && (!TextUtils.isEmpty(vintageBackend.wine.region.getName()) || !TextUtils.isEmpty(vintageBackend.wine.region.getCountry()))) {
                        holder.regionText.setVisibility(View.VISIBLE);
                        holder.countryFlag.setVisibility(View.VISIBLE);

                        // The country code is paired with the app's language, so the country name
                        // appears in that language rather than the device default.
                        String countryName = new Locale(LocaleProvider.getInstance().getLanguage(), vintageBackend.wine.region.getCountry()).getDisplayCountry();

                        if (!TextUtils.isEmpty(vintageBackend.wine.region.getName())) {
                            holder.regionText.setText(vintageBackend.wine.region.getName() + ", " + countryName);
                        } else {
                            holder.regionText.setText(countryName);
                        }
                        holder.countryFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, vintageBackend.wine.region.getCountry()));
                    } else {
                        holder.regionText.setVisibility(View.GONE);
                        holder.countryFlag.setVisibility(View.GONE);
                    }
                }

                // The item is fetched again by position; it holds the same vintage as
                // vintageBackend above.
                final TopListItem myTipsRecommendations = items.get(position);
                final VintageBackend vintage = myTipsRecommendations.getVintage();

                if (vintage != null) {
                    // The vintage is stored as the buy button's tag and read back just below. The
                    // type checks turn any of the accepted tag shapes into a vintage id, leaving
                    // vId null for anything else.
                    holder.buyButton.setTag(R.id.vintage_id, vintage);

                    if (priceTracker != null) {
                        FancyPriceView buyButton = holder.buyButton;
                        // Looks up the top list in the local database so that buy clicks are
                        // labelled computational or editorial. The source is null when the list is
                        // not stored.
                        AnalyticsSource typeClass = getTopListType(myTipsRecommendations.getTopListId());
                        EventTracker priceHelper = this.priceHelper;

                        Object vintageId = buyButton.getTag(R.id.vintage_id);
                        Long vId = null;
                        if (vintageId instanceof UserVintageBackend) {
                            Vintage taggedVintage = ((UserVintageBackend) vintageId).vintage;
                            if (taggedVintage != null) {
                                vId = taggedVintage.getId();
                            }
                        } else if (vintageId instanceof VintageBackend) {
                            vId = ((VintageBackend) vintageId).getId();
                        } else if (vintageId instanceof Vintage) {
                            vId = ((Vintage) vintageId).getId();
                        } else if (vintageId instanceof Long) {
                            vId = ((Long) vintageId);
                        } else if (vintageId instanceof UserVintage) {
                            vId = ((UserVintage) vintageId).getVintage_id();
                        }

                        // A new listener is built on each bind, but it is attached only when the
                        // buy button is shown.
                        VintageClickListener listener = new VintageClickListener(priceTracker, buyButton, typeClass, priceHelper);

                        // The buy button shows only when the locally stored Vintage has a market
                        // price whose type is in PriceAvailabilityHelper.allowedTypes. A missing
                        // row, a missing price or another type hides the button and clears its
                        // listener, so a recycled button can't fire for the wrong wine.
                        if (vId != null) {

                            Vintage vintage1 = DatabaseHelper.getVintageDao2().load(vId);
                            PriceAvailability priceAvailability = null;
                            if (vintage1 != null) {
                                priceAvailability = vintage1.getPriceAvailability();
                            }

                            if (priceAvailability != null && priceAvailability.getMarketPrice() != null
                                    && PriceAvailabilityHelper.allowedTypes.contains(priceAvailability.getMarketPrice().getType())) {
                                buyButton.setVisibility(View.VISIBLE);
                                buyButton.setPrice(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
                                buyButton.setOnClickListener(listener);
                            } else {
                                buyButton.setVisibility(View.GONE);
                                buyButton.setOnClickListener(null);
                            }
                        } else {
                            buyButton.setVisibility(View.GONE);
                            buyButton.setOnClickListener(null);
                        }

                        // The average price text is shown only while the buy button is hidden, so
                        // at most one of the two appears. When getPriceText throws
                        // NoPriceException, both are hidden.
                        try {
                            String priceText = PriceAvailabilityHelper.getPriceText(vintage, true);
                            holder.avgPriceText.setText(priceText);
                            holder.avgPriceText.setVisibility(holder.buyButton.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        } catch (NoPriceException e) {
                            holder.buyButton.setVisibility(View.GONE);
                            holder.avgPriceText.setVisibility(View.GONE);
                        }
                    } else {
                        // With no price tracker there is no price lookup: the price text is
                        // emptied, the buy button hidden and the wish-list toggle shown.
                        holder.avgPriceText.setText("");
                        holder.wishListCheck.setVisibility(View.VISIBLE);
                        holder.buyButton.setVisibility(View.GONE);
                    }
                } else {
                    holder.avgPriceText.setText("");
                    holder.wishListCheck.setVisibility(View.VISIBLE);
                    holder.buyButton.setVisibility(View.GONE);
                }

                // When there is no positive average, the rating views become INVISIBLE rather than
                // GONE, so they still take up their space in the card.
                Statistics statistics = VintageUtils.getBackendStatistics(vintageBackend);
                if (statistics.ratingsAverage != null && statistics.ratingsAverage > 0.0f) {
                    holder.avgRatingText.setVisibility(View.VISIBLE);
                    holder.avgRatingBar.setVisibility(View.VISIBLE);
                    holder.totalRatingText.setVisibility(View.VISIBLE);

                    holder.avgRatingText.setText(ratingFormat.format(statistics.ratingsAverage));
                    holder.avgRatingBar.setRating(statistics.ratingsAverage);

                    // The count both picks the plural form and fills its placeholder, so 1 gets
                    // the singular string and 120 the plural.
                    holder.totalRatingText.setText(activity.getResources().getQuantityString(R.plurals.ratings_plural, statistics.ratingsCount, statistics.ratingsCount));
                } else {
                    holder.avgRatingText.setVisibility(View.INVISIBLE);
                    holder.avgRatingBar.setVisibility(View.INVISIBLE);
                    holder.totalRatingText.setVisibility(View.INVISIBLE);
                }

                // The label loads through Picasso with no fade and with rounded corners, showing
                // the placeholder until it arrives. With no variations, the placeholder is set
                // directly so that an earlier row's label doesn't stay visible.
                if (vintageBackend.image != null && vintageBackend.image.variations != null) {
                    Uri imageUri = VintageUtils.getBackendLabelUri(vintageBackend);
                    RequestCreator req = Picasso.get().load(imageUri);
                    req.noFade();
                    req.placeholder(R.drawable.thumbnail_placeholder);
                    req.transform(PicassoHelper.transformationCornerRadiusFive);
                    req.into(holder.wineImage, null);
                } else {
                    holder.wineImage.setImageResource(R.drawable.thumbnail_placeholder);
                }

                // A fresh listener carrying the current holder and item is attached on every bind.
                holder.wishListCheck.setOnClickListener(new ActionClickListener2(2, this, holder, item));

                // The checked state and the label are reset on every bind from the shared map,
                // because the holder may still show another vintage's state.
                if (wishListed.containsKey(vintageBackend.getId()) && wishListed.get(vintageBackend.getId())) {
                    holder.wishListCheck.setChecked(true);
                    holder.wishListCheck.setText(R.string.wish_listed);
                } else {
                    holder.wishListCheck.setChecked(false);
                    holder.wishListCheck.setText(R.string.add_to_wish);
                }

                // centerLayout carries the item as its plain tag and the position under
                // R.id.position.
                holder.centerLayout.setTag(item);
                holder.centerLayout.setTag(R.id.position, position);

                holder.centerLayout.setOnClickListener(new TopListClickListener(this, position, vintageBackend, holder));

                // Lower rank numbers are better. Current 3 and previous 5 shows trend_up; current
                // 5 and previous 3 shows trend_down. Equal ranks hide the icon, and so do two
                // missing ranks. Exactly one missing rank shows trend_new.
                ImageView trendImageView = holder.trendIcon;
                Integer currentRank = item.getRank();
                Integer previousRank = item.getPrevious_rank();
                trendImageView.setVisibility(View.VISIBLE);
                if (currentRank == null && previousRank == null) {
                    trendImageView.setVisibility(View.GONE);
                } else if(currentRank != null && previousRank != null){
                    if (currentRank < previousRank) {
                        trendImageView.setImageResource(R.drawable.trend_up);
                    } else if (currentRank > previousRank) {
                        trendImageView.setImageResource(R.drawable.trend_down);
                    } else {
                        trendImageView.setVisibility(View.GONE);
                    }
                } else {
                    trendImageView.setImageResource(R.drawable.trend_new);
                }

                // The cellar count shows only for a stored count above zero. Zero or no entry
                // hides it.
                if (cellarCounts.containsKey(vintageBackend.getId()) && cellarCounts.get(vintageBackend.getId()) > 0) {
                    holder.cellarCountText.setVisibility(View.VISIBLE);
                    holder.cellarCountText.setText(String.valueOf(cellarCounts.get(vintageBackend.getId())));
                } else {
                    holder.cellarCountText.setVisibility(View.GONE);
                }
            }
            // The item's vintage is read again as a Vintage, for the review lookup and for the
            // year passed to the author label.
            Vintage vintage = item.getVintage();

            // A null map, a missing key or an empty list all lead to the hidden-container branch
            // at the end.
            List<Review> tipsBackendList = (reviewsByVintage != null && reviewsByVintage.containsKey(vintage.getId())) ? reviewsByVintage.get(vintage.getId()) : null;
            if (tipsBackendList != null && !tipsBackendList.isEmpty()) {
                List<Review> reviewList = tipsBackendList;
                // At most three reviews are shown. A longer list is cut to its first three, which
                // are copied into a new list.
                if (tipsBackendList.size() > 3) {
                    reviewList = new ArrayList<>(tipsBackendList.subList(0, 3));
                }

                holder.commentContainer.setVisibility(View.VISIBLE);

                // The height is set to WRAP_CONTENT before the rows are added, so the container
                // grows to fit them.
                ViewGroup.LayoutParams lp = holder.commentContainer.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.commentContainer.setLayoutParams(lp);
                holder.commentContainer.requestLayout();

                LayoutInflater inflater = LayoutInflater.from(activity);

                for (Review tip : reviewList) {
                    // The row is inflated without attaching, so the container's layout params
                    // apply. It is added to the container only after it is filled.
                    RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.winetipslist_comment_parent_layout, holder.commentContainer, false);
                    View userExpLayout = root.findViewById(R.id.user_layout);
                    ImageView friendIcon = root.findViewById(R.id.winetipslist_friendicon_img);
                    SpannableTextView userExpertiseText = root.findViewById(R.id.userNameAndRatings);
                    Chip relatedUserRatings = root.findViewById(R.id.relatedUser_rating);

                    EllipsizingTextView comment = root.findViewById(R.id.winetipslist_comment_txt);
                    ImageView featuredStarIcon = root.findViewById(R.id.featured_icon_img);
                    TextView followers = root.findViewById(R.id.featured_followers_txt);

                    // Author name, avatar and follower text all carry the Review as their tag and
                    // use this adapter as listener. onClick reads the Review to open the author's
                    // profile.
                    followers.setVisibility(View.VISIBLE);
                    followers.setTag(tip);
                    followers.setOnClickListener(this);

                    userExpertiseText.setTag(tip);
                    userExpertiseText.setOnClickListener(this);

                    friendIcon.setTag(tip);
                    friendIcon.setOnClickListener(this);

                    User reviewUser = tip.getReview_user();
                    if (reviewUser != null) {
                        // On the current user's own review, the listeners and tags are cleared, so
                        // tapping one's own name or picture does nothing.
                        if (currentUserId == reviewUser.getId()) {
                            followers.setOnClickListener(null);
                            userExpertiseText.setOnClickListener(null);
                            friendIcon.setOnClickListener(null);

                            followers.setTag(null);
                            userExpertiseText.setTag(null);
                            friendIcon.setTag(null);
                        }

                        // Featured authors show a featured label. Others show a follower count,
                        // which is hidden when it is zero or when no statistics exist.
                        if (reviewUser.getIs_featured()) {
                            followers.setText(activity.getString(R.string.featured_user_review));
                        } else {
                            int followerCount = 0;
                            if (reviewUser.getUserStatistics() != null) {
                                followerCount = reviewUser.getUserStatistics().getFollowers_count();
                            }
                            followers.setText(activity.getResources().getQuantityString(R.plurals.add_friends_follower_plural, followerCount, followerCount));
                            if (followerCount == 0) {
                                followers.setVisibility(View.GONE);
                            }
                        }
                    }

                    // ReviewBinder fills the author label and the rating chip from the review, the
                    // current user id and the vintage year.
                    reviewFormatter.setUserExperticeLabelForTipsRecommendationview(activity, userExpertiseText, relatedUserRatings, tip, currentUserId, vintage.getYear());

                    // The author block opens the comments only when the review has an activity.
                    // Otherwise it is disabled and untagged.
                    if (tip.getReview_activity() != null) {
                        userExpLayout.setTag(tip);
                        userExpLayout.setOnClickListener(this);
                        userExpLayout.setEnabled(true);
                    } else {
                        userExpLayout.setTag(null);
                        userExpLayout.setOnClickListener(null);
                        userExpLayout.setEnabled(false);
                    }

                    // MentionHelper runs after setText so that it formats the mentions in the
                    // note. An empty note hides the comment view.
                    if (!TextUtils.isEmpty(tip.getNote())) {
                        comment.setVisibility(View.VISIBLE);
                        comment.setText(tip.getNote());
                        MentionHelper.getInstance().formatTextView(comment, false);
                    } else {
                        comment.setVisibility(View.GONE);
                    }

                    // The avatar URI comes from VintageUtils.getImageUri, with the small square
                    // variation as fallback. If both are null, Picasso gets a null URI and shows
                    // the placeholder.
                    Uri imageUri = null;
                    if (reviewUser != null && reviewUser.getWineImage() != null) {
                        imageUri = VintageUtils.getImageUri(reviewUser.getWineImage());
                        if (imageUri == null) {
                            imageUri = reviewUser.getWineImage().getVariation_small_square();
                        }
                    }

                    RequestCreator req = Picasso.get().load(imageUri);
                    req.noFade();
                    req.placeholder(PicassoHelper.getUserPlaceholderImage());
                    req.error(PicassoHelper.getUserPlaceholderImage());
                    req.transform(PicassoHelper.profileImageTransformation);
                    req.into(friendIcon, null);
                    holder.commentContainer.addView(root);

                    // The star shows only for featured authors.
                    featuredStarIcon.setVisibility(View.GONE);
                    if (reviewUser != null && reviewUser.getIs_featured()) {
                        featuredStarIcon.setVisibility(View.VISIBLE);
                    }
                }

                // Backgrounds round the ends of the stack. A single row is rounded on all corners;
                // otherwise the first row rounds its top, the last its bottom, and any rows
                // between keep their own background. Child index reviewList.size() - 1 is the last
                // row because the container was emptied at the start of this bind.
                if (reviewList.size() == 1) {
                    holder.commentContainer.getChildAt(0).setBackgroundResource(R.drawable.winetips_comment_layout_bg_with_rounded_corners);
                } else {
                    holder.commentContainer.getChildAt(0).setBackgroundResource(R.drawable.winetips_comment_layout_bg_with_top_rounded);
                    holder.commentContainer.getChildAt(reviewList.size() - 1).setBackgroundResource(R.drawable.winetips_comment_layout_bg_with_bottom_rounded);
                }
                holder.commentContainer.requestLayout();
            } else {
                // Without reviews the container is hidden and emptied, so none of its old rows
                // stay in a recycled card.
                holder.commentContainer.setVisibility(View.GONE);
                if (holder.commentContainer.getChildCount() > 0) {
                    holder.commentContainer.removeAllViews();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.userNameAndRatings:
            case R.id.winetipslist_friendicon_img:
            case R.id.featured_followers_txt:
                if (view.getTag() instanceof Review) {
                    Review tip = (Review) view.getTag();
                    if (tip.getReview_user() != null) {
                        ActivityNavigator.openUserProfile(activity, tip.getReview_user().getId());
                    }
                }
                break;
            case R.id.user_layout:
                Review tip = (Review) view.getTag();
                if (tip.getReview_activity() != null) {
                    // Opens the review's comment thread, passing its like count, or 0 when the
                    // activity has no statistics.
                    callback.openComments(tip.getReview_activity().getId(), tip.getReview_activity().getActivityStatistics() == null ? 0 : tip.getReview_activity().getActivityStatistics().getLikes_count());
                }
                break;
            case R.id.likeMindedUser_Layout:
                if (view.getTag() instanceof Integer) {
                    int relatedUserId = (int) view.getTag();
                    if (relatedUserId != 0) {
                        ActivityNavigator.openUserProfile(((RecommendationsListFragment) callback).getActivity(), relatedUserId);
                    }
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(activity);

        View view = inflater.inflate(R.layout.toplist_card_item, parent, false);
        TopListViewHolder holder = new TopListViewHolder(view);

        holder.centerLayout = view.findViewById(R.id.center_layout);
        holder.countText = ((TextView)view.findViewById(R.id.wineTips_count_txt_for_toplists));
        final SpannableTextView userName = view.findViewById(R.id.userName);
        final RatingBar userRating = view.findViewById(R.id.user_rating);
        holder.regionText = view.findViewById(R.id.wineTips_wineRegion_txt);
        holder.countryFlag = view.findViewById(R.id.country_icon_imageview);
        final TextView ratingsInCommon = view.findViewById(R.id.ratings_inCommon_txt);
        holder.wineImage = view.findViewById(R.id.wine_img);
        holder.wineryNameText = view.findViewById(R.id.wineTips_wineryName_txt);
        holder.wineNameText = view.findViewById(R.id.wineTips_wineName_txt);
        holder.avgRatingText = view.findViewById(R.id.winetips_AvgRatings_txt);
        holder.totalRatingText = view.findViewById(R.id.total_ratingText);
        holder.avgRatingBar = view.findViewById(R.id.avg_rating_bar);
        holder.wishListCheck = view.findViewById(R.id.add_to_wishlist);
        holder.likeMindedLayout = view.findViewById(R.id.likeMindedUser_Layout);
        final TextView wineTipsCountText = view.findViewById(R.id.wineTips_count_txt);
        holder.divider = view.findViewById(R.id.divider1);
        holder.commentContainer = view.findViewById(R.id.recommendation_relExp_layout);
        holder.trendIcon = view.findViewById(R.id.imgTrend);
        holder.cellarCountText = view.findViewById(R.id.txtCellarCount);
        holder.avgPriceText = view.findViewById(R.id.avg_price_val_textView);
        holder.buyButton = view.findViewById(R.id.toplist_item_buy_button);
        holder.mainLayout = view.findViewById(R.id.recommendationCard_mainLayout);

        return holder;
    }

    /**
     * Finds the top list with the given id in the local greenDAO table. A stored list with a
     * non-null, non-zero level counts as computational; one with a null or zero level counts as
     * editorial. A missing list gives null. The empty WhereCondition array fills the varargs
     * parameter with no extra conditions.
     */
    public static AnalyticsSource getTopListType(Long topListId) {
        QueryBuilder queryTopList = DatabaseHelper.getTopListDao().queryBuilder();
        queryTopList.where(TopListDao.Properties.Id.eq(topListId), new WhereCondition[0]);

        TopList first = (TopList) queryTopList.unique();
        if (first != null && (first.getLevel() != null && first.getLevel() != 0)) {
            return AnalyticsSource.TOPLIST_COMPUTATIONAL;
        } else if (first != null) {
            return AnalyticsSource.TOPLIST_EDITORAIL;
        } else {
            return null;
        }
    }

    /**
     * Holds one card's views. Its fields are filled by onCreateViewHolder after construction, not
     * by the constructor.
     */
    public static final class TopListViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout centerLayout;

        /**
         * Holds the review rows inflated during a bind and is emptied at the start of every bind.
         */
        public LinearLayout commentContainer;

        public ImageView wineImage;

        public ImageView trendIcon;

        /**
         * Shows the position plus one, not the item's rank.
         */
        public TextView countText;

        public TextView cellarCountText;

        public TextView wineryNameText;

        public TextView wineNameText;

        public TextView regionText;

        public ImageView countryFlag;

        public RatingBar avgRatingBar;

        public TextView avgRatingText;

        public TextView avgPriceText;

        /**
         * Its R.id.vintage_id tag holds the vintage bound last.
         */
        public FancyPriceView buyButton;

        public TextView totalRatingText;

        public CheckedTextView wishListCheck;

        public View divider;

        public RelativeLayout likeMindedLayout;

        /**
         * Tagged under R.id.position with the position bound last.
         */
        public RelativeLayout mainLayout;

        public TopListViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
