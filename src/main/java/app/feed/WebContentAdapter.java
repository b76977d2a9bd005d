/*
 * Builds a feed row for a piece of web content, showing its headline, relative time, background
 * image, title, excerpt, and like and comment counts. newViewHolder sets up the holder once, with
 * the wishlist button hidden and the share button shown. bindWebContent runs the base bind, fills
 * the content fields, and attaches the row click only when the content has a URL.
 */
package app.feed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.WebContent;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextUtils;

import adapter.MultiTypeRecyclerAdapter;

import app.listeners.ActionClickListener2;

import com.squareup.picasso.Picasso;

import app.util2.UrlUtils;

import app.locale2.LocaleProvider;

public final class WebContentAdapter extends ActivityFeedAdapter {

  public static final int VIEW_TYPE = 0;

  public WebContentAdapter(FragmentActivity activity, MultiTypeRecyclerAdapter parentAdapter) {
    super(activity, parentAdapter);
  }

  @Override public final ItemViewHolder newViewHolder(ViewGroup parent, View itemView) {
    LayoutInflater.from(parent.getContext()).inflate(
        R.layout.feed_item_web_content,
        parent,
        true);
    ItemViewHolder holder = new WebContentViewHolder(itemView);
    // INVISIBLE keeps the wishlist button's space in the layout; both settings are made once for
    // each holder, not on every bind.
    holder.wishlistButton.setVisibility(View.INVISIBLE);
    holder.shareButton.setVisibility(View.VISIBLE);
    return holder;
  }

  @Override public final void bindViewHolder(ItemViewHolder viewHolder, int position) {
    bindWebContent((WebContentViewHolder) viewHolder, position);
  }

  public final void bindWebContent(WebContentViewHolder holder, int position) {
    super.bindViewHolder(holder, position);
    ActivityItem activityItem = getItem(position);
    Resources res = holder.itemView.getContext().getResources();
    // The click listener is cleared on every bind so a recycled row drops the previous item's
    // click; it is set again only when there is a non-empty URL.
    holder.itemView.setOnClickListener(null);
    WebContent webContent = (WebContent) activityItem.getObject();
    // Null content, or content with id 0, skips every content field and the click listener.
    if (webContent != null && webContent.getId() != 0) {
      holder.heading.setText(webContent.getHeadline());
      // The relative time string is inserted into the time_text_12 format.
      holder.time.setText(
          String.format(res.getString(R.string.time_text_12), TextUtils.getTime(activityItem.occurred_at, LocaleProvider.getInstance().getLocale(), activity)));
      String image = webContent.getImage();
      // An empty or null image skips the load entirely.
      if (!android.text.TextUtils.isEmpty(image)) {
        Picasso.get().load(UrlUtils.httpsUrl(image)).into(holder.background, null);
      }
      holder.title.setText(webContent.getTitle());
      holder.description.setText(webContent.getExcerpt());
      if (!android.text.TextUtils.isEmpty(webContent.getUrl())) {
        holder.itemView.setOnClickListener(new ActionClickListener2(4, this, webContent, activityItem));
      }
    }

    ActivityStatistics stats = activityItem.statistics;

    // Both counts appear when either one is positive; for example 3 likes and 0 comments shows
    // both labels, each count serving as the plural quantity and as the format argument.
    if (stats != null && (stats.getLikes_count() > 0 || stats.getComments_count() > 0)) {
      holder.likes.setVisibility(View.VISIBLE);
      holder.comments.setVisibility(View.VISIBLE);
      holder.likes.setText(
          res.getQuantityString(R.plurals.like_plural, stats.getLikes_count(),
              stats.getLikes_count()));
      holder.comments.setText(
          res.getQuantityString(R.plurals.comment_plural,
              stats.getComments_count(), stats.getComments_count()));
    } else {
      holder.likes.setVisibility(View.GONE);
      holder.comments.setVisibility(View.GONE);
    }
  }

  public static final class WebContentViewHolder extends ItemViewHolder {

    public final TextView heading;
    public final SpannableTextView time;
    public final ImageView background;
    public final TextView title;
    public final TextView description;
    public final TextView comments;
    public final TextView likes;

    public WebContentViewHolder(View itemView) {
      super(itemView);

      heading = itemView.findViewById(R.id.heading);
      time = itemView.findViewById(R.id.time);
      background = itemView.findViewById(R.id.background);
      title = itemView.findViewById(R.id.title);
      description = itemView.findViewById(R.id.description);
      comments = itemView.findViewById(R.id.comments);
      likes = itemView.findViewById(R.id.likes);
    }
  }
}
