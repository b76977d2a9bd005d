package app.nearby;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Place;

/**
 * Row click for a stored place; forwards the place to the parent adapter's listener, which must be
 * a FullScanLocationAdapter.
 */
public final class PlaceClickListener
  implements View.OnClickListener
{
  public final OnlinePlacesAdapter.PlaceViewHolder owner;
  public final Place place;
  
  public PlaceClickListener(OnlinePlacesAdapter.PlaceViewHolder paramPlaceViewHolder, Place paramPlace)
  {
    this.owner = paramPlaceViewHolder;
    this.place = paramPlace;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    NearbyPlacesAdapter.NearbyPlaceListener listener = this.owner.getParentAdapter().listener;
    Place localPlace = this.place;
    ((FullScanLocationAdapter) listener).selectPlace(localPlace);
  }
}
