/*
 * Feeds one section of a multi-type recycler list with stored places. Each row shows a place's
 * name, category, distance from a fixed origin, verified badge and bought-wine count. The owning
 * MultiTypeRecyclerAdapter calls getCount for the row count, createViewHolder for an inflated row
 * and bindViewHolder to fill it. Each bound row gets a NearbyPlaceClickListener, which reaches
 * back through its holder to this adapter's listener. The places list and showAll flag are public
 * and are changed from outside; with showAll false the section shows at most its first three
 * places.
 */
package app.nearby;

import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;
import app.util2.UserUtils;
import soltator.web.app.R;

public final class NearbyPlacesAdapter
  extends DataBinder
{
  /**
   * Source rows, indexed directly by the position passed to bindViewHolder.
   */
  public ArrayList<Place> places = new ArrayList();
  public boolean showAll = true;
  /**
   * Origin for distances; either coordinate may be null, and then every distance becomes 0.
   */
  public final Double latitude;
  public NearbyPlaceListener listener;
  public final Double longitude;
  
  public NearbyPlacesAdapter(MultiTypeRecyclerAdapter paramMultiTypeRecyclerAdapter, NearbyPlaceListener paramNearbyPlaceListener, Double paramDouble1, Double paramDouble2)
  {
    super(paramMultiTypeRecyclerAdapter);
    this.listener = paramNearbyPlaceListener;
    this.latitude = paramDouble1;
    this.longitude = paramDouble2;
  }
  
  @Override
  public final void bindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    NearbyPlaceViewHolder holder = (NearbyPlaceViewHolder)paramViewHolder;
    Place localPlace = (Place)this.places.get(paramInt);
    Double localDouble1 = this.latitude;
    Double localDouble2 = this.longitude;
    String str1 = localPlace.getName();
    String str2 = localPlace.getCategory();
    String street;
    if (localPlace.getAddress() != null) {
      street = localPlace.getAddress().street;
    } else {
      street = "";
    }
    // Straight-line distance in meters from the origin to the place, truncated; e.g. 1234.9 m
    // becomes 1234. Any missing coordinate on either side gives 0.
    long l;
    if ((localPlace.getLat() != null) && (localPlace.getLng() != null) && (localDouble1 != null) && (localDouble2 != null))
    {
      float[] arrayOfFloat = new float[1];
      Location.distanceBetween(localDouble1.doubleValue(), localDouble2.doubleValue(), localPlace.getLat().doubleValue(), localPlace.getLng().doubleValue(), arrayOfFloat);
      l = (long)arrayOfFloat[0];
    }
    else
    {
      l = 0L;
    }
    // isEmpty is also true for null, so a missing name shows as blank text.
    if (!TextUtils.isEmpty(str1)) {
      holder.nameText.setText(str1);
    } else {
      holder.nameText.setText("");
    }
    if (TextUtils.isEmpty(str2))
    {
      holder.categoryText.setVisibility(View.GONE);
    }
    else
    {
      holder.categoryText.setVisibility(View.VISIBLE);
      holder.categoryText.setText(str2);
    }
    // The last argument is true when the stored country preference is "us" or was never set.
    UserUtils.setDistanceText(holder.distanceText, l, street, "us".equals(CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us")));
    if (localPlace.getHas_verified_wine_list()) {
      holder.verifiedText.setVisibility(View.VISIBLE);
    } else {
      holder.verifiedText.setVisibility(View.GONE);
    }
    // Reuses l, so the distance is no longer held after this line.
    l = localPlace.getBought_vintages_count();
    holder.logoView.setBackgroundResource(R.drawable.ic_location_24dp);
    // A count of 1 shows "1" with the singular label and 4 shows "4" with the plural one. Zero or
    // less blanks both texts, so a recycled row keeps no old count.
    if (l > 0L)
    {
      holder.winesLabelText.setText(R.string.wines);
      holder.winesCountText.setText(String.valueOf(l));
      if (l == 1L) {
        holder.winesLabelText.setText(R.string.wine);
      }
    }
    else
    {
      holder.winesCountText.setText("");
      holder.winesLabelText.setText("");
    }
    // A new listener on each bind ties the row to the place now at this position.
    holder.itemView.setOnClickListener(new NearbyPlaceClickListener(holder, localPlace));
  }
  
  @Override
  public final int getCount()
  {
    // e.g. 5 places with showAll false give 3 rows and with showAll true give 5; 2 places give 2
    // either way.
    if ((this.places.size() > 3) && (!this.showAll)) {
      return 3;
    }
    return this.places.size();
  }
  
  @Override
  public final RecyclerView.ViewHolder createViewHolder(ViewGroup paramViewGroup)
  {
    return new NearbyPlaceViewHolder(paramViewGroup);
  }
  
  public static abstract interface NearbyPlaceListener {}
  
  /**
   * Inner, not static, so each holder keeps the adapter that made it and getParentAdapter can
   * return it.
   */
  public final class NearbyPlaceViewHolder
    extends RecyclerView.ViewHolder
  {
    public final TextView categoryText = (TextView)this.itemView.findViewById(R.id.txtLocationCategory);
    public final SpannableTextView distanceText = (SpannableTextView)this.itemView.findViewById(R.id.txtDistanceToAddress);
    public final ImageView logoView = (ImageView)this.itemView.findViewById(R.id.imgViewLocationLogo);
    public final TextView nameText = (TextView)this.itemView.findViewById(R.id.txtLocationName);
    public final TextView verifiedText = (TextView)this.itemView.findViewById(R.id.txtHasVerifiedWineList);
    public final TextView winesCountText = (TextView)this.itemView.findViewById(R.id.txtNoOfWines);
    public final TextView winesLabelText = (TextView)this.itemView.findViewById(R.id.txtWines);
    
    public NearbyPlaceViewHolder(ViewGroup paramViewGroup)
    {
      super(android.support.v4.media.ViewHelper.inflate(paramViewGroup, R.layout.nearby_list_item, paramViewGroup, false));
    }
    
    // Adapter that created this holder
    NearbyPlacesAdapter getParentAdapter()
    {
      return NearbyPlacesAdapter.this;
    }
  }
}
