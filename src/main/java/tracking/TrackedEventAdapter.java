/*
 * Keeps an in-memory list of tracked analytics events and shows it in a RecyclerView, with text
 * filtering. Trackers call the static addEvent from any thread; the adapter reads the same static
 * list when counting and binding, and every access to it shown here locks the class. Filtering
 * works on the allEvents snapshot: a non-empty query swaps in the filtered list, an empty one
 * refills the shared list from allEvents, and either way the whole view is redrawn.
 */
package tracking;

import android.annotation.SuppressLint;
import android.support.v4.media.ViewHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker.AnalyticsEvent;

import app.profile.FilterPredicate;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import soltator.web.app.R;

public final class TrackedEventAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * One shared formatter with second precision in the device zone, used when binding rows.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    /**
     * Static, so it outlives adapter instances and grows by one entry per addEvent for the life of
     * the process.
     */
    public static List<TrackedEvent> events = new ArrayList();
    public final ArrayList allEvents = new ArrayList();

    public final class EventFilter extends Filter {
        private final TrackedEventAdapter adapter;

        public EventFilter(TrackedEventAdapter trackedEventAdapter) {
            this.adapter = trackedEventAdapter;
        }

        @Override // android.widget.Filter
        public final Filter.FilterResults performFiltering(CharSequence charSequence) {
            // The query is lowercased before being handed to the predicate.
            final String lowerCase = charSequence.toString().toLowerCase();
            Filter.FilterResults filterResults = new Filter.FilterResults();
            // Filters a copy of allEvents, so the stream does not walk the live list.
            List list = (List) new ArrayList(this.adapter.allEvents).stream().filter(new FilterPredicate(lowerCase, 1)).collect(Collectors.toList());
            filterResults.values = list;
            return filterResults;
        }

        @Override // android.widget.Filter
        @SuppressLint({"NotifyDataSetChanged"})
        public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            synchronized (TrackedEventAdapter.class) {
                if (TextUtils.isEmpty(charSequence)) {
                    TrackedEventAdapter.events.clear();
                    TrackedEventAdapter.events.addAll(this.adapter.allEvents);
                } else {
                    // The filtered list replaces the shared reference, so later addEvent calls
                    // append to it.
                    TrackedEventAdapter.events = (List) filterResults.values;
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    public static final class EventViewHolder extends RecyclerView.ViewHolder {
        public final TextView subtitleView;
        public final TextView timestampView;
        public final TextView titleView;

        public EventViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(android.R.id.text1);
            this.subtitleView = (TextView) view.findViewById(android.R.id.text2);
            this.timestampView = (TextView) view.findViewById(R.id.timestamp);
        }
    }

    public static final class TrackedEvent {
        public Serializable[] payload;
        /**
         * Set when the event is created, i.e. when addEvent runs.
         */
        public long timestamp = System.currentTimeMillis();
        public AnalyticsEvent type;

        public TrackedEvent(AnalyticsEvent analyticsEvent, Serializable[] payload) {
            this.type = analyticsEvent;
            this.payload = payload;
        }
    }

    /**
     * Synchronized on the class, which every other access to the list also locks. This can run
     * from any thread that tracks an event.
     */
    public static synchronized void addEvent(AnalyticsEvent analyticsEvent, Serializable[] payload) {
        events.add(new TrackedEvent(analyticsEvent, payload));
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return new EventFilter(this);
    }

    @Override
    public final int getItemCount() {
        synchronized (TrackedEventAdapter.class) {
            return events.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EventViewHolder eventViewHolder = (EventViewHolder) viewHolder;
        TrackedEvent trackedEvent;
        synchronized (TrackedEventAdapter.class) {
            trackedEvent = events.get(position);
        }
        eventViewHolder.titleView.setText(trackedEvent.type.label);
        TextView textView = eventViewHolder.subtitleView;
        Serializable[] payload = trackedEvent.payload;
        // The payload is shown as its array text, e.g. {"Method", "Email"} becomes "[Method,
        // Email]"; a null payload leaves the subtitle empty.
        textView.setText(payload != null ? Arrays.toString(payload) : null);
        eventViewHolder.timestampView.setText(dateFormat.format(Long.valueOf(trackedEvent.timestamp)));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row layout must provide text1, text2 and the timestamp view that EventViewHolder
        // looks up.
        return new EventViewHolder(ViewHelper.inflate(viewGroup, R.layout.tracking_overview_item, viewGroup, false));
    }
}
