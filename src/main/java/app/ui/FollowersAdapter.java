/*
 * Wraps a ListItem list for a ListView and passes the system LayoutInflater to each item so it can
 * build or reuse its own row. The adapter supplies only the fixed count of view types.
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
 * Delegates row creation to each ListItem; items must report view type 0 or 1.
 */
public final class FollowersAdapter extends ArrayAdapter<ListItem>
{
	public final LayoutInflater inflater;

	public FollowersAdapter(Context context, ArrayList<ListItem> items)
	{
		// This layout id never shapes a row, because getView is overridden and does not call the
		// superclass.
		super(context, R.layout.followers_item, items);
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override 
	public int getViewTypeCount() 
	{
		return 2;
	}

	@Override 
	public int getItemViewType(int position) 
	{
		return getItem(position).getViewType();
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// ListView hands back only a convertView of the same view type, so the item can reuse it
		// directly.
		return getItem(position).getView(inflater, convertView, parent);
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Rows reported as disabled cannot be clicked or selected in the ListView.
		return getItem(position).isEnabled();
	}
}
