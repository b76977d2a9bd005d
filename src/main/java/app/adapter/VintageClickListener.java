/*
 * Toggles one vintage year in the activity's selectedVintages when its row is tapped, then asks
 * the adapter to rebind that row so its check mark follows.
 */
package app.adapter;

import android.view.View;

import com.soltator.garvodex.activities.FilterSelectVintageActivity.VintageActivityListener;

import viewholder.FilterViewHolder;

public final class VintageClickListener implements View.OnClickListener {

  public final app.adapter.VintageAdapter adapter;
  public final Integer vintage;
  public final viewholder.FilterViewHolder holder;


  public VintageClickListener(app.adapter.VintageAdapter adapter, Integer vintage, FilterViewHolder holder) {
    this.adapter = adapter;
    this.vintage = vintage;
    this.holder = holder;
  }


  @Override
    public void onClick(View view) {
      app.adapter.VintageAdapter.VintageListener listener = this.adapter.filterListener;
      VintageActivityListener vintageListener = (VintageActivityListener) listener;

      // The vintage stays boxed as an Integer, so contains and remove match by value. Unboxing it
      // to int would make a List treat it as an index in remove.
      if (vintageListener.activity.selectedVintages.contains(vintage)) {
        vintageListener.activity.selectedVintages.remove(vintage);
      } else {
        vintageListener.activity.selectedVintages.add(vintage);
      }
      this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
    }
}
