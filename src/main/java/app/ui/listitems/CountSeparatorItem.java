package app.ui.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import soltator.web.app.R;

/**
 * Section header showing a title alongside a count string.
 */
public final class CountSeparatorItem implements ListItem {
    public Context context;
    public String title;
    public String count;

    public CountSeparatorItem(Context context, String title, String count) {
        this.context = context;
        this.title = title;
        this.count = count;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        CountSeparatorViewHolder holder;

        // Also inflates when the recycled view has no holder of this class, so the cast below
        // only runs on views that carry one.
        if (convertView == null || !(convertView.getTag() instanceof CountSeparatorViewHolder)) {
            convertView = inflater.inflate(R.layout.list_seperator, parent, false);
            holder = new CountSeparatorViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.txtListSeparator);
            holder.countView = (TextView) convertView.findViewById(R.id.txtCount);

            // Set title color
            int smoke = context.getResources().getColor(R.color.smoke_backdrop);
            // Colors are set once at inflation; the count field is visible here, unlike in the
            // other separators that hide it.
            holder.titleView.setTextColor(smoke);
            holder.countView.setTextColor(smoke);
            convertView.setTag(holder);
        } else {
            // View type 1 is shared with the other separators; only views built by this class
            // reach this cast.
            holder = (CountSeparatorViewHolder) convertView.getTag();
        }

        holder.titleView.setText(title);
        holder.countView.setText(this.count);
        return convertView;
    }

    public static final class CountSeparatorViewHolder {
        public TextView titleView;
        public TextView countView;
    }
}
