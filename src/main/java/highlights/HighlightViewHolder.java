/*
 * Holds the views of one highlight row for a RecyclerView adapter. The constructor inflates the
 * row layout with parent for layout params but without attaching it, as RecyclerView requires. It
 * then looks up the container, divider, description and badge once, so binding code can reuse
 * them, and keeps the hosting activity for callers.
 */
package highlights;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.R;

public final class HighlightViewHolder extends RecyclerView.ViewHolder {

    public final ViewGroup itemContainer;
    public final FragmentActivity activity;
    public final View divider;
    public final TextView description;
    public final ImageView badge;

    public HighlightViewHolder(final FragmentActivity activity, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.highlights_item, parent, false));

        this.activity = activity;
        this.itemContainer = itemView.findViewById(R.id.highlight_item);
        this.divider = itemView.findViewById(R.id.divider);
        this.description = itemView.findViewById(R.id.highlight_description);
        this.badge = itemView.findViewById(R.id.imageViewBadge);
    }
}
