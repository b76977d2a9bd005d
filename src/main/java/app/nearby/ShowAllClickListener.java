/*
 * Expands a capped section when a show-all row is tapped, then removes that row. Key 1, or any key
 * once the offline section is already expanded, expands the online section; key 0 otherwise
 * expands the offline section. The listener must be a FullScanLocationAdapter holding a
 * NearbyPlacesAdapter under OFFLINE, an OnlinePlacesAdapter under ONLINE and a ShowAllAdapter
 * under SHOW_ALL, or the casts fail.
 */
package app.nearby;

import android.view.View;

import adapter.EnumBinderAdapter;

public final class ShowAllClickListener
  implements View.OnClickListener
{
  public final ShowAllAdapter.ShowAllListener listener;
  public final int position;
  
  public ShowAllClickListener(ShowAllAdapter.ShowAllListener paramShowAllListener, int paramInt)
  {
    this.listener = paramShowAllListener;
    this.position = paramInt;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ShowAllAdapter.ShowAllListener localListener = this.listener;
    int i = this.position;
    EnumBinderAdapter adapter = (FullScanLocationAdapter)localListener;
    ScanLocationAdapter.Section localSection2 = ScanLocationAdapter.Section.SHOW_ALL;
    ScanLocationAdapter.Section localSection1 = ScanLocationAdapter.Section.OFFLINE;
    boolean bool = ((NearbyPlacesAdapter)adapter.getBinderForType(localSection1)).showAll;
    if ((i == 1) || (bool))
    {
      OnlinePlacesAdapter onlinePlaces = (OnlinePlacesAdapter)adapter.getBinderForType(ScanLocationAdapter.Section.ONLINE);
      onlinePlaces.showAll = true;
      // Announces the rows past the first three; e.g. 7 places insert 4 rows starting at index 3.
      onlinePlaces.notifyRangeInserted(3, onlinePlaces.places.size() - 3);
      ShowAllAdapter showAllAdapter = (ShowAllAdapter)adapter.getBinderForType(localSection2);
      // The row's list position is taken while its label still counts; key 1 ranks after key 0.
      int removedAt = adapter.getAdapterPosition(showAllAdapter, showAllAdapter.labels.containsKey(Integer.valueOf(0)) ? 1 : 0);
      showAllAdapter.labels.remove(Integer.valueOf(1));
      adapter.notifyItemRemoved(removedAt);
      return;
    }
    if (i == 0)
    {
      NearbyPlacesAdapter offlinePlaces = (NearbyPlacesAdapter)adapter.getBinderForType(localSection1);
      offlinePlaces.showAll = true;
      // Announces the offline rows past the first three; e.g. 5 places insert 2 rows at index 3.
      offlinePlaces.notifyRangeInserted(3, offlinePlaces.places.size() - 3);
      ShowAllAdapter showAllAdapter = (ShowAllAdapter)adapter.getBinderForType(localSection2);
      // Key 0 always ranks first, so its row is at index 0 of the show-all section.
      int removedAt = adapter.getAdapterPosition(showAllAdapter, 0);
      showAllAdapter.labels.remove(Integer.valueOf(0));
      adapter.notifyItemRemoved(removedAt);
    }
  }
}
