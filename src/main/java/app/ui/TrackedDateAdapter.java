/*
 * RecyclerView adapter over a static list shared by every instance. Each row uses the platform
 * simple_list_item_2 layout, and its holder caches the two text views. Binding sets the title
 * through Html.fromHtml and the subtitle to "tracked at: " plus a date from the shared format.
 */
package app.ui;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Bind values to the {@link TrackedViewHolder}.
 */
public final class TrackedDateAdapter extends RecyclerView.Adapter {

    /**
     * Static, so every instance and every caller sees and changes the same list.
     */
    public static final ArrayList items = new ArrayList();
    /**
     * Pattern: year-month-day, a literal T, then 24-hour time to seconds. Locale.US fixes the
     * digits and symbols whatever the device locale.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);


    @Override
    public final synchronized int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final TrackedViewHolder trackedViewHolder = (TrackedViewHolder) holder;
        // Items must be TrackedItem instances, or this cast throws.
        final TrackedItem item = (TrackedItem) items.get(position);
        trackedViewHolder.titleText.setText(Html.fromHtml(null));
        trackedViewHolder.subtitleText.setText(
                new StringBuilder().append("tracked at: ")
                        .append(dateFormat.format(Long.valueOf(0)))
                        .toString()
        );
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = android.support.v4.media.ViewHelper.inflate(parent, android.R.layout.simple_list_item_2, parent, false);

        return new TrackedViewHolder(inflate);
    }

    public static final class TrackedItem {
        public TrackedItem() {
            throw null;
        }
    }

    public static final class TrackedViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView subtitleText;

        public TrackedViewHolder(View itemView) {
            super(itemView);
            // text1 and text2 are the two TextViews defined by simple_list_item_2.
            titleText = itemView.findViewById(android.R.id.text1);
            subtitleText = itemView.findViewById(android.R.id.text2);
        }
    }
}
