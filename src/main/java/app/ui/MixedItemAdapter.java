package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import privatro.TopChartItem;

/**
 * Delegates view type, view and enabled state to each TopChartItem.
 */
public final class MixedItemAdapter extends ArrayAdapter<TopChartItem>
{
	public LayoutInflater inflater;

	public MixedItemAdapter(Context context)
	{
		super(context, android.R.layout.simple_list_item_1, new ArrayList<TopChartItem>());
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override 
	public int getViewTypeCount() 
	{
		// Type count comes from the number of values of that enum; item view types must stay below
		// it.
		return androidx.fragment.app.l_2._values().length;
	}

	@Override 
	public int getItemViewType(int position) 
	{
		TopChartItem topChartItem = getItem(position);
		return topChartItem.getViewType();
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		TopChartItem topChartItem = getItem(position);
		return topChartItem.getView(inflater, convertView, parent);
	}

	@Override
	public boolean isEnabled(int position)
	{
		TopChartItem item = getItem(position);
		return item.isEnabled();
	}
}
