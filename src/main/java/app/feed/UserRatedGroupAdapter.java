/*
 * Builds one feed row that groups several wines rated together: a header naming who rated them and
 * how many, up to three wine thumbnails, the first wine's review note, rating and time/place line,
 * an optional milestone label, and an optional attached story photo. newViewHolder creates the
 * holder and attaches its click listeners once. bindViewHolder casts the holder and hands off to
 * bindUserRated, which runs the base bind, hides the social controls and then reads the
 * GroupedActivities carried by the item. bindVintage fills each thumbnail from the stored user
 * vintage and returns it, so the first item's vintage drives the header, note and rating. The
 * story section runs last, so its text and header wording replace what was set before it.
 */
package app.feed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;
import com.stripe.android.view.RowClickListener;
import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.othermodels.ActivityContextType;
import com.soltator.databasemanager.othermodels.Context;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ReviewViewHelper;
import com.soltator.views.SpannableTextView;

import java.util.Date;
import java.util.List;

import adapter.MultiTypeRecyclerAdapter;

import app.core.DatabaseHelper;
import app.listeners.ActionClickListener;
import app.ui.Marker;
import app.ui.clicks.ClickDispatcher;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import app.util2.CountryQueries;
import app.util2.MentionHelper;
import app.util2.PriceAvailabilityHelper;
import app.util2.UrlUtils;

import app.locale2.LocaleProvider;

public final class UserRatedGroupAdapter extends ActivityFeedAdapter {

  public static final int VIEW_TYPE = 0;

  public final Marker listener;

  /**
   * The activity and parent adapter go to the base constructor in the reverse of this
   * constructor's parameter order.
   */
  public UserRatedGroupAdapter(MultiTypeRecyclerAdapter parentAdapter, Marker listener,
      FragmentActivity activity) {
    super(activity, parentAdapter);
    this.listener = listener;
  }

  /**
   * These listeners are attached once for each created holder, not on every bind, and each
   * receives this adapter together with the holder.
   */
  @Override public final ItemViewHolder newViewHolder(ViewGroup parent, View itemView) {
    LayoutInflater.from(parent.getContext()).inflate(
        R.layout.feed_item_user_rated_group,
        parent,
        true);

    final UserRatedViewHolder holder = new UserRatedViewHolder(itemView);

    holder.story.setOnClickListener(new StoryClickListener(this, holder));

    holder.seeAllRatings.setOnClickListener(new RowClickListener(17, this, holder));
    holder.note.setOnClickListener(new ClickDispatcher(16, this, holder));

    return holder;
  }

  @Override public final void bindViewHolder(ItemViewHolder viewHolder, int position) {
    // The cast relies on the holder having been created by newViewHolder above.
    bindUserRated((UserRatedViewHolder) viewHolder, position);
  }

  public final void bindUserRated(final UserRatedViewHolder holder, int position) {
    // The base bind runs first, so the GONE settings that follow are the last word on these
    // controls for a grouped row.
    super.bindViewHolder(holder, position);
    final ActivityItem item = getItem(position);
    holder.likeButton.setVisibility(View.GONE);
    holder.commentLabel.setVisibility(View.GONE);
    holder.shareButton.setVisibility(View.GONE);
    holder.commentsCount.setVisibility(View.GONE);
    holder.likesCount.setVisibility(View.GONE);
    holder.contextDivider.setVisibility(View.GONE);
    holder.contextImage.setVisibility(View.GONE);
    holder.contextMessage.setVisibility(View.GONE);
    // The item's object must be a GroupedActivities, or this cast throws.
    GroupedActivities groupedActivities =
        (GroupedActivities) item.getObject();
    List<ActivityItem> activityItemList = groupedActivities.activityItems;
    ActivityItemBase story = groupedActivities.story;
    activityItemList.size();
    // count drives the header strings and how many of the three thumbnail slots are tried; with 5
    // items all three slots are tried and "see all" shows 5.
    int count = activityItemList.size();
    // Only the first child with a milestone context binds the label; break stops later milestone
    // children from overwriting it, and the alias is empty when that child's user is not stored.
    for (ActivityItem activityItemChild : activityItemList) {
      Context context = activityItemChild.context;
      if (context != null && ActivityContextType.milestone.equals(context.type)) {
        User user = DatabaseHelper.getUserDao2().load(activityItemChild.subject_id);
        UserRatedAdapter.bindContextLabel(activity, activityItemChild,
            user != null ? user.getAlias() : "", holder.contextDivider, holder.contextImage,
            holder.contextMessage);
        break;
      }
    }
    String note = null;
    // The user comes from the first item's subject and is null for an empty list; the header and
    // the story text below both depend on it.
    User user = activityItemList.isEmpty()
        ? null
        : DatabaseHelper.getUserDao2().load(activityItemList.get(0).subject_id);
    // item one; without a stored user vintage the row shows as a group without a first item
    UserVintage userVintage = 1 <= count ? bindVintage(holder.itemOne, activityItemList.get(0)) : null;
    if (userVintage != null) {
      if (user != null) {
        // ratedState is true when the first vintage belongs to the signed-in user, which switches
        // the header wording and its click behavior.
        final boolean ratedState = userVintage.getUser_id() == CoreApplication.getUserId();
        bindUserAvatar(activity, user, userVintage, holder.featured,
            holder.userImage);
        String toBeFormatted = "";
        // determine text to show in user_rated header.
        // it needs to change slightly depending on the state
        if (!ratedState) {
          // For another user with a group of 4, the string gets that user's alias and 4; the self
          // variant takes only the count.
          toBeFormatted =
              holder.itemView.getContext().getString(R.string.user_rated_x_wines, user.getAlias(), count);
        } else {
          toBeFormatted =
              holder.itemView.getContext().getString(R.string.you_rated_x_wines, count);
        }

        // turn on listener for users that are not the self.
        // switch off for self.
        if (!ratedState) {
          holder.userRated.setClickable(true);
          holder.userRated.setOnTextClickedListener(new UserProfileClickListener(this, user));
        } else {
          holder.userRated.setClickable(false);
          holder.userRated.setOnTextClickedListener(null);
        }

        holder.userRated.setText(toBeFormatted);
        holder.userRated.setVisibility(View.VISIBLE);
      } else {
        // With no stored user the avatar falls back to the round placeholder, and INVISIBLE keeps
        // the header's space in the layout.
        holder.userImage.setImageResource(R.drawable.ic_user_placeholder_round);
        holder.userImage.setOnClickListener(null);
        holder.userRated.setClickable(false);
        holder.userRated.setOnTextClickedListener(null);
        holder.userRated.setVisibility(View.INVISIBLE);
      }
      Review localReview = userVintage.getLocal_review();
      // determine if we should show a note or not, based on if there is a note saved.
      if (localReview != null) {
        // note is kept in the outer variable because the long-click listener on "see all" receives
        // it further down.
        note = localReview.getNote();
        if (!TextUtils.isEmpty(note)) {
          holder.triangleDown.setVisibility(View.VISIBLE);
          holder.note.setVisibility(View.VISIBLE);
          holder.note.setText(note);
          // Mention formatting is applied after setText so that it works on the text just set.
          MentionHelper.getInstance().formatTextView(holder.note, true);
        } else {
          holder.triangleDown.setVisibility(View.GONE);
          holder.note.setVisibility(View.GONE);
        }
        // determine if we should show the meta info around the rating
        float rating = localReview.getRating();
        Date date = localReview.getCreated_at();
        // A rating above zero and a creation date are both needed; otherwise rating and meta
        // become INVISIBLE and keep their space.
        if (rating > 0 && date != null) {
          String time =
              com.soltator.views.TextUtils.getTime(userVintage.getLocal_review().getCreated_at(),
                  LocaleProvider.getInstance().getLocale(), activity);
          Place place = null;
          // The place is looked up only when a scan location id exists; with a place the meta
          // string combines time and place name, otherwise it shows the time alone.
          if (userVintage.getScan_location_id() != null) {
            place = DatabaseHelper.getPlaceDao2().load(userVintage.getScan_location_id());
          }
          if (place != null) {
            String text =
                activity.getString(R.string.feed_user_rated_meta_location, time, place.getName());
            holder.meta.setText(text);
          } else {
            holder.meta.setText(time);
          }
          ReviewViewHelper.setRatingTextAndIcon(holder.rating, rating);
          holder.rating.setVisibility(View.VISIBLE);
          holder.meta.setVisibility(View.VISIBLE);
        } else {
          holder.rating.setVisibility(View.INVISIBLE);
          holder.meta.setVisibility(View.INVISIBLE);
        }
      }
    } else {
      // A missing first vintage clears the header, avatar, meta and note so nothing stays on
      // screen from the previous item bound to this recycled holder.
      holder.itemOne.setVisibility(View.GONE);
      holder.userImage.setImageResource(R.drawable.ic_user_placeholder_round);
      holder.userImage.setOnClickListener(null);
      holder.userRated.setClickable(false);
      holder.userRated.setOnTextClickedListener(null);
      holder.userRated.setVisibility(View.INVISIBLE);
      // Without a first item (an empty group, or no stored user vintage for it), its header and
      // note views are cleared here.
      holder.meta.setVisibility(View.INVISIBLE);
      holder.triangleDown.setVisibility(View.GONE);
      holder.note.setVisibility(View.GONE);
    }
    // A slot is filled only when the group has that many items, and bindVintage can still hide it
    // when no vintage is stored; with count 2, slot two is bound and slot three is hidden.
    if (2 <= count) {
      bindVintage(holder.itemTwo, activityItemList.get(1));
    } else {
      holder.itemTwo.setVisibility(View.GONE);
    }
    if (3 <= count) {
      bindVintage(holder.itemThree, activityItemList.get(2));
    } else {
      holder.itemThree.setVisibility(View.GONE);
    }
    // The label uses the full group size, not the number of slots shown.
    holder.seeAllRatings.setText(
        holder.itemView.getContext().getString(R.string.see_all_x_ratings, count));
    // The long-click listener gets the count, the first item's note (null when there is no review
    // or note) and the whole grouped item.
    holder.seeAllRatings.setOnLongClickListener(new ExpandAllLongClickListener(this, count, note, item));

    if (story != null) {
      // The story is loaded by the object id; when none is stored, the photo is hidden.
      Story storyItem = DatabaseHelper.getStoryDao().load(story.object_id);
      if (storyItem != null) {
        WineImage image = storyItem.getWineImage();
        String url = image.getLocation();
        if (!url.contains("file://")) {
          url = UrlUtils.httpsUrl(url);
        }
        PicassoHelper.loadBlurredImage(storyItem.getWineImage().getPlaceholder().toString(),
            url, holder.story, null);
        holder.story.setVisibility(View.VISIBLE);
        // Story text replaces any review note set earlier, and an empty story text hides the note
        // even when the review had one.
        if (!TextUtils.isEmpty(storyItem.getText())) {
          holder.note.setText(storyItem.getText());
          holder.note.setVisibility(View.VISIBLE);
          MentionHelper.getInstance().formatTextView(holder.note, true);
        } else {
          holder.note.setVisibility(View.GONE);
        }
        // When the user is null the header keeps the text set earlier in this bind.
        if (user != null && CoreApplication.getUserId() == user.getId()) {
          holder.userRated.setText(holder.itemView.getContext()
              .getString(R.string.you_shared_a_photo_and_rated_x_wines, count));
        } else if (user != null) {
          holder.userRated.setText(holder.itemView.getContext()
              .getString(R.string.user_shared_a_photo_and_rated_x_wines, user.getAlias(), count));
        }
        // The pointer under the header is hidden whenever a story is shown.
        holder.triangleDown.setVisibility(View.GONE);
      } else {
        holder.story.setVisibility(View.GONE);
      }
    } else {
      holder.story.setVisibility(View.GONE);
    }
  }

  /**
   * This binds one wine thumbnail from the stored user vintage whose id matches the item's object
   * id. It returns that vintage, or null with the container hidden when none is stored.
   */
  public final UserVintage bindVintage(View container, ActivityItem item) {
    QueryBuilder<UserVintage> queryBuilder =
        DatabaseHelper.getUserVintageDao2().queryBuilder();
    // The empty array is the varargs slot for extra conditions, so only the id match applies;
    // unique() yields null when nothing matches, which is handled just below.
    queryBuilder.where(UserVintageDao.Properties.Id.eq(item.object_id), new WhereCondition[0]);
    UserVintage uv = queryBuilder.unique();
    if (uv == null) {
      container.setVisibility(View.GONE);
      return null;
    }
    container.setVisibility(View.VISIBLE);
    ImageView image = container.findViewById(R.id.image);
    View vcBuy = container.findViewById(R.id.vc_buy);
    TextView rating = container.findViewById(R.id.rating);
    WineImage wineImage = null;
    // The label scan's image takes priority over the local vintage's image; when neither exists,
    // the placeholder branch below runs.
    LabelScan labelScan = uv.getLabelScan();
    if (labelScan != null && labelScan.getWineImage() != null) {
      wineImage = labelScan.getWineImage();
    } else if (uv.getLocal_vintage() != null) {
      wineImage = uv.getLocal_vintage().getWineImage();
    }
    // A large variation is required; otherwise the placeholder drawable is loaded with the same
    // corner transform so every thumbnail looks alike.
    if (wineImage != null && wineImage.getVariation_large() != null) {
      final RequestCreator backgroundWineRequest =
          Picasso.get().load(wineImage.getVariation_large());
      backgroundWineRequest.placeholder(R.drawable.thumbnail_placeholder_square);
      Transformation transformationSquare = PicassoHelper.transformationCornerRadiusFive;
      backgroundWineRequest.transform(transformationSquare);
      // fit() together with centerCrop() scales the image to fill the view's measured size and
      // crops whatever overflows.
      backgroundWineRequest.fit();
      backgroundWineRequest.centerCrop();
      backgroundWineRequest.into(image, null);
    } else {
      final RequestCreator backgroundWineRequest =
          Picasso.get().load(R.drawable.thumbnail_placeholder_square);
      Transformation transformationSquare = PicassoHelper.transformationCornerRadiusFive;
      backgroundWineRequest.transform(transformationSquare);
      backgroundWineRequest.fit();
      backgroundWineRequest.centerCrop();
      backgroundWineRequest.into(image, null);
    }
    // The rating text appears only when the vintage has a local review.
    if (uv.getLocal_review() != null) {
      rating.setVisibility(View.VISIBLE);
      rating.setText(com.soltator.views.TextUtils.getRatingString(uv.getLocal_review()));
    } else {
      rating.setVisibility(View.GONE);
    }

    PriceAvailability priceAvailability = null;
    Vintage vintage = uv.getLocal_vintage();
    if (vintage != null) {
      priceAvailability = vintage.getPriceAvailability();
    }

    // The buy badge needs all of these at once: a shop country, price availability, a market
    // price, and a market price type in the allowed set; failing any one of them hides it.
    if (CountryQueries.isShopCountry() && priceAvailability != null
        && priceAvailability.getMarketPrice() != null
        && PriceAvailabilityHelper.allowedTypes.contains(
        priceAvailability.getMarketPrice().getType())) {
      vcBuy.setVisibility(View.VISIBLE);
    } else {
      vcBuy.setVisibility(View.GONE);
    }
    // This listener is set on every bind because it carries the current item.
    container.setOnClickListener(new ActionClickListener(25, this, item));

    return uv;
  }

  /**
   * Looks up every view of the grouped row once, so each bind can reuse those references.
   */
  public static final class UserRatedViewHolder extends ItemViewHolder {
    public final ImageView userImage;
    public final View featured;
    public final SpannableTextView userRated;
    public final View itemOne;
    public final View itemTwo;
    public final View itemThree;
    public final TextView seeAllRatings;
    public final Chip rating;
    public final SpannableTextView meta;
    public final TextView note;
    public final View triangleDown;
    public final ImageView contextImage;
    public final TextView contextMessage;
    public final View contextDivider;
    public final ImageView story;

    public UserRatedViewHolder(View itemView) {
      super(itemView);
      userImage = itemView.findViewById(R.id.user_image);
      featured = itemView.findViewById(R.id.featured);
      userRated = itemView.findViewById(R.id.user_rated);
      itemOne = itemView.findViewById(R.id.item_one);
      itemTwo = itemView.findViewById(R.id.item_two);
      itemThree = itemView.findViewById(R.id.item_three);
      seeAllRatings = itemView.findViewById(R.id.see_all_ratings);
      rating = itemView.findViewById(R.id.rating);
      meta = itemView.findViewById(R.id.meta);
      note = itemView.findViewById(R.id.note);
      triangleDown = itemView.findViewById(R.id.triangle_down);
      contextImage = itemView.findViewById(R.id.context_img);
      contextMessage = itemView.findViewById(R.id.context_message);
      contextDivider = itemView.findViewById(R.id.context_divider);
      story = itemView.findViewById(R.id.story);
    }
  }
}
