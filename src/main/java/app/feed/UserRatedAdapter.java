/*
 * Binds feed entries in which a user rated a wine. Each bind resolves the entry's object_id to a
 * local UserVintage row and fills the card from that row's vintage, label scan, latest review and
 * subject user. newViewHolder attaches the click and wishlist listeners once per holder. Because
 * holders are recycled, bindUserRatedItem first resets the optional views and then shows only
 * those that have data. The actions value changes how the wine image is sized. bindContextLabel
 * and getUserVintageByVintageId are static helpers that read the local database through
 * DatabaseHelper.
 */
package app.feed;

import adapter.MultiTypeRecyclerAdapter;
import app.cards.DateStyle;
import app.core.DatabaseHelper;
import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.locale2.LocaleProvider;
import com.squareup.picasso.RequestCreator;
import errors.NoPriceException;
import util.SqlBuilder;
import app.util2.CountryQueries;
import app.util2.MentionHelper;
import app.util2.PriceAvailabilityHelper;
import app.util2.TextUtilities;
import app.util2.VintageUtils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.othermodels.ActivityContextType;
import com.soltator.databasemanager.othermodels.Parameters;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.views.FancyPriceView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import java.util.Date;
import java.util.Locale;

/**
 * This class adapts an object of type UserVintage to views in a feed.
 */
public final class UserRatedAdapter extends ActivityFeedAdapter {

    /**
     * Passed to the time formatter when the review's creation date is turned into the meta line's
     * timestamp.
     */
    public final DateStyle timeFormatter;

    public boolean showAllRatings;

    public UserRatedAdapter(MultiTypeRecyclerAdapter dataSource, FragmentActivity activity, DateStyle timeFormatter) {
        super(activity, dataSource);
        this.timeFormatter = timeFormatter;
    }

    /**
     * Returns the current user's own UserVintage for a vintage, or null when there is none. The
     * wishlist check uses it because the rated row may belong to another user. The query is
     * limited to one row, so unique() gets at most one result.
     */
    public static UserVintage getUserVintageByVintageId(long vintageId) {
        org.greenrobot.greendao.query.QueryBuilder query =  DatabaseHelper.getUserVintageDao2().queryBuilder();
        // Condition on the user id column
        org.greenrobot.greendao.query.WhereCondition userIdCondition = android.support.v4.media.WineFactsHelper.forCurrentUser(UserVintageDao.Properties.User_id);
        query.where(userIdCondition, new org.greenrobot.greendao.query.WhereCondition[] {UserVintageDao.Properties.Vintage_id.eq(vintageId)});
        query.limit(1);
        return (UserVintage) query.unique();
    }

    /**
     * Fills the context strip under a card. A milestone shows a badge and the ordinal of the
     * rating. A context that names a style shows the user's level in that style. With no context,
     * or a non-milestone context without a style_id, the divider, icon and message are all set to
     * GONE.
     */
    public static void bindContextLabel(FragmentActivity activity, ActivityItem item, String userName, View divider, ImageView contextImg, TextView contextMsg) {
        if (item.context != null) {
            divider.setVisibility(View.VISIBLE);
            contextImg.setVisibility(View.VISIBLE);
            contextMsg.setVisibility(View.VISIBLE);

            String stringItem = "";

            if (ActivityContextType.milestone.equals(item.context.type)) {
                // A milestone value of 1 picks the latest-vintage badge. Any other value picks the
                // top-rated badge.
                contextImg.setImageResource(item.context.parameters.value == 1 ? R.drawable.ic_badge_latestvintage_28dp : R.drawable.ic_badge_toprated_28dp);
                stringItem = TextUtilities.getOrdinalSuffix(item.context.parameters.value);
                // The current user's own activity uses the second-person string. Everyone else's
                // uses the string that takes the userName.
                if (CoreApplication.getUserId() == item.subject_id) {
                    contextMsg.setText(activity.getString(R.string.this_is_your_xth_winerating, stringItem));
                } else {
                    contextMsg.setText(activity.getString(R.string.this_is_users_xth_winerating, userName, stringItem));
                }
            }
            else {
                Parameters parameters = item.context.parameters;
                // A style_id of 0 counts as no style, so the strip is hidden.
                if (parameters != null && parameters.style_id != 0) {
                    // Names start empty, so a level or style missing from the database gives empty
                    // text rather than null.
                    String wineStyleLevelName = "";
                    String wineStyleName = "";
                    WineStyleLevel wineStyleLevel = DatabaseHelper.getWineStyleLevelDao2().load(item.context.parameters.level_id);
                    if (wineStyleLevel != null) {
                        wineStyleLevelName = wineStyleLevel.getName();
                    }
                    WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().load(item.context.parameters.style_id);
                    if (wineStyle != null) {
                        wineStyleName = wineStyle.getName();
                    }
                    // Only the level named "Ambassador" gets the honour icon. Every other level,
                    // including a missing one, gets the rosette.
                    if (wineStyleLevelName.equals("Ambassador")) {
                        contextImg.setImageResource(R.drawable.icon_honour_28dp);
                    } else {
                        contextImg.setImageResource(R.drawable.icon_rosette_28dp);
                    }
                    if (CoreApplication.getUserId() == item.subject_id) {
                        contextMsg.setText(activity.getString(R.string.you_are_an_levelname_of_stylename, wineStyleLevelName, wineStyleName));
                    } else {
                        // If formatting this string throws, the exception is swallowed and
                        // contextMsg keeps whatever text it showed before.
                        try {
                            contextMsg.setText(activity.getString(R.string.user_is_an_levelname_of_stylename, userName, wineStyleLevelName, wineStyleName));
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                } else {
                    divider.setVisibility(View.GONE);
                    contextImg.setVisibility(View.GONE);
                    contextMsg.setVisibility(View.GONE);
                }
            }
        } else {
            divider.setVisibility(View.GONE);
            contextImg.setVisibility(View.GONE);
            contextMsg.setVisibility(View.GONE);
        }
    }

    @Override
    public final ItemViewHolder newViewHolder(ViewGroup parent, View itemView) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        inflater.inflate(R.layout.feed_item_user_rated, parent, true);

        final UserRatedViewHolder holder = new UserRatedViewHolder(itemView);

        holder.buyView.setOnClickListener(new com.stripe.android.view.RowClickListener(16, this, holder));

        holder.wishlistButton.setOnCheckedChangeListener(new WishlistCheckListener(this, holder));
        holder.noteView.setOnClickListener(new ActionClickListener(24, this, holder));

        if (actions != null) {
            // Let the image wrap its content when actions are shown.
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.imageView.setLayoutParams(params);
        }

        return holder;
    }

    @Override
    public final void bindViewHolder(ItemViewHolder itemHolder, int position) {
        // Cast relies on newViewHolder always building a UserRatedViewHolder.
        UserRatedViewHolder genericHolder = (UserRatedViewHolder) itemHolder;
        bindUserRatedItem(genericHolder, position);
    }

    public final void bindUserRatedItem(UserRatedViewHolder holder, int position) {
        // The base class binds the shared parts of the card before this method sets the
        // rating-specific views.
        super.bindViewHolder(holder, position);
        final ActivityItem item = getItem(position);

        // Resets image, click handler and optional views to their empty state. Otherwise a
        // recycled holder would still show the previous entry's data wherever the branches below
        // do not set a value.
        holder.imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
        holder.imageView.setOnClickListener(null);
        holder.wineryView.setVisibility(View.GONE);
        holder.wineView.setVisibility(View.GONE);
        holder.avgRatingView.setVisibility(View.GONE);
        holder.noteContainer.setVisibility(View.GONE);
        holder.noteView.setVisibility(View.GONE);
        holder.buyView.setVisibility(View.GONE);

        org.greenrobot.greendao.query.QueryBuilder query = DatabaseHelper.getUserVintageDao2().queryBuilder();
        // The entry's object_id is the UserVintage primary key. unique() gives null when the row
        // is not stored locally, and then only the user, context and title parts are bound.
        query.where(UserVintageDao.Properties.Id.eq(item.object_id), new org.greenrobot.greendao.query.WhereCondition[0]);
        final UserVintage userVintage = (UserVintage) query.unique();
        final Resources resources = activity.getResources();
        final boolean isCurrentUser;

        if (userVintage != null) {
            isCurrentUser = userVintage.getUser_id() == CoreApplication.getUserId();

            Vintage vintage = userVintage.getLocal_vintage();
            if (vintage != null) {

                // The wishlist state comes from the current user's own row for this vintage, not
                // from the rated row. The toggle is checked only when wishlisted_at is set.
                UserVintage wishlistUserVintage = getUserVintageByVintageId(vintage.getId());
                holder.wishlistButton.setChecked(wishlistUserVintage != null && wishlistUserVintage.getWishlisted_at() != null);

                PriceAvailability priceAvailability = vintage.getPriceAvailability();
                // The buy button needs all of these: the user is in a shop country, a market price
                // exists, and its type is in PriceAvailabilityHelper.allowedTypes.
                if (CountryQueries.isShopCountry() && priceAvailability != null && priceAvailability.getMarketPrice() != null && PriceAvailabilityHelper.allowedTypes.contains(priceAvailability.getMarketPrice().getType())) {
                    holder.buyView.setVisibility(View.VISIBLE);
                    holder.buyView.setPrice(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
                }

                String wine = VintageUtils.getFullName(userVintage.getLocal_vintage());
                if (!TextUtils.isEmpty(wine)) {
                    holder.wineView.setText(wine);
                    holder.wineView.setVisibility(View.VISIBLE);
                } else {
                    holder.wineView.setVisibility(View.GONE);
                }

                String winery = VintageUtils.getWineryName(userVintage.getLocal_vintage());
                if (!TextUtils.isEmpty(winery)) {
                    holder.wineryView.setText(winery);
                    holder.wineryView.setVisibility(View.VISIBLE);
                } else {
                    holder.wineryView.setVisibility(View.GONE);
                }

                // Set the country and region icon and text
                String country = VintageUtils.getCountryName(userVintage.getLocal_vintage());
                String region = VintageUtils.getRegionName(userVintage.getLocal_vintage());
                if (!TextUtils.isEmpty(country)) {
                    // Builds a Locale from the country code alone to get its name in the app's
                    // locale. For example, "FR" with an English locale gives "France".
                    String localizedCountryName = new Locale("", country).getDisplayCountry(LocaleProvider.getInstance().getLocale());
                    holder.countryIcon.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, country));
                    holder.countryIcon.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(localizedCountryName)) {
                        // The location text starts as the region. When the region is non-empty it
                        // is first combined with ", ", and then the localized country name is
                        // added.
                        String location = region;
                        if (!TextUtils.isEmpty(region)) {
                            location = SqlBuilder.d(region, ", ");
                        }
                        location = SqlBuilder.d(location, localizedCountryName);
                        holder.locationView.setText(location);
                        holder.locationView.setVisibility(View.VISIBLE);
                    } else {
                        holder.locationView.setVisibility(View.GONE);
                    }
                } else {
                    holder.locationView.setVisibility(View.GONE);
                    holder.countryIcon.setVisibility(View.GONE);
                }

                // Set the price
                try {
                    String formattedPrice = PriceAvailabilityHelper.getPriceText(userVintage.getLocal_vintage(), false);
                    if (!TextUtils.isEmpty(formattedPrice)) {
                        holder.avgPriceIcon.setVisibility(View.VISIBLE);
                        holder.priceView.setText(formattedPrice);
                        holder.priceView.setVisibility(View.VISIBLE);
                    } else {
                        holder.priceView.setVisibility(View.GONE);
                        holder.avgPriceIcon.setVisibility(View.GONE);
                    }
                } catch (NoPriceException | org.greenrobot.greendao.DaoException e) {
                    holder.priceView.setVisibility(View.GONE);
                    holder.avgPriceIcon.setVisibility(View.GONE);
                }

                // Set the average rating
                if (userVintage.getLocal_vintage().getLocal_statistics() != null && userVintage.getLocal_vintage().getLocal_statistics().getRatings_average() != null && userVintage.getLocal_vintage().getLocal_statistics().getRatings_average() > 0) {
                    holder.avgRatingView.setText(String.valueOf(userVintage.getLocal_vintage().getLocal_statistics().getRatings_average()));
                    holder.avgRatingView.setVisibility(View.VISIBLE);
                    holder.avgRatingIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.avgRatingView.setVisibility(View.GONE);
                    holder.avgRatingIcon.setVisibility(View.GONE);
                }
            }

            LabelScan labelScan = userVintage.getLabelScan();
            WineImage wineImage;
            if (labelScan != null && labelScan.getWineImage() != null) {
                wineImage = labelScan.getWineImage();
            } else {
                wineImage = vintage != null ? vintage.getWineImage() : null;
            }

            if (wineImage != null && wineImage.getVariation_large() != null) {
                // With actions, the image keeps its natural size under the wrap-content height.
                // Without them it is fitted and center-cropped to the view.
                if (actions != null) {
                    RequestCreator request = com.squareup.picasso.Picasso.get().load(wineImage.getVariation_large());
                    request.placeholder(R.drawable.thumbnail_placeholder_square);
                    request.transform(PicassoHelper.transformationCornerRadiusFive);
                    request.into(holder.imageView, null);
                } else {
                    RequestCreator request = com.squareup.picasso.Picasso.get().load(wineImage.getVariation_large());
                    request.placeholder(R.drawable.thumbnail_placeholder_square);
                    request.transform(PicassoHelper.transformationCornerRadiusFive);
                    request.fit();
                    request.centerCrop();
                    request.into(holder.imageView, null);
                }
            }

            if (userVintage.getVintage_id() != null && userVintage.getVintage_id() != 0) {
                holder.imageView.setOnClickListener(new ActionClickListener2(3, this, userVintage, holder));
            }


            // Set rating note
            final Review lastReview = userVintage.getLocal_review();
            if (lastReview != null) {
                final float rating = lastReview.getRating();
                final Date createdAt = lastReview.getCreated_at();

                // Set rating and time texts
                if (rating > 0 && createdAt != null) {
                    final Locale locale = LocaleProvider.getInstance().getLocale();
                    CharSequence timestamp = com.soltator.views.TextUtils.getTime(createdAt, locale, holder.metaView.getContext(), timeFormatter);

                    Place place = null;
                    if (userVintage.getScan_location_id() != null) {
                        place = DatabaseHelper.getPlaceDao2().load(userVintage.getScan_location_id());
                    }

                    if (place != null) {
                        // When the scan location resolves to a stored Place, its name is added to
                        // the timestamp through the location format string.
                        timestamp = resources.getString(R.string.feed_user_rated_meta_location, timestamp, place.getName());
                    }

                    holder.metaView.setText(timestamp);

                    ReviewViewHelper.setRatingTextAndIcon(holder.ratingView, rating);

                    holder.noteContainer.setVisibility(View.VISIBLE);
                    holder.ratingView.setVisibility(View.VISIBLE);
                    holder.metaView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the space of the rating and meta views, so
                    // the note layout does not shift.
                    holder.ratingView.setVisibility(View.INVISIBLE);
                    holder.metaView.setVisibility(View.INVISIBLE);
                }

                // Set tasting note
                final String note = lastReview.getNote();
                if (!TextUtils.isEmpty(note)) {
                    // A non-empty note shows the note container even when the rating row above is
                    // hidden.
                    holder.noteContainer.setVisibility(View.VISIBLE);
                    holder.noteView.setVisibility(View.VISIBLE);
                    holder.noteView.setText(note);

                    // Formats mentions in the note. The showTitle value is passed through to the
                    // helper.
                    MentionHelper.getInstance().formatTextView(holder.noteView, showTitle);

                    // Places the note text relative to the rating view. The third argument is
                    // null, so no vintage offset is applied.
                    ReviewViewHelper.setReviewTextWithRatingAndVintageOffset(holder.noteView, holder.ratingView, null);
                }
            } else {
                holder.metaView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without a local row the owner is unknown, so the title falls through to the
            // non-owner branch unless the user is also missing.
            isCurrentUser = false;
        }

        // The subject user is loaded by subject_id. If that user is not stored, the context strip
        // and avatar are not rebound, and a recycled holder keeps the values of its earlier bind.
        final User user = DatabaseHelper.getUserDao2().load(item.subject_id);
        if (user != null) {
            bindContextLabel(activity, item, user.getAlias(), holder.contextDivider, holder.contextImage, holder.contextMessage);
            bindUserAvatar(activity, user, userVintage, holder.featuredIcon, holder.userImageView);
        }


        final String title;
        // The "you rated" title is used both for the current user's own rating and when the
        // subject user is missing. In those cases the title is not clickable.
        if (isCurrentUser || user == null) {
            title = resources.getString(R.string.feed_you_rated_title);
            holder.titleView.setClickable(false);
            holder.titleView.setOnTextClickedListener(null);
        } else {
            title = resources.getString(R.string.feed_user_rated_title, user.getAlias());
            holder.titleView.setClickable(true);
            // For other users, tapping the name in the title opens that user's profile.
            holder.titleView.setOnTextClickedListener(new UserClickListener(this, user));
        }

        holder.titleView.setText(title);
    }

    /**
     * Resolves the UserVintage shown by a holder at the time of the call. The holder's adapter
     * position is mapped to the item index, and then the same id query as in bindUserRatedItem
     * runs. Returns null when the row is not stored.
     */
    public final UserVintage findUserVintageAt(UserRatedViewHolder holder) {
        final int localPosition = toItemPosition(holder.getAdapterPosition());
        final ActivityItem item = getItem(localPosition);

        org.greenrobot.greendao.query.QueryBuilder query = DatabaseHelper.getUserVintageDao2().queryBuilder();
        query.where(UserVintageDao.Properties.Id.eq(item.object_id), new org.greenrobot.greendao.query.WhereCondition[0]);
        return (UserVintage) query.unique();
    }

    /* View holder that keeps references to views and subviews in a rating activity. */
    public static final class UserRatedViewHolder extends ItemViewHolder {
        public final ImageView imageView;
        public final FancyPriceView buyView;
        public final ImageView userImageView;
        public final ImageView featuredIcon;
        public final SpannableTextView titleView;
        public final TextView ratingView;
        public final SpannableTextView metaView;
        public final TextView noteView;
        public final TextView wineryView;
        public final TextView wineView;
        public final TextView locationView;
        public final TextView avgRatingView;
        public final TextView priceView;
        public final ImageView countryIcon;
        public final ImageView avgRatingIcon;
        public final ImageView avgPriceIcon;
        public final ImageView contextImage;
        public final TextView contextMessage;
        public final View contextDivider;
        public final View noteContainer;

        /**
         * Looks each subview up once by id, so binding does not repeat the lookups. The casts
         * assume the layout declares these views with these types.
         */
        public UserRatedViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            userImageView = (ImageView) itemView.findViewById(R.id.user_image);
            buyView = (FancyPriceView) itemView.findViewById(R.id.buy);
            featuredIcon = (ImageView) itemView.findViewById(R.id.featured);
            titleView = (SpannableTextView) itemView.findViewById(R.id.title);
            ratingView = (TextView) itemView.findViewById(R.id.rating);
            metaView = (SpannableTextView) itemView.findViewById(R.id.meta);
            noteView = (TextView) itemView.findViewById(R.id.note);
            wineryView = (TextView) itemView.findViewById(R.id.winery);
            wineView = (TextView) itemView.findViewById(R.id.wine);
            locationView = (TextView) itemView.findViewById(R.id.location);
            avgRatingView = (TextView) itemView.findViewById(R.id.avg_rating);
            priceView = (TextView) itemView.findViewById(R.id.price);
            countryIcon = (ImageView) itemView.findViewById(R.id.country_icon_imageview);
            avgRatingIcon = (ImageView) itemView.findViewById(R.id.avgrating_icon_imageview);
            avgPriceIcon = (ImageView) itemView.findViewById(R.id.avgprice_icon_imageview);
            contextImage = (ImageView) itemView.findViewById(R.id.context_img);
            contextMessage = (TextView) itemView.findViewById(R.id.context_message);
            contextDivider = itemView.findViewById(R.id.context_divider);
            noteContainer = itemView.findViewById(R.id.note_container);

        }

    }
}
