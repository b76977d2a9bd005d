package viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.garvodex.R;

/**
 * A row of a filter list (R.layout.filter_binder_item): an icon, a label, and a check mark shown
 * when the row is selected.
 */
public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;
    public final View check;

    public FilterViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        label = itemView.findViewById(R.id.label);
        check = itemView.findViewById(R.id.checkmark);
    }
}
