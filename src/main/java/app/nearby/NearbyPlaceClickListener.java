package app.nearby;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Place;

/**
 * Row click for a nearby place; the listener must be a FullScanLocationAdapter or the cast fails.
 */
public final class NearbyPlaceClickListener
  implements View.OnClickListener
{
  public final NearbyPlacesAdapter.NearbyPlaceViewHolder owner;
  public final Place place;
  
  public NearbyPlaceClickListener(NearbyPlacesAdapter.NearbyPlaceViewHolder paramNearbyPlaceViewHolder, Place paramPlace)
  {
    this.owner = paramNearbyPlaceViewHolder;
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
