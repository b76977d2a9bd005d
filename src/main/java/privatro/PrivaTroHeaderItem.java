/*
 * Renders a header row that is not enabled, whose title names the region the charts cover. getView
 * reuses a recycled row through a ViewHolder kept in the view's tag, then sets the title. A state
 * name takes precedence; otherwise a country code is turned into a display name; otherwise the
 * generic title stays.
 */
package privatro;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltator.CoreApplication;
import com.soltator.views.SpannableTextView;

import java.util.Locale;

import soltator.web.app.R;

import app.locale2.LocaleProvider;

public final class PrivaTroHeaderItem implements ListItem {
    /**
     * The application instance is read once, when the item is created, and supplies every string
     * this row shows.
     */
    public CoreApplication app = CoreApplication.instance;
    /**
     * Both fields start empty, so an item whose fields are never set shows only the generic title.
     */
    public String countryCode = "";
    public String stateName = "";

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final int getViewType() {
        // Each item kind here returns its own type: 1 for this header, 2 for the unregistered
        // prompt and 4 for chart rows.
        return 1;
    }

    @Override
    public final View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.top_lists_top_charts_header_item, parent, false);
            holder = new ViewHolder();
            holder.titleText = (SpannableTextView) convertView.findViewById(R.id.txtPrivaTroIn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The generic title is written first on every bind, so a recycled row never keeps a
        // previous item's region.
        holder.titleText.setText(this.app.getString(R.string.top_charts_medium));
        if (!TextUtils.isEmpty(this.stateName)) {
            holder.titleText.setText(String.format(this.app.getString(R.string.top_charts_in_state_or_country), new Object[]{this.stateName}));
        } else if (!TextUtils.isEmpty(this.countryCode)) {
            // The name comes from Locale.getDisplayCountry(), which uses the default display
            // locale: code "FR" gives "France" under an English default. An empty name leaves the
            // generic title.
            String countryName = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), this.countryCode).getDisplayCountry();
            if (!TextUtils.isEmpty(countryName)) {
                holder.titleText.setText(String.format(this.app.getString(R.string.top_charts_in_state_or_country), new Object[]{countryName}));
            }
        }
        return convertView;
    }

    public static final class ViewHolder {
        public SpannableTextView titleText;
    }
}
