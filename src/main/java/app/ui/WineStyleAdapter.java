/*
 * Fills a ListView with UserWineStyle rows from wine_style_item. getView lets ArrayAdapter inflate
 * the row and caches a WineStyleViewHolder in the view's tag. It then resets every field to the
 * untried state and fills in the name, average rating and rating progress from the item.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.List;

import app.tallelia.WineStyleViewHolder;
import soltator.web.app.R;

public final class WineStyleAdapter extends ArrayAdapter<UserWineStyle>
{
	public WineStyleAdapter(Context context, List<UserWineStyle> items)
	{
		// Passing R.id.name makes ArrayAdapter write each item's toString() into that view; the
		// setText calls in getView then overwrite it.
		super(context, R.layout.wine_style_item, R.id.name, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final WineStyleViewHolder holder;
		// The holder cache lives in the tag, so a view without a tag is rebuilt.
		if (convertView == null || convertView.getTag() == null)
		{
			// A null convertView forces the superclass to inflate a fresh row.
			convertView = super.getView(position, null, parent);
			holder = new WineStyleViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (WineStyleViewHolder)convertView.getTag();
		}

		// Reset first, because a recycled row still shows the previous style's name, rating and
		// progress.
		holder.levelView.setVisibility(View.GONE);
		holder.nameView.setText("");

		holder.averageRatingStarView.setVisibility(View.GONE);
		holder.averageRatingView.setVisibility(View.GONE);
		holder.yourRatingView.setText(R.string.you_have_not_tried_this_style_yet);
		holder.progressView.setProgress(0, false);

		UserWineStyle item = getItem(position);
		if (item != null)
		{
			holder.bindStyle(item);
			WineStyle style = item.getWineStyle();

			if (style != null)
				holder.nameView.setText(style.getName());

			// An average of 0 leaves the rating views hidden and keeps the untried text.
			if (item.getRatings_average() > 0)
			{
				holder.averageRatingStarView.setVisibility(View.VISIBLE);
				holder.averageRatingView.setVisibility(View.VISIBLE);
				holder.averageRatingView.setText(String.valueOf(item.getRatings_average()));
				holder.yourRatingView.setText(R.string.your_average_rating);
			}
			// Progress is the raw number of ratings; e.g. 3 ratings set progress 3.
			holder.progressView.setProgress(item.getRatings_count(), false);
		}
		return convertView;
	}
}
