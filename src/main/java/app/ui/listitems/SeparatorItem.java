/*
 * Renders a disabled section header that shows only a title, using the separator layout shared
 * with the other separator items. When it builds a view, it hides that layout's count text and
 * gives the title a 4dp top margin. A recycled view is reused only when its tag is this class's
 * holder, and the title text and color are set on every bind.
 */
package app.ui.listitems;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import soltator.web.app.R;

public final class SeparatorItem implements ListItem {
    public Context context;
    public String title;

    public SeparatorItem(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    @Override
    public int getViewType() {
        // View type 1 is shared with other separator classes; a recycled view is reused only
        // when its tag shows it was built here.
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final SeparatorViewHolder holder;

        // A view tagged by FlagSeparatorItem fails this check, so it is inflated again instead of
        // keeping that header's flag drawable.
        if (convertView == null || !(convertView.getTag() instanceof SeparatorViewHolder)) {
            convertView = inflater.inflate(R.layout.list_seperator, parent, false);
            holder = new SeparatorViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.txtListSeparator);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 4dp becomes pixels by screen density and is truncated by the cast: for example 4 ×
            // 3.0 = 12px.
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            layoutParams.setMargins(0, margin, 0, 0);
            holder.titleView.setLayoutParams(layoutParams);

            // Hiding the count view makes this header differ from CountSeparatorItem, which
            // inflates the same layout.
            convertView.findViewById(R.id.txtCount).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (SeparatorViewHolder) convertView.getTag();
        }

        // Set title color
        int smoke = context.getResources().getColor(R.color.smoke_backdrop);
        // The color lookup uses the stored context and runs again on every bind.
        holder.titleView.setTextColor(smoke);

        holder.titleView.setText(title);
        return convertView;
    }

    public static final class SeparatorViewHolder {
        public TextView titleView;
    }
}
