/*
 * Renders one selectable country row for a list, showing the country name with a checkmark at the
 * end when it matches the selected country. The selection is read from the wine list preferences,
 * or passed in by the caller, who then overrides that default. getView reuses a recycled row
 * through its tagged holder and sets the name and checkmark on every bind.
 */
package app.ui.listitems;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Country;

import androidx.core.content.ContextCompat;

import soltator.web.app.R;

public final class CountryListItem implements ListItem {

    public final Context context;

    public final Country country;
    public String selectedCountry;

    public CountryListItem(FragmentActivity context, Country country, String selectedCountry) {
        this(context, country);
        this.selectedCountry = selectedCountry;
    }

    public CountryListItem(FragmentActivity context, Country country) {
        this.context = context;
        this.country = country;
        // Falls back to the R.string.optional text when no "country" entry is stored, so the field
        // is never null from this path.
        selectedCountry = CoreApplication.instance.getWineListPreferences().getString("country", context.getString(R.string.optional));
    }

    @Override
    public int getViewType() {
        // View type 0 keeps country rows apart from the separator (1), wine row (2) and show-more
        // (3) types in this package.
        return 0;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        final CountryViewHolder holder;

        // A non-null convertView is cast without a type check, so this relies on the adapter only
        // passing back views of type 0.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_country_item, parent, false);
            holder = new CountryViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txtCountry);
            convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }

        final String name = country.getName();
        holder.nameView.setText(name);

        // The match ignores case, so a selection of "france" checks the row named "France"; a null
        // or empty selection never shows the checkmark.
        if (!TextUtils.isEmpty(selectedCountry) && (selectedCountry.equalsIgnoreCase(name) || selectedCountry.equalsIgnoreCase(country.getName()))) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.icon_checkmark), null);
        } else {
            // Clearing the drawables keeps a recycled row from still showing the checkmark it had
            // for another country.
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return convertView;
    }

    public static final class CountryViewHolder {
        public TextView nameView;
    }
}
