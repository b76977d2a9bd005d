package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.ui.listitems.ListItem;

/**
 * Delegating list adapter: each ListItem supplies its own view type, row view and enabled state,
 * so the adapter holds no row layout logic.
 */
public final class ListItemAdapter extends ArrayAdapter<ListItem>
{
	public final LayoutInflater inflater;

	public ListItemAdapter(Context context, ArrayList<ListItem> items)
	{
		super(context, android.R.layout.simple_list_item_1, items);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override 
	public int getViewTypeCount() 
	{
		// Every getViewType() returned by items must lie in 0..4, or ListView's recycler indexes
		// out of range.
		return 5;
	}

	@Override 
	public int getItemViewType(int position) 
	{
		return getItem(position).getViewType();
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		return getItem(position).getView(inflater, convertView, parent);
	}

	@Override
	public boolean isEnabled(int position)
	{
		return getItem(position).isEnabled();
	}
}
