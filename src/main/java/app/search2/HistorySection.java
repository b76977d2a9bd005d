/*
 * Binds one list section of search strings into a RecyclerView through the DataBinder base: either
 * stored search history or a fixed array of popular terms. Which source is used depends on whether
 * the history list is non-empty, so getCount and bindViewHolder both branch on that same test.
 * Each bound row gets a HistoryClickListener that sends the row text back to the owning
 * SearchSectionAdapter.
 */
package app.search2;

import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeRecyclerAdapter;
import adapter.DataBinder;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.WineSearchHistory;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public final class HistorySection extends DataBinder<RecyclerView.ViewHolder> {
    /**
     * Static, so one value is shared by every instance and the last constructor call wins.
     * SearchSectionAdapter builds the popular section last, so the value ends as "Popular".
     */
    public static String sectionTitle;
    public final HistoryListener listener;
    /**
     * The popular-terms constructor leaves this as an empty list, which is what sends getCount and
     * binding to popularTerms.
     */
    public List<WineSearchHistory> history = new ArrayList<>();
    public String[] popularTerms;
    public boolean collapsed = true;

    public int iconRes;

    public HistorySection(MultiTypeRecyclerAdapter adapter, HistoryListener listener, List<WineSearchHistory> history, Integer iconRes) {
        super(adapter);
        this.iconRes = iconRes;
        this.history = history;
        this.listener = listener;
        sectionTitle = "Recent";
        // With more than three entries the section starts truncated: while collapsed is false,
        // getCount caps the rows at three.
        if (this.history.size() > 3) {
            collapsed = false;
        } else {
            collapsed = true;
        }
    }

    public HistorySection(MultiTypeRecyclerAdapter adapter, HistoryListener listener, String[] popularTerms, Integer iconRes) {
        super(adapter);
        this.iconRes = iconRes;
        this.popularTerms = popularTerms;
        sectionTitle = "Popular";
        this.listener = listener;

    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new HistoryHolder(parent);
    }

    @Override
    public final int getCount() {
        // Example: five history entries with collapsed false give 3 rows, and after
        // ShowAllClickListener sets collapsed true they give all 5. Empty history falls through to
        // the popular array, or to 0 when it is null.
        if (!history.isEmpty()) {
            if (history.size() > 3 && !collapsed) {
                return 3;
            } else {
                return history.size();
            }
        } else {
            return popularTerms != null ? popularTerms.length : 0;
        }
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String item;
        if (!history.isEmpty()) {
            final HistoryHolder historyHolder = (HistoryHolder) holder;
            item = history.get(position).getText();
            historyHolder.textView.setText(item);
            historyHolder.iconView.setImageResource(iconRes);
            historyHolder.itemView.setOnClickListener(new HistoryClickListener(listener, item));

        } else {
            final HistoryHolder historyHolder = (HistoryHolder) holder;
            item = popularTerms[position];
            historyHolder.textView.setText(item);
            historyHolder.iconView.setImageResource(iconRes);
            historyHolder.itemView.setOnClickListener(new HistoryClickListener(listener, item));
        }
    }

    public interface HistoryListener {
    }

    public static final class HistoryHolder extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;
        public final CheckedTextView textView;
        public final ImageView iconView;

        public HistoryHolder(ViewGroup parent) {
            super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.sort_item, parent, false));
            textView = (CheckedTextView) itemView.findViewById(R.id.sortType_TextView);
            iconView = (ImageView) itemView.findViewById(R.id.icon_ImageView);
            CoreApplication.instance.getApplicationContext();
        }
    }
}
