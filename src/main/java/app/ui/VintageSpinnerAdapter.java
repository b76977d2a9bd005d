/*
 * Supplies the rows of a vintage choice list: each row shows a label, and the row whose entry in
 * values equals selected, ignoring case, gets a checkmark. labels and values are parallel lists
 * read at the same position, so values needs at least as many entries as labels. Row views are
 * reused through a ViewHolder stored as the view's tag.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import soltator.web.app.R;

public final class VintageSpinnerAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final ArrayList<String> labels;
    /**
     * A null or empty selection leaves every row without a checkmark.
     */
    public String selected;
    public final ArrayList<String> values;

    public VintageSpinnerAdapter(FragmentActivity activity, String selected, ArrayList<String> labels, ArrayList<String> values) {
        this.selected = selected;
        this.values = values;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.labels = labels;
    }

    public int getCount() {
        return this.labels.size();
    }

    public Object getItem(int position) {
        return this.labels.get(position);
    }

    /**
     * Ids are positions, so they are not stable across changes to labels.
     */
    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a holder tag is treated like a new one and re-inflated.
        if (convertView == null || convertView.getTag() == null) {
            convertView = this.inflater.inflate(R.layout.select_vintage_item, parent, false);

            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.txtVintage);
            holder.divider = convertView.findViewById(R.id.divider2);
            ViewGroup.MarginLayoutParams inflated = (ViewGroup.MarginLayoutParams) holder.divider.getLayoutParams();
            // The divider's margins from the layout are cached once per view. A reused view that
            // served as the last row, and so had its margins zeroed, can then get them back at any
            // other position.
            holder.dividerMargins = new int[]{inflated.leftMargin, inflated.topMargin, inflated.rightMargin, inflated.bottomMargin};


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The last row's divider gets zero margins; other rows keep the inflated margins.
        if (position == this.labels.size() - 1) {
            ((ViewGroup.MarginLayoutParams) holder.divider.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            ((ViewGroup.MarginLayoutParams) holder.divider.getLayoutParams()).setMargins(holder.dividerMargins[0],
                    holder.dividerMargins[1], holder.dividerMargins[2], holder.dividerMargins[3]);
        }

        holder.text.setText(this.labels.get(position));

        if (!TextUtils.isEmpty(this.selected) &&
                this.values.get(position).equalsIgnoreCase(this.selected)) {
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_checkmark, 0);
        } else {
            // The drawable is cleared explicitly because a reused view may still carry another
            // row's checkmark.
            holder.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        return convertView;
    }

    public static final class ViewHolder {

        public TextView text;
        public View divider;
        public int[] dividerMargins;
    }

}
