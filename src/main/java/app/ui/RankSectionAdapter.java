/*
 * Joins several named child adapters into one list in which each section starts with a header row.
 * Sections keep insertion order, and every position-based method walks them in that order. It
 * subtracts each section's size, its item count plus one for the header, until the position falls
 * inside a section. Header rows are drawn by the inner HeaderAdapter, whose headers list is
 * indexed by section number, so it must stay in the same order as the sections map. View type 0
 * marks headers, and each child's own types are shifted past those of earlier sections.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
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
import java.util.LinkedHashMap;
import java.util.Map;

import soltator.web.app.R;

public final class RankSectionAdapter extends BaseAdapter implements Filterable, SectionIndexer
{
    public static final String TAG = RankSectionAdapter.class.getSimpleName();

    public Context context;
    /**
     * Keys are section titles, and the map's insertion order is the display order.
     */
    final public LinkedHashMap<String, BaseAdapter> sections;
    final public HeaderAdapter headerAdapter;
    /**
     * Text size in sp, applied to both the header title and the count.
     */
    public int textSize;
    /**
     * Only the value RankActivity, compared ignoring case, changes how header titles are written.
     */
    public String filterSource;
    public int separatorLayout;
    public LayoutInflater inflater;
    public HashMap<String, Integer> sectionCounts;

    public RankSectionAdapter(AppCompatActivity context)
    {
        this.sections = new LinkedHashMap<>();
        this.headerAdapter = new HeaderAdapter();
        this.textSize = 12;
        this.filterSource = "";
        this.separatorLayout = R.layout.list_seperator;
        // Holds the activity's base context, which is used only to create the bare view for a
        // blank header.
        this.context = context.getBaseContext();
        // The inflater comes from the activity, so header layouts inflate with the activity's
        // theme.
        this.inflater = context.getLayoutInflater();
        this.sectionCounts = new HashMap<>();
    }

    /**
     * Header index must equal section index. Re-adding an existing title replaces its adapter in
     * place and keeps its single header.
     */
    public final void addSection(String section, BaseAdapter adapter)
    {
        if (!this.sections.containsKey(section))
        {
            this.headerAdapter.headers.add(section);
        }
        // Only the header adapter is notified here. A caller must still notify this adapter before
        // a list shows the new section.
        this.headerAdapter.notifyDataSetChanged();
        this.sections.put(section, adapter);
    }

    public final void clearSections()
    {
        try
        {
            this.headerAdapter.headers.clear();
            this.sections.clear();
            if (this.sectionCounts != null)
            {
                this.sectionCounts.clear();
            }

            // The data is invalidated rather than changed, so an attached list treats the old data
            // as gone.
            this.notifyDataSetInvalidated();
        }
        catch (Exception e)
        {
            Log.e(TAG, "Exception: ", e);
        }

    }

    /**
     *  Returns the adapter of the last section whose title matches, ignoring case.
     */
    public final Adapter getSectionAdapter(String section)
    {
        Adapter adapter = null;
        for (Map.Entry<String, BaseAdapter> entry : this.sections.entrySet())
        {
            if (entry.getKey().equalsIgnoreCase(section))
            {
                adapter = entry.getValue();
            }
        }
        // Null when no title matches.
        return adapter;
    }

    @Override
    public Filter getFilter()
    {
        // No filtering is offered, so getFilter always returns null.
        return null;
    }

    @Override
    public Object getItem(int position)
    {

        // Example: section A with 2 items followed by B with 3 gives header A at 0, A's items at 1
        // and 2, header B at 3, and B's items at 4 to 6. Position 4 becomes 1 after A and returns
        // B's item 0. Position 7 returns null.
        for (String section : this.sections.keySet())
        {
            BaseAdapter adapter = this.sections.get(section);
            int size = adapter.getCount() + 1;

            // Position 0 inside a section is its header; its title is returned even when it is
            // blank.
            if (position == 0)
            {
                return section;
            }

            if (position < size)
            {
                return adapter.getItem(position - 1);
            }

            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids are not stable when sections change.
        return position;
    }

    @Override
    public int getCount()
    {
        int total = 0;

        for (Adapter adapter : this.sections.values())
        {
            // An empty section still adds one row for its header.
            total += adapter.getCount() + 1;
        }

        return total;
    }

    @Override
    public int getViewTypeCount()
    {
        // This is one type for headers plus every child's types. An attached ListView reads it
        // when the adapter is set, so later changes are not seen by that list.
        int total = 1;
        for (Adapter adapter : this.sections.values())
        {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position)
    {
        try
        {
            // type starts at 1 to leave 0 for headers and grows by each passed section's type
            // count. Example: A with 1 type and B with 2 give A's items type 1 and B's items types
            // 2 and 3, within the count of 4 from getViewTypeCount.
            int type = 1;
            for (String section : this.sections.keySet())
            {
                Adapter adapter = this.sections.get(section);
                int size = adapter.getCount() + 1;

                if (position == 0)
                {
                    return 0;
                }

                if (position < size)
                {
                    return type + adapter.getItemViewType(position - 1);
                }

                position -= size;
                type += adapter.getViewTypeCount();
            }
        }
        catch (Exception e)
        {
            Log.e(TAG, "Exception: ", e);
        }

        // Positions past the end, and any exception during the walk, also give 0, so isEnabled
        // treats them as headers and disables them.
        return 0;
    }

    @Override
    public boolean isEnabled(int position)
    {
        // Header rows cannot be clicked or selected.
        return this.getItemViewType(position) != 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Adapter adapter = null;
        // Counts the sections already passed and so gives the header index. This works only while
        // headers has the same order as sections.
        int sectionnum = 0;

        for (String section : this.sections.keySet())
        {
            adapter = this.sections.get(section);
            int size = adapter.getCount() + 1;

            if (position == 0)
            {
                return this.headerAdapter.getView(sectionnum, convertView, parent);
            }

            if (position < size)
            {
                // convertView is passed on unchanged. The list supplies a recycled view whose type
                // matches this position's view type.
                return adapter.getView(position - 1, convertView, parent);
            }

            position -= size;
            ++sectionnum;
        }

        // A position past the end returns the given convertView, which may be null.
        return convertView;
    }


    @Override
    public Object[] getSections()
    {
        // Fast-scroll indexing offers no sections and maps every position and every section to 0.
        return new Object[0];
    }

    @Override
    public int getSectionForPosition(int position)
    {
        return 0;
    }

    @Override
    public int getPositionForSection(int section)
    {
        return 0;
    }

    public final class HeaderAdapter extends BaseAdapter
    {
        public final ArrayList<String> headers;

        HeaderAdapter()
        {
            this.headers = new ArrayList<>();
        }

        @Override
        public int getCount()
        {
            return this.headers.size();
        }

        @Override
        public Object getItem(int position)
        {
            if (this.headers.isEmpty())
            {
                // With no headers, a new plain Object is returned instead of a title.
                return new Object();
            }
            else
            {
                // A position past the end is clamped to the last header. Example: with 3 headers,
                // position 5 returns header 2.
                while (position >= this.headers.size())
                {
                    --position;
                }

                String tag = TAG;
                this.headers.size();
                return this.headers.get(position);
            }
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            String tag = TAG;

            if (this.headers.isEmpty())
            {
                // With no headers, the given view is returned as is, possibly null.
                return (View) convertView;
            }
            else
            {
                // A blank title gets a bare empty View. Any other title sets convertView to null,
                // so the separator layout is inflated anew on every call and the incoming view is
                // never reused.
                convertView = "".equals(this.getItem(position).toString()) ? new View(RankSectionAdapter.this.context) : null;

                if (convertView == null)
                {
                    // Inflated with no parent, so layout parameters on the layout's root are not
                    // kept.
                    convertView = (View)RankSectionAdapter.this.inflater.inflate(RankSectionAdapter.this.separatorLayout, (ViewGroup) null);
                    TextView separatorText = (TextView) convertView.findViewById(R.id.txtListSeparator);
                    separatorText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) RankSectionAdapter.this.textSize);
                    TextView countText = (TextView) convertView.findViewById(R.id.txtCount);
                    countText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) RankSectionAdapter.this.textSize);
                    String title = this.getItem(position).toString();
                    if (title.contains("'") && !TextUtils.isEmpty(RankSectionAdapter.this.filterSource) && "RankActivity".equalsIgnoreCase(RankSectionAdapter.this.filterSource))
                    {
                        try
                        {
                            // Puts a left-to-right mark before the first word and a right-to-left
                            // mark after it, then keeps the rest after the first space. A title
                            // with no space makes substring(0, -1) throw; the exception is logged
                            // and the title keeps its earlier text.
                            title = '\u200e' + title.substring(0, title.indexOf(" ")) + '\u200f' + ' ' + title.substring(title.indexOf(" ") + 1);
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "Exception: ", e);
                        }
                    }

                    String count = title;
                    // The text before the first asterisk becomes the title. The text after it,
                    // minus the last character, becomes the count: Reds*(42) gives title Reds and
                    // count (42. An asterisk as the last character makes the substring throw; that
                    // is logged, and the whole title is shown with no count set.
                    if (!TextUtils.isEmpty(title) && title.contains("*"))
                    {
                        try
                        {
                            count = title.substring(title.indexOf("*") + 1, title.length() - 1);
                            title = title.substring(0, title.indexOf("*"));
                            countText.setText(count);
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "Exception: ", e);
                        }
                    }

                    separatorText.setText(title);
                }

                return (View)convertView;
            }
        }
    }
}
