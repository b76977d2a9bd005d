/*
 * Merges several child adapters into one list adapter, with a header row before each section.
 * Sections live in an insertion-ordered map from title to child adapter. A position is resolved by
 * walking the sections in order and subtracting each section's size, its child count plus one
 * header, until the index falls inside one. Header rows are drawn by the inner SeparatorAdapter
 * from the title list, with the matching entry of sectionLabels in its count text. Headers report
 * view type 0 and are not enabled.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;

import soltator.web.app.R;

public final class SectionedAdapter extends BaseAdapter implements Filterable, SectionIndexer {
    public static final String logTag = RankSectionAdapter.class.getSimpleName();
    /**
     * The activity's base context; SeparatorAdapter uses it to build blank header views.
     */
    public Context context;
    /**
     * Insertion order sets the section order. Putting an existing title again keeps its original
     * place and replaces its adapter.
     */
    public final LinkedHashMap sections = new LinkedHashMap();
    public ArrayList<String> sectionLabels = new ArrayList();
    /**
     * Only a value equal to "RankActivity", ignoring case, turns on the bidirectional header
     * formatting.
     */
    public String sourceScreen = "";
    /**
     * The layout must contain txtListSeparator and txtCount, which SeparatorAdapter.getView looks
     * up.
     */
    public int separatorLayout = R.layout.list_seperator;
    /**
     * Holds the section titles in section order; getView indexes it by section number to draw
     * headers.
     */
    public final SeparatorAdapter mTempHeaderAdapter;
    public final SeparatorAdapter mTempCountAdapter;
    public LayoutInflater mInflater;

    public SectionedAdapter(AppCompatActivity appCompatActivity) {
        mTempHeaderAdapter = new SeparatorAdapter();
        mTempCountAdapter = new SeparatorAdapter();
        context = appCompatActivity.getBaseContext();

        mInflater = appCompatActivity.getLayoutInflater();
        new HashMap<>();
    }

    /**
     * The header adapter, the count adapter and sectionLabels all grow by one per new title, so
     * index n in each refers to the nth section added.
     */
    public final void addSection(final String sectionTitle, final String sectionLabel, BaseAdapter baseAdapter) {
        // For a title that already exists, only its adapter is replaced. The sectionLabel passed
        // now is dropped and the first label stays.
        if (this.sections.containsKey(sectionTitle)) {
            this.sections.put(sectionTitle, baseAdapter);
            return;
        }
        SeparatorAdapter separatorAdapter = mTempHeaderAdapter;
        separatorAdapter.items.add(sectionTitle);
        // Only the separator adapters are notified here; this adapter itself is not.
        separatorAdapter.notifyDataSetChanged();
        separatorAdapter = mTempCountAdapter;
        separatorAdapter.items.add(sectionLabel);
        separatorAdapter.notifyDataSetChanged();
        this.sectionLabels.add(sectionLabel);
        this.sections.put(sectionTitle, baseAdapter);
    }

    @Override
    public final int getCount() {
        int total = 0;
        Iterator adapterIterator = this.sections.values().iterator();

        while (adapterIterator.hasNext()) {
            Adapter adapter = (Adapter) adapterIterator.next();
            // Example: sections with 3 and 0 items give 4 + 1 = 5 rows. An empty section still has
            // its header row.
            total += adapter.getCount() + 1;
        }

        return total;
    }

    @Override
    public final Object getItem(int index) {
        Iterator sectionIterator = this.sections.keySet().iterator();

        while (sectionIterator.hasNext()) {
            Object sectionHeader = sectionIterator.next();
            Adapter adapter = (Adapter) this.sections.get(sectionHeader);
            int size = adapter.getCount() + 1;
            // Position 0 of a section is its header. Its title is returned even when it is null
            // or blank.
            if (index == 0) {
                if (sectionHeader != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(sectionHeader);
                    if (builder.toString().trim().length() > 0) {
                        return sectionHeader;
                    }
                }
                return sectionHeader;
            }

            // Example: with section A of 2 items and B of 3, index 3 passes A (size 3), drops to 0
            // and returns B's title. Index 4 returns B's first item.
            if (index < size) {
                return adapter.getItem(index - 1);
            }

            index -= size;
        }

        // Indexes past the last row fall out of the loop and return null.
        return null;
    }

    @Override
    public final long getItemId(int index) {
        // The id is the position, so it is not stable when sections change.
        return (long) index;
    }

    @Override
    public final int getItemViewType(int index) {
        try {
            // Headers are type 0. Child types are shifted by 1 plus the type counts of earlier
            // sections. Example: A with 2 types and B with 1 give A types 1 and 2 and B type 3,
            // which matches getViewTypeCount's 4.
            int type = 1;
            Iterator sectionIterator = this.sections.keySet().iterator();

            while (sectionIterator.hasNext()) {
                Object sectionHeader = sectionIterator.next();
                Adapter adapter = (Adapter) this.sections.get(sectionHeader);
                int size = adapter.getCount() + 1;
                if (index == 0) {
                    return 0;
                }

                if (index < size) {
                    return type + adapter.getItemViewType(index - 1);
                }

                index -= size;
                type += adapter.getViewTypeCount();
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception: ", e);
        }

        // Reached for out-of-range indexes or after a child throws; -1 counts as enabled in
        // isEnabled.
        return -1;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        try {
            int sectionHeaderIndex = 0;

            Object sectionKey;
            // sectionHeaderIndex counts the sections passed. It stays aligned with
            // mTempHeaderAdapter's titles because both follow first-insertion order.
            for (Iterator sectionIterator = this.sections.keySet().iterator(); sectionIterator.hasNext(); sectionHeaderIndex++) {
                sectionKey = sectionIterator.next();
                Adapter adapter = (Adapter) this.sections.get(sectionKey);
                int size = adapter.getCount() + 1;
                if (index == 0) {
                    return this.mTempHeaderAdapter.getView(sectionHeaderIndex, convertView, parent);
                }

                if (index < size) {
                    return adapter.getView(index - 1, convertView, parent);
                }

                index -= size;
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception: ", e);
        }

        // Out-of-range or failed lookups return the given convertView, which may be null.
        return convertView;
    }

    @Override
    public final int getViewTypeCount() {
        int total = 1;

        Adapter adapter;
        // The update clause adds each child's view type count after the body fetches it, starting
        // from 1 for headers.
        for (Iterator adapterIterator = this.sections.values().iterator(); adapterIterator.hasNext(); total += adapter.getViewTypeCount()) {
            adapter = (Adapter) adapterIterator.next();
        }

        return total;
    }

    @Override
    public final boolean isEnabled(int index) {
        return this.getItemViewType(index) != 0;
    }

    @Override
    public final Filter getFilter() {
        return null;
    }

    @Override
    public final int getPositionForSection(int position) {
        return 0;
    }

    @Override
    public final int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public final Object[] getSections() {
        return new Object[0];
    }

    /**
     * Non-static, so it reads the outer context, inflater, separatorLayout, sourceScreen and
     * sectionLabels.
     */
    public final class SeparatorAdapter extends BaseAdapter {
        public ArrayList<String> items = new ArrayList();

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            // With no titles, it returns a plain Object whose toString is never empty.
            if (this.items.isEmpty()) {
                return new Object();
            }
            int i = position;

            // clamp the position to the last item
            while (i >= this.items.size()) {
                // Example: position 5 with 3 titles reads index 2.
                i--;
            }

            return this.items.get(i);
        }

        @Override
        public final long getItemId(int index) {
            return (long) index;
        }

        @Override
        public final View getView(int index, View convertView, ViewGroup parent) {
            if (this.items.isEmpty()) {
                return convertView;
            } else {
                View view;

                // An empty title is drawn as a plain empty View, so that section shows no visible
                // header.
                if ("".equals(this.getItem(index).toString())) {
                    view = new View(context);
                } else {
                    // A new row is inflated on every call; convertView is not reused for headers.
                    View mView = mInflater.inflate(separatorLayout, null);
                    TextView mTextSection = (TextView) mView.findViewById(R.id.txtListSeparator);
                    TextView mTextSectionCount = (TextView) mView.findViewById(R.id.txtCount);
                    String text = this.getItem(index).toString();
                    // Example: "Jo's 2015" becomes a left-to-right mark, "Jo's", a right-to-left
                    // mark, a space and "2015". A title with no space makes substring throw; that
                    // is caught and the text is left as is.
                    if (text.indexOf("'") > -1 && !TextUtils.isEmpty(sourceScreen) && "RankActivity".equalsIgnoreCase(sourceScreen)) {
                        try {
                            // wrap the first word and the rest with left-to-right / right-to-left marks
                            String formattedName = text.substring(0, text.indexOf(' '));
                            formattedName = "\u200E" + formattedName;
                            String YearName = text.substring(text.indexOf(' ') + 1);
                            formattedName += "\u200F" + " " + YearName;
                            text = formattedName;
                        } catch (Exception e) {
                            Log.e(logTag, "Exception: ", e);
                        }

                    }
                    mTextSection.setText(text);

                    if (sectionLabels != null && sectionLabels.size() > 0) {
                        // Reads the label at the same index as the title, relying on sectionLabels
                        // growing in step with the titles.
                        mTextSectionCount.setText(sectionLabels.get(index).toString());
                    }
                    view = mView;
                }

                return view;
            }
        }

        public SeparatorAdapter() {
        }
    }
}
