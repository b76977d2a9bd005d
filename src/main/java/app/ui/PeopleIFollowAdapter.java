/*
 * Feeds a ListView from a ListItem list. Each item chooses its view type, builds or recycles its
 * row with the shared inflater, and says whether it is enabled.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import app.ui.listitems.ListItem;
import soltator.web.app.R;

/**
 * Delegates rows to ListItem; viewTypeCount is mutable but should be set before the adapter is
 * attached, since ListView reads it only then.
 */
public final class PeopleIFollowAdapter extends ArrayAdapter<ListItem>
{
	public final LayoutInflater inflater;
	/**
	 * Defaults to two types, and every item's getViewType must stay below it.
	 */
	public int viewTypeCount = 2;

	public PeopleIFollowAdapter(Context context, ArrayList<ListItem> items)
	{
		// The layout id is not used for rows, since getView never calls the superclass.
		super(context, R.layout.people_i_follow_item, items);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override 
	public int getViewTypeCount() 
	{
		return viewTypeCount;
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
		// Disabled rows cannot be clicked or selected.
		return getItem(position).isEnabled();
	}
}
