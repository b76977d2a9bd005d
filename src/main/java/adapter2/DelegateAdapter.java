/*
 * Declares the adapter callbacks (creation, binding, counting, attach and detach, view type and
 * id) that DelegatingAdapter forwards, so one implementation can supply an adapter's behavior
 * without subclassing it.
 */
package adapter2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView.Adapter methods that an adapter can delegate.
 */
public interface DelegateAdapter<VH extends RecyclerView.ViewHolder> {
    VH onCreateViewHolder(ViewGroup parent, int viewType);
    void onBindViewHolder(VH holder, int position);

    int getItemCount();

    void onAttachedToRecyclerView(RecyclerView recyclerView);
    void onDetachedFromRecyclerView(RecyclerView recyclerView);

    int getItemViewType(int position);

    long getItemId(int position);
}
