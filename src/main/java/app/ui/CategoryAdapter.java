/*
 * Shows a flat list of category names from a string array, one row per entry with a top and a
 * bottom divider. Rows are recycled through a CategoryHolder kept as the view tag. The holder also
 * caches both dividers' LinearLayout.LayoutParams, so getView can change margins and padding in
 * place on each bind. Every bind first restores the inset defaults and then widens the dividers or
 * adds padding for the first and last positions.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;

import app.util2.UserUtils;
import soltator.web.app.R;

public final class CategoryAdapter extends BaseAdapter {

    public AppCompatActivity activity;
    public LayoutInflater inflater;
    public String[] items;
    /**
     * Both values come from ViewUtils.dipToPixelNew in the constructor, 1 for bottomPadding and 15
     * for sideMargin, and the int cast truncates them.
     */
    public int bottomPadding;
    public int sideMargin;

    public CategoryAdapter(AppCompatActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;

        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SimpleDateFormat dateFormat = UserUtils.dateFormat;
        bottomPadding = (int) ViewUtils.dipToPixelNew(this.activity, 1);

        sideMargin = (int) ViewUtils.dipToPixelNew(this.activity, 15);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        // A recycled view without a tag is handled like no view and a fresh row is inflated, so
        // the cast only ever sees views this adapter tagged.
        if (convertView != null && convertView.getTag() != null) {
            holder = (CategoryHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.category_item, null);

            holder = new CategoryHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txtCategoryName);

            holder.topDivider = convertView.findViewById(R.id.divider1);
            holder.bottomDivider = convertView.findViewById(R.id.divider2);

            // The holder keeps the LayoutParams objects themselves, so later setMargins calls
            // change them directly and setLayoutParams only has to reapply them.
            holder.topParams = (LinearLayout.LayoutParams) holder.topDivider
                    .getLayoutParams();
            holder.bottomParams = (LinearLayout.LayoutParams) holder.bottomDivider
                    .getLayoutParams();

            convertView.setTag(holder);
        }

        // Both dividers are inset by sideMargin on every bind, so full-width margins set for the
        // first or last position do not stay on a recycled row.
        holder.topParams.setMargins(sideMargin, 0, sideMargin, 0);
        holder.bottomParams.setMargins(sideMargin, 0, sideMargin, 0);
        convertView.setPadding(0, 0, 0, 0);

        // the top divider spans the full width on the first cell
        if (position == 0) {
            holder.topParams.setMargins(0, 0, 0, 0);
        }

        // add padding the last cell
        if (position == (items.length - 1)) {
            // The extra bottom padding is added here and cleared above on every other bind.
            convertView.setPadding(0, 0, 0, bottomPadding);
            // With a single item, position 0 is also the last one, so both dividers span the full
            // width and the row gets the bottom padding.
            holder.bottomParams.setMargins(0, 0, 0, 0);
        }

        holder.topDivider.setLayoutParams(holder.topParams);
        holder.bottomDivider.setLayoutParams(holder.bottomParams);

        String categoryName = items[position];
        holder.nameText.setText(categoryName);

        return convertView;
    }

    public static final class CategoryHolder {
        public TextView nameText;
        public View bottomDivider;
        public View topDivider;
        public LinearLayout.LayoutParams topParams;
        public LinearLayout.LayoutParams bottomParams;
    }
}
