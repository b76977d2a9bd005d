/*
 * Renders one wine style row with its name, the user's average rating and a progress value taken
 * from the ratings count. A tap opens StylePageDetailActivity for that style. Each bind first
 * resets the row to a "not tried" state: empty texts, hidden rating views, the not-tried message
 * and zero progress. It then calls the holder's bindStyle and overwrites those defaults with
 * whatever userWineStyle provides. The activity is held weakly, so taps after it is collected do
 * nothing.
 */
package app.ui.listitems;

import app.tallelia.WineStyleViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.activities.AllWinesStylesActivity;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.activities.StylePageDetailActivity;

import java.lang.ref.WeakReference;

import soltator.web.app.R;

public final class WineStyleListItem implements ListItem, View.OnClickListener {
    public UserWineStyle userWineStyle;
    public WeakReference<AllWinesStylesActivity> activityRef;

    public WineStyleListItem(AllWinesStylesActivity context, UserWineStyle userWineStyle) {
        this.activityRef = new WeakReference<>(context);
        this.userWineStyle = userWineStyle;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final WineStyleViewHolder holder;

        // A row with no tag is inflated again. Any non-null tag is cast to WineStyleViewHolder, so
        // rows of view type 2 from another item class must not reach here.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.wine_style_item, null);
            holder = new WineStyleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WineStyleViewHolder) convertView.getTag();
        }

        // These defaults are applied on every bind, so a recycled row does not keep the rating or
        // name of the style it showed before.
        holder.levelView.setText("");
        holder.nameView.setText("");

        holder.averageRatingStarView.setVisibility(View.GONE);
        holder.averageRatingView.setVisibility(View.GONE);
        holder.yourRatingView.setText(R.string.you_have_not_tried_this_style_yet);
        holder.progressView.setProgress(0, false);

        if (userWineStyle != null) {
            WineStyle wineStyle = userWineStyle.getWineStyle();
            holder.bindStyle(userWineStyle);

            if (wineStyle != null) {
                holder.nameView.setText(wineStyle.getName());
            }

            // The rating views appear only for an average above zero. For example, 3.7 shows "3.7"
            // with the "your average rating" label, while 0 keeps them hidden with the not-tried
            // message.
            if (userWineStyle.getRatings_average() > 0 || userWineStyle.getRatings_average() > 0d) {
                holder.averageRatingStarView.setVisibility(View.VISIBLE);
                holder.averageRatingView.setVisibility(View.VISIBLE);
                holder.averageRatingView.setText(String.valueOf(userWineStyle.getRatings_average()));
                holder.yourRatingView.setText(R.string.your_average_rating);
            }

            // A count of 0 leaves the progress at the 0 set above; any other count becomes the
            // progress value directly.
            if (userWineStyle.getRatings_count() != 0) {
                holder.progressView.setProgress(userWineStyle.getRatings_count(), false);
            }
        }

        // Set again on every bind so a recycled row opens this item's style.
        convertView.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (activityRef != null && activityRef.get() != null) {
            Context context = activityRef.get();
            Intent intent = new Intent(context, StylePageDetailActivity.class);
            // The detail screen gets the style id under "object_id" and the source activity's name
            // under "from".
            intent.putExtra("object_id", userWineStyle.getStyle_id());
            intent.putExtra("from", "AllWinesStylesActivity");
            context.startActivity(intent);
        }
    }
}
