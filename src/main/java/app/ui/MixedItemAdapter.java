/*
 * Feeds a ListView from ListItem rows. Each item picks its own view type, builds or recycles its
 * row with the shared inflater, and says whether it is enabled.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import privatro.ListItem;

/**
 * Delegates view type, view and enabled state to each ListItem.
 */
public final class MixedItemAdapter extends ArrayAdapter<ListItem>
{
	public LayoutInflater inflater;

	public MixedItemAdapter(Context context)
	{
		// Starts empty, and rows arrive later through ArrayAdapter's add methods.
		super(context, android.R.layout.simple_list_item_1, new ArrayList<ListItem>());
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override 
	public int getViewTypeCount() 
	{
		// The count is the length of the TopChartsRowTypes array, and each item's getViewType must
		// lie between 0 and that length minus one, because ListView keeps one recycle heap per
		// type.
		return androidx.fragment.app.TopChartsRowTypes._values().length;
	}

	@Override 
	public int getItemViewType(int position) 
	{
		ListItem topChartItem = getItem(position);
		return topChartItem.getViewType();
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ListItem topChartItem = getItem(position);
		// Only a convertView of the same view type is handed back, so the item can reuse it.
		return topChartItem.getView(inflater, convertView, parent);
	}

	@Override
	public boolean isEnabled(int position)
	{
		ListItem item = getItem(position);
		return item.isEnabled();
	}
}
