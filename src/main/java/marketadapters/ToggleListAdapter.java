package marketadapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose row switches between a primary and a secondary adapter; the row's title shows the
 * item of the adapter the list currently holds.
 */
public class ToggleListAdapter {
    public RecyclerView.Adapter primaryAdapter;

    /**
     * Shows the item in the title.
     */
    public void bindSelection(TextView title, CharSequence item) {
        title.setText(item);
    }

    public static class ToggleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public RecyclerView recyclerView;
        public CharSequence primaryItem;
        public CharSequence secondaryItem;

        public ToggleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
