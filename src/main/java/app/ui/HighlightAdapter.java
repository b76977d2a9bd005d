/*
 * Shows a fixed number of identical rows inflated from one layout and marks one of them by
 * background. The row at selectedPosition gets the selected background and every other row the
 * default one. Rows carry no data, so itemCount alone sets the size.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class HighlightAdapter extends RecyclerView.Adapter<HighlightAdapter.HighlightViewHolder> {

    /**
     * Changing this does not redraw anything; the old and new rows show the change only after they
     * are rebound.
     */
    public int selectedPosition = 0;
    public int layoutResId;
    public int selectedBackgroundResId;
    public int defaultBackgroundResId;
    public int itemCount;

    public HighlightAdapter(int layoutResId, int selectedBackgroundResId, int defaultBackgroundResId, int itemCount) {
        this.layoutResId = layoutResId;
        this.selectedBackgroundResId = selectedBackgroundResId;
        this.defaultBackgroundResId = defaultBackgroundResId;
        this.itemCount = itemCount;
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(HighlightViewHolder holder, int position) {
        // Both branches set a background because holders are recycled and may still carry the
        // selected background.
        if (position == selectedPosition) {
            holder.itemView.setBackgroundResource(selectedBackgroundResId);
        } else {
            holder.itemView.setBackgroundResource(defaultBackgroundResId);
        }
    }

    @Override
    public HighlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is still
        // passed so the layout's root parameters are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new HighlightViewHolder(view);
    }

    public final class HighlightViewHolder extends RecyclerView.ViewHolder {

        public HighlightViewHolder(View itemView) {
            super(itemView);
        }
    }
}
