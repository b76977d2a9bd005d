/*
 * Lists US state names from the us_states string array and supports alphabetical fast scrolling
 * through SectionIndexer. The constructor builds the section index once: a map from each
 * upper-cased first letter to the first position that starts with it, plus a sorted array of those
 * letters. getView recycles rows through CountryHolder tags and insets the divider. Only the last
 * row gets a full-width divider and bottom padding.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.util2.UserUtils;
import soltator.web.app.R;

public final class UsStateAdapter extends BaseAdapter implements SectionIndexer {

    public Context context;

    public LayoutInflater inflater;

    public String[] states;

    public int bottomPadding;
    public int sideMargin;
    public HashMap<String, Integer> sectionPositions;
    public String []sections;

    public UsStateAdapter(FragmentActivity context) {
        this.context = context;
        states = context.getResources().getStringArray(R.array.us_states);

        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        SimpleDateFormat dateFormat = UserUtils.dateFormat;
        bottomPadding = (int) ViewUtils.dipToPixelNew(this.context, 1);
        sideMargin = (int) ViewUtils.dipToPixelNew(this.context, 15);

        //Create section mapping
        sectionPositions = new HashMap<String, Integer>();
        // Every entry must be non-empty, because substring(0, 1) throws on an empty string. Only
        // the first position for each letter is kept, so with Alabama at 0 and Alaska at 1, A maps
        // to 0.
        for (int i = 0; i < states.length; i++) {
            String key = states[i].substring(0, 1).toUpperCase();
            if (!sectionPositions.containsKey(key)) {
                sectionPositions.put(key, i);
            }
        }
        Set<String> sectionsHS = sectionPositions.keySet();
        List<String> list = new ArrayList<String>(sectionsHS);
        // HashMap keys have no order, so the letters are sorted before they become the sections
        // array that getPositionForSection indexes into.
        Collections.sort(list);
        sections = new String[list.size()];
        sections = list.toArray(sections);
    }

    @Override
    public int getCount() {
        return states.length;
    }

    @Override
    public Object getItem(int position) {
        return states[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CountryHolder holder;
        if (convertView != null && convertView.getTag() != null) {
            holder = (CountryHolder) convertView.getTag();
        } else {
            convertView = inflater
                    .inflate(R.layout.select_country_item, null);

            holder = new CountryHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txtCountry);
            holder.divider = convertView.findViewById(R.id.divider);

            convertView.setTag(holder);
        }

        holder.divider.setVisibility(View.GONE);

        String categoryName = states[position];
        holder.nameText.setText(categoryName);
        holder.divider.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.divider
                .getLayoutParams();


        // The margins are set on the divider's own LayoutParams object. This resets any full-width
        // margins that a recycled last row left behind.
        params.setMargins(sideMargin, 0, sideMargin, 0);


        if (position == states.length - 1) {
            convertView.setPadding(0, 0, 0, bottomPadding);
            params.setMargins(0, 0, 0, 0);
        } else {
            // Keeps the left, top and right padding but clears any bottom padding a recycled last
            // row may carry.
            convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(),
                    convertView.getPaddingRight(), 0);
        }

        return convertView;
    }

    public static final class CountryHolder {
        public TextView nameText;
        public View divider;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public int getPositionForSection(int section) {
        // Maps a section index to its letter, then to the first position with that letter. If
        // sections is A, C and the first C name sits at position 4, section 1 returns 4. An index
        // outside the sections array throws.
        return sectionPositions.get(sections[section]);
    }
}
