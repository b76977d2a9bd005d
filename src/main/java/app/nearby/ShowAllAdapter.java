/*
 * Shows "show all" rows, one for each entry in labels, which maps a key to a string resource. A
 * row's text is its label, and its click listener carries the key rather than the row position. So
 * a row keeps its meaning after another label is removed.
 */
package app.nearby;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import soltator.web.app.R;

public final class ShowAllAdapter
  extends DataBinder
{
  public HashMap<Integer, Integer> labels = new HashMap();
  public final ShowAllListener listener;
  
  public ShowAllAdapter(MultiTypeRecyclerAdapter paramMultiTypeRecyclerAdapter, ShowAllListener paramShowAllListener)
  {
    super(paramMultiTypeRecyclerAdapter);
    this.listener = paramShowAllListener;
  }
  
  @Override
  public final void bindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    ShowAllViewHolder holder = (ShowAllViewHolder)paramViewHolder;
    // Each position shows the remaining label at that rank in key order.
    Integer key = paramInt < this.labels.size() ? new ArrayList<Integer>(new TreeSet<Integer>(this.labels.keySet())).get(paramInt) : Integer.valueOf(paramInt);
    // When the key has no label, the holder is left as it was.
    if (this.labels.containsKey(key))
    {
      int i = ((Integer)this.labels.get(key)).intValue();
      ShowAllListener localShowAllListener = this.listener;
      holder.showAllText.setText(i);
      holder.showAllText.setOnClickListener(new ShowAllClickListener(localShowAllListener, key.intValue()));
    }
  }
  
  @Override
  public final int getCount()
  {
    return this.labels.size();
  }
  
  @Override
  public final RecyclerView.ViewHolder createViewHolder(ViewGroup paramViewGroup)
  {
    return new ShowAllViewHolder(paramViewGroup);
  }
  
  public static abstract interface ShowAllListener {}
  
  public static final class ShowAllViewHolder
    extends RecyclerView.ViewHolder
  {
    public final TextView showAllText = (TextView)this.itemView.findViewById(R.id.txtForShowAllRetailers);
    
    public ShowAllViewHolder(ViewGroup paramViewGroup)
    {
      super(android.support.v4.media.ViewHelper.inflate(paramViewGroup, R.layout.show_all_places, paramViewGroup, false));
    }
  }
}
