/*
 * Fills the same row layout as the nearby list with places that have no category, distance or
 * verified badge, using the web-store icon. The owning multi-type adapter calls getCount,
 * createViewHolder and bindViewHolder. Each bound row gets a PlaceClickListener, which finds this
 * adapter through its holder and hands the place to the listener. With showAll false the section
 * is capped at three rows.
 */
package app.nearby;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Place;

import java.util.ArrayList;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import soltator.web.app.R;

public final class OnlinePlacesAdapter
  extends DataBinder
{
  public ArrayList<Place> places = new ArrayList();
  public NearbyPlacesAdapter.NearbyPlaceListener listener;
  public boolean showAll = true;
  
  public OnlinePlacesAdapter(MultiTypeRecyclerAdapter paramMultiTypeRecyclerAdapter, NearbyPlacesAdapter.NearbyPlaceListener paramNearbyPlaceListener)
  {
    super(paramMultiTypeRecyclerAdapter);
    this.listener = paramNearbyPlaceListener;
  }
  
  @Override
  public final void bindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    PlaceViewHolder holder = (PlaceViewHolder)paramViewHolder;
    Place localPlace = (Place)this.places.get(paramInt);
    String str = localPlace.getName();
    if (!TextUtils.isEmpty(str)) {
      holder.nameText.setText(str);
    } else {
      holder.nameText.setText("");
    }
    // 8 is View.GONE, so these rows never show a category or verified badge, and those views take
    // no space.
    holder.categoryText.setVisibility(8);
    holder.verifiedText.setVisibility(8);
    long count = localPlace.getBought_vintages_count();
    holder.logoView.setBackgroundResource(R.drawable.icon_webstore_big);
    // A count of 1 shows "1" with the singular label and 3 shows "3" with the plural one. Zero
    // clears both, so a reused row shows no stale count.
    if (count > 0L)
    {
      holder.winesLabelText.setText(R.string.wines);
      holder.winesCountText.setText(String.valueOf(count));
      if (count == 1L) {
        holder.winesLabelText.setText(R.string.wine);
      }
    }
    else
    {
      holder.winesCountText.setText("");
      holder.winesLabelText.setText("");
    }
    holder.itemView.setOnClickListener(new PlaceClickListener(holder, localPlace));
  }
  
  @Override
  public final int getCount()
  {
    // e.g. 6 places with showAll false give 3 rows; with showAll true they give 6.
    if ((this.places.size() > 3) && (!this.showAll)) {
      return 3;
    }
    return this.places.size();
  }
  
  @Override
  public final RecyclerView.ViewHolder createViewHolder(ViewGroup paramViewGroup)
  {
    return new PlaceViewHolder(paramViewGroup);
  }
  
  /**
   * Inner class, so getParentAdapter can return the enclosing adapter to the click listener.
   */
  public final class PlaceViewHolder
    extends RecyclerView.ViewHolder
  {
    public final TextView categoryText = (TextView)this.itemView.findViewById(R.id.txtLocationCategory);
    public final ImageView logoView = (ImageView)this.itemView.findViewById(R.id.imgViewLocationLogo);
    public final TextView nameText = (TextView)this.itemView.findViewById(R.id.txtLocationName);
    public final TextView verifiedText = (TextView)this.itemView.findViewById(R.id.txtHasVerifiedWineList);
    public final TextView winesCountText = (TextView)this.itemView.findViewById(R.id.txtNoOfWines);
    public final TextView winesLabelText = (TextView)this.itemView.findViewById(R.id.txtWines);
    
    public PlaceViewHolder(ViewGroup paramViewGroup)
    {
      super(android.support.v4.media.ViewHelper.inflate(paramViewGroup, R.layout.nearby_list_item, paramViewGroup, false));
    }
    
    // Adapter that created this holder
    OnlinePlacesAdapter getParentAdapter()
    {
      return OnlinePlacesAdapter.this;
    }
  }
}
