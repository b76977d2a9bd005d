/*
 * Renders a disabled section header made of a title with the flag for a country code to its left.
 * It uses the same separator layout as the other separator items, hides that layout's count text
 * and gives the title a 4dp top margin. getView builds a new holder whenever the recycled view's
 * tag is not this class's holder, then sets color, text, flag and padding again on every bind.
 */
package app.ui.listitems;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltator.activities.AllWinesStylesActivity;
import com.soltator.views.ViewUtils;

import soltator.web.app.R;

public final class FlagSeparatorItem implements ListItem {
    public Context context;
    public String title;
    public String countryCode;

    /**
     * The activity is kept as a strong Context reference for resource, display metric and flag
     * lookups.
     */
    public FlagSeparatorItem(AllWinesStylesActivity context, String title, String countryCode) {
        this.context = context;
        this.title = title;
        this.countryCode = countryCode;
    }

    @Override
    public int getViewType() {
        // Shares view type 1 with SeparatorItem and CountSeparatorItem, so a recycled view may
        // come from either and is reused only when its tag holds this item's holder.
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final FlagSeparatorViewHolder holder;

        // A view built by SeparatorItem or CountSeparatorItem fails this check and is inflated
        // again, so its holder is never cast to the wrong class.
        if (convertView == null || !(convertView.getTag() instanceof FlagSeparatorViewHolder)) {
            convertView = inflater.inflate(R.layout.list_seperator, parent, false);
            holder = new FlagSeparatorViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.txtListSeparator);

            // The new params give the title full width, wrap-content height and a top margin, and
            // they replace the title's params from the layout file.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts 4dp to pixels using the screen density and truncates: at density 2.0 that
            // is 8px, and at 1.5 it is 6px.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            layoutParams.setMargins(0, margin, 0, 0);
            holder.titleView.setLayoutParams(layoutParams);

            // GONE hides the count text of the shared layout without leaving any empty space for
            // it.
            convertView.findViewById(R.id.txtCount).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (FlagSeparatorViewHolder) convertView.getTag();
        }

        // Set title color
        int smoke = context.getResources().getColor(R.color.smoke_backdrop);
        // The color is set on every bind, not only when the view is inflated.
        holder.titleView.setTextColor(smoke);

        holder.titleView.setText(title);

        // The flag goes in the left drawable slot. Setting it on every bind replaces the flag of
        // the country this recycled row showed before.
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(context, countryCode), null, null, null);
        // Puts 4dp, converted to pixels, between the flag and the title text.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        holder.titleView.setCompoundDrawablePadding((int) padding);
        return convertView;
    }

    public static final class FlagSeparatorViewHolder {
        public TextView titleView;
    }
}
