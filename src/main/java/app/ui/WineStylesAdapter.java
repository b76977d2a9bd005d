/*
 * Lists WineStyle items for AllWinesStylesActivity in wine_style_item rows, caching a
 * WineStyleViewHolder in each row's tag. The level and average rating views are hidden once when a
 * row is inflated. Each bind sets only the style name, the untried text and zero progress, since
 * this adapter holds no user ratings.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soltator.activities.AllWinesStylesActivity;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.List;

import app.tallelia.WineStyleViewHolder;
import soltator.web.app.R;

public final class WineStylesAdapter extends BaseAdapter
{
	public List<WineStyle> styles;
	public LayoutInflater inflater;

	/**
	 * A raw List is accepted, so every element must be a WineStyle or the assignment in getView
	 * throws ClassCastException.
	 */
	public WineStylesAdapter(AllWinesStylesActivity activity, List styles)
	{
		this.styles = styles;
		this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return styles.size();
	}

	@Override
	public Object getItem(int position)
	{
		return styles.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final WineStyleViewHolder holder;
		if (convertView == null || convertView.getTag() == null)
		{
			convertView = inflater.inflate(R.layout.wine_style_item, null);
			holder = new WineStyleViewHolder(convertView);
			// Hidden only at inflation, and no bind step shows them again, so reused rows keep
			// them hidden.
			holder.levelView.setVisibility(View.GONE);
			holder.averageRatingStarView.setVisibility(View.GONE);
			holder.averageRatingView.setVisibility(View.GONE);
			convertView.setTag(holder);
		}
		else
		{
			holder = (WineStyleViewHolder)convertView.getTag();
		}

		// Set on every bind so a reused row never keeps earlier text or progress.
		holder.yourRatingView.setText(R.string.you_have_not_tried_this_style_yet);
		holder.progressView.setProgress(0, false);

		WineStyle item = styles.get(position);
		if (item != null)
		{
			holder.nameView.setText(item.getName());
		}
		return convertView;
	}
}
