/*
 * Lists vintage years for picking one and marks the selected year with a checkmark. Years are held
 * as Integers but compared as strings, so getItem returns the year text and the selection is
 * matched against that text.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import soltator.web.app.R;

public final class VintageAdapter extends BaseAdapter {
    public final String TAG = VintageAdapter.class.getSimpleName();
    public LayoutInflater inflater;
    public AppCompatActivity activity;
    public List<Integer> vintages;
    public String selectedVintage;

    public static final class VintageViewHolder {
        public TextView vintageText;
        public TextView extraInfo;
    }

    /**
     * selectedVintage may be null or empty, in which case no row gets a checkmark.
     */
    public VintageAdapter(AppCompatActivity activity, List vintages, String selectedVintage) {
        this.activity = activity;
        this.vintages = vintages;
        // The stored vintage year is replaced by the given selection below.
        this.selectedVintage = activity.getSharedPreferences("wine_list", Context.MODE_PRIVATE).getString("vintage_year", this.activity.getString(R.string.optional));
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.selectedVintage = selectedVintage;
    }

    public int getCount() {
        return vintages.size();
    }

    /**
     * Returns the year as text, such as "2015" for 2015, rather than the Integer.
     */
    public Object getItem(int position) {
        return vintages.get(position).toString();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VintageViewHolder holder = null;
        // A recycled view without a tag is inflated again, because the holder is read from the
        // tag.
        if (convertView == null || (convertView != null && convertView.getTag() == null)) {
            convertView = this.inflater.inflate(R.layout.select_vintage_item, null);
            holder = new VintageViewHolder();

            holder.vintageText = (TextView) convertView.findViewById(R.id.txtVintage);
            holder.extraInfo = (TextView) convertView.findViewById(R.id.extra_info);
            convertView.setTag(holder);
        } else {
            holder = (VintageViewHolder) convertView.getTag();
        }

        try {
            holder.extraInfo.setVisibility(View.GONE);
            String spinner = vintages.get(position).toString();
            // A year of 0 shows the i_dont_know_the_vintage_year string instead of a number.
            if (!TextUtils.isEmpty(spinner) && !"0".equalsIgnoreCase(spinner)) {
                holder.vintageText.setText(spinner);
            } else {
                holder.vintageText.setText(activity.getString(R.string.i_dont_know_the_vintage_year));
            }

            // Matching ignores case against the year text, so a selection of "2015" checks the
            // 2015 row and a selection of "0" checks the unknown-year row.
            if (!TextUtils.isEmpty(selectedVintage) && selectedVintage.equalsIgnoreCase(spinner)) {
                holder.vintageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
            } else {
                holder.vintageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        }
        return convertView;
    }
}
