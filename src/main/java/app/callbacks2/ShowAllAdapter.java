/*
 * Supplies one clickable "show all" row to a multi-type recycler adapter, or no row while it is
 * turned off. The row count comes from the shared showAllEnabled flag, and each created holder
 * gets whatever click listener is set at that moment.
 */
package app.callbacks2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

import java.util.concurrent.atomic.AtomicBoolean;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

public final class ShowAllAdapter extends DataBinder<ShowAllAdapter.ShowAllViewHolder> {
  public View.OnClickListener clickListener;
  public AtomicBoolean showAllEnabled = new AtomicBoolean(true);

  public ShowAllAdapter(MultiTypeRecyclerAdapter dataSource) {
    super(dataSource);
  }

  @Override
  public void bindViewHolder(final ShowAllViewHolder holder, final int position) {
    // The "show all" row has no data to bind.
  }

  @Override
  public int getCount() {
// Gives 1 while showAllEnabled is true and 0 when it is false.
return showAllEnabled.get() ?1:0;
  }

  @Override
  public ShowAllViewHolder createViewHolder(final ViewGroup parent) {
    ShowAllViewHolder showAllViewHolder = new ShowAllViewHolder(LayoutInflater.from(
        parent.getContext()).inflate(R.layout.binder_show_all, parent, false));
    // The listener is read here at creation time, so set clickListener before rows are created;
    // assigning it later leaves existing rows unchanged.
    showAllViewHolder.itemView.setOnClickListener(clickListener);
    return showAllViewHolder;
  }

  public static final class ShowAllViewHolder extends RecyclerView.ViewHolder {
    public ShowAllViewHolder(final View view) {
      super(view);
    }
  }
}
