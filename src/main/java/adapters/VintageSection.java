/*
 * Shows a list of vintages in a plain two-line row, with the name on the first line and the year
 * on the second. Rows are reused when the list passes one back, and item ids come from the
 * vintages themselves.
 */
package adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

/**
 * One section of the change-wine list: the stored vintages that matched the search, each row
 * showing the vintage's name and, when known, its year.
 */
public final class VintageSection extends BaseAdapter {
    public final Activity activity;
    public final List<Vintage> vintages;

    public VintageSection(Activity activity, List<Vintage> vintages) {
        this.activity = activity;
        this.vintages = vintages;
    }

    @Override
    public int getCount() {
        return this.vintages.size();
    }

    @Override
    public Vintage getItem(int position) {
        return this.vintages.get(position);
    }

    /**
     * The row id is the vintage's own id, so the list identifies rows by vintage rather than by
     * position.
     */
    @Override
    public long getItemId(int position) {
        return this.vintages.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; a new row is inflated only when none is passed in.
        View row = convertView != null ? convertView
                : LayoutInflater.from(this.activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        Vintage vintage = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(vintage.getName());
        TextView yearText = row.findViewById(android.R.id.text2);
        String year = vintage.getYear();
        // The year is set even when it will be hidden, so a reused row never keeps an earlier
        // vintage's year. It is hidden for null, empty or "0".
        yearText.setText(year);
        yearText.setVisibility(TextUtils.isEmpty(year) || "0".equals(year) ? View.GONE : View.VISIBLE);
        return row;
    }
}
