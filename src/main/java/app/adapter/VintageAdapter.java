/*
 * Lists vintage years as filter rows, each with a date icon, the year as text and a check mark
 * driven by the activity's selectedVintages. Each bind attaches a VintageClickListener, which
 * toggles the year in that collection and then rebinds the row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.garvodex.R;
import com.soltator.garvodex.activities.FilterSelectVintageActivity.VintageActivityListener;

import viewholder.FilterViewHolder;

import java.util.ArrayList;

public final class VintageAdapter extends RecyclerView.Adapter<FilterViewHolder> {
  public ArrayList<Integer> vintages;
  /**
   * Typed as the empty VintageListener interface but set from the VintageActivityListener passed
   * to the constructor. Binding and clicks cast it back to reach the activity.
   */
  public app.adapter.VintageAdapter.VintageListener filterListener;


  public VintageAdapter(ArrayList<Integer> vintages, VintageActivityListener listener) {
    this.vintages = vintages;
    this.filterListener = listener;
  }


  // region {{{ Interface implementations
  @Override
    public int getItemCount() {
      return vintages.size();
    }

  @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
      final Integer vintage = vintages.get(position);
      holder.icon.setImageResource(R.drawable.ic_date_28);
      holder.itemView.setOnClickListener(new VintageClickListener(this, vintage, holder));
      // Integer.toString unboxes the vintage, so a null entry in the list throws here.
      holder.label.setText(Integer.toString(vintage));
      if (((VintageActivityListener) this.filterListener).activity.selectedVintages.contains(vintage)) {
        holder.check.setVisibility(View.VISIBLE);
      } else {
        holder.check.setVisibility(View.GONE);
      }
    }

  @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_binder_item, parent, false);
      return new FilterViewHolder(view);
    }
  // endregion }}}


  public interface VintageListener {
  }
}
