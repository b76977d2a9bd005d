/*
 * Renders a row that is not enabled, inviting the user to register, with a call-to-action text
 * whose clicks go to the listener given at construction. On first use, getView inflates the layout
 * and caches the two text views in a ViewHolder, then reuses them from the view's tag. It sets
 * both texts from application string resources on every bind.
 */
package privatro;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.CoreApplication;

import soltator.web.app.R;

public final class UnregisteredPrivaTroItem implements ListItem {
    public CoreApplication app;
    public View.OnClickListener clickListener;

    public UnregisteredPrivaTroItem(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The application instance is captured at construction and is used only to look up the two
        // strings.
        this.app = CoreApplication.instance;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final int getViewType() {
        // Type 2 marks this prompt among the item kinds, which use 1 for the header and 4 for
        // chart rows.
        return 2;
    }

    @Override
    public final View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.top_lists_top_charts_for_unregistered_user_item, parent, false);
            holder = new ViewHolder();
            holder.registerText = (TextView) convertView.findViewById(R.id.txtRegisterNowAndGetTheLatestPrivaTro);
            holder.letsDoItText = (TextView) convertView.findViewById(R.id.txtLetsDoIt);
            // The listener is attached only at inflation, so a recycled row keeps the listener of
            // the item that inflated it.
            holder.letsDoItText.setOnClickListener(this.clickListener);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set again on every bind, so a reused row always shows the current
        // strings.
        holder.registerText.setText(this.app.getString(R.string.register_now_and_get_the_latest_top_charts));
        holder.letsDoItText.setText(this.app.getString(R.string.letsDoIt));
        return convertView;
    }

    public static final class ViewHolder {
        public TextView letsDoItText;
        public TextView registerText;
    }
}
