/*
 * Supplies grape rows to a list along with an alphabetical section index for fast scrolling. The
 * constructor maps each upper-cased first letter to the first position where that letter occurs,
 * then sorts the letters into the section titles. getPositionForSection turns a title index back
 * into that position. Selection state lives outside the adapter, in GrapeSelectionCallback, and
 * each bound row asks it whether to show a checkmark.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.fragments.GrapeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import soltator.web.app.R;

public final class GrapeAdapter extends BaseAdapter implements SectionIndexer {
    public static final class GrapeViewHolder {
        public TextView nameText;
        public View topDivider;
        public View bottomDivider;
    }

    /**
     * Implemented by whatever owns the selection; this adapter calls only isSelected.
     */
    public interface GrapeSelectionCallback {
        ArrayList<Grape> getGrapes(GrapeFragment.GrapeListType listType);

        boolean isSelected(Grape grape);

        void toggleSelection(Grape grape);
    }

    public final List<Grape> grapes;
    public HashMap<String, Integer> sectionIndex;
    public String[] sectionTitles;
    public final LayoutInflater inflater;
    public final GrapeSelectionCallback callback;

    /**
     * The grapes list is kept in the order given, so that order sets both the row order and the
     * index each letter maps to.
     */
    public GrapeAdapter(FragmentActivity activity, ArrayList grapes, GrapeSelectionCallback callback) {
        this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.grapes = grapes;
        this.callback = callback;
        this.sectionIndex = new HashMap<>();

        // Remember the first position of each initial letter.
        for (int i = 0, size = grapes.size(); i < size; i++) {
            Grape grape = this.grapes.get(i);
            // Each grape name must be non-empty, because its first character is taken with
            // substring(0, 1).
            String letter = grape.getName().substring(0, 1).toUpperCase();
            // Only the first occurrence of a letter is kept: for Cabernet, Merlot, Malbec the map
            // holds C to 0 and M to 1, which gives the titles C and M.
            if (!this.sectionIndex.containsKey(letter)) this.sectionIndex.put(letter, i);
        }

        ArrayList letters = new ArrayList<>(this.sectionIndex.keySet());
        Collections.sort(letters);
        this.sectionTitles = new String[letters.size()];
        this.sectionTitles = (String[]) letters.toArray(this.sectionTitles);
    }

    public int getCount() {
        return this.grapes.size();
    }

    public Object getItem(int position) {
        return this.grapes.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GrapeViewHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (GrapeAdapter.GrapeViewHolder)convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.select_grapes_item, null);
            holder = new GrapeViewHolder();
            holder.nameText = (TextView)convertView.findViewById(R.id.txtgrapetype);
            holder.topDivider = convertView.findViewById(R.id.divider1);
            holder.bottomDivider = convertView.findViewById(R.id.divider2);
            convertView.setTag(holder);
        }

        Grape grape = this.grapes.get(position);
        String name = grape.getName();
        holder.nameText.setText(name);
        if (this.callback.isSelected(grape)) {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
        } else {
            holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The last row shows the bottom divider instead of the top one, and every other row shows
        // only the top divider.
        if(position == this.grapes.size() - 1) {
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    public int getSectionForPosition(int position) {
        return 0;
    }

    public int getPositionForSection(int section) {
        // section must be below sectionTitles.length; with titles C and M, section 1 returns
        // position 1 from the map.
        return this.sectionIndex.get(this.sectionTitles[section]);
    }

    public Object[] getSections() {
        return this.sectionTitles;
    }
}
