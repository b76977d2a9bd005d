/*
 * Reacts to a tap on a wine-type item. If the adapter's selectedTypes is non-empty and lacks this
 * type, and the item is off, it posts a ScrollToCategoryEvent on the default EventBus instead of
 * selecting. Otherwise it flips the tag's selected flag, restyles the background, icon and label
 * to match, and posts an ErrorParser event.
 */
package app.adapter;

import android.view.View;

import com.soltator.garvodex.R;

import app.cards.FilterCategory;
import app.dispatch.ScrollToCategoryEvent;
import app.events.ErrorParser;
import org.greenrobot.eventbus.EventBus;
import app.search3.FilterTag;

public final class WineTypeClickListener implements View.OnClickListener {
  public final app.adapter.WineTypeAdapter adapter;
  public final FilterTag item;
  public final app.adapter.WineTypeAdapter.WineTypeViewHolder holder;


  public WineTypeClickListener(WineTypeAdapter adapter, FilterTag item, WineTypeAdapter.WineTypeViewHolder holder) {
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
  }


  @Override
    public void onClick(View view) {
      // Short-circuit order matters: number() is only called when selectedTypes is non-empty. An
      // item that is already selected always falls through to the else branch, so it can always be
      // turned off.
      if (!adapter.selectedTypes.isEmpty() && !adapter.selectedTypes.contains(item.wineType.number()) && !item.selected) {
        EventBus.getDefault().post(new ScrollToCategoryEvent(FilterCategory.TYPE, this.holder.getAdapterPosition(), FilterCategory.STYLE));
      } else {
        // This toggles the state of the image and text
        if (item.selected) {
          holder.itemView.setBackgroundResource(R.drawable.toggle);
          item.selected = false;
          holder.typeIcon.setSelected(false);
          holder.typeLabel.setChecked(false);
        } else {
          holder.itemView.setBackgroundResource(R.drawable.toggle_active);
          item.selected = true;
          holder.typeIcon.setSelected(true);
          holder.typeLabel.setChecked(true);
        }
        EventBus.getDefault().post(new ErrorParser());
      }
    }
}
