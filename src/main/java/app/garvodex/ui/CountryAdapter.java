/*
 * Renders one header row per Country in the countries list, each with the country's flag and a
 * localized caption built from its name. Callers fill the public list, and getCount reads its size
 * directly, so the list must not be null.
 */
package app.garvodex.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.views.ViewUtils;
import com.soltator.garvodex.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import java.util.ArrayList;

public final class CountryAdapter extends DataBinder {
    /**
     * A raw list whose elements bind casts to Country, so any other element type throws
     * ClassCastException.
     */
    public ArrayList countries = new ArrayList();

    public CountryAdapter(MultiTypeRecyclerAdapter parent) {
        super(parent);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountryViewHolder viewHolder = (CountryViewHolder) holder;
        Country country = (Country) countries.get(position);
        viewHolder.flagIcon.setImageDrawable(ViewUtils.getCountryFlagDrawable(viewHolder.itemView.getContext(), country.getCode()));
        // The upper-cased name fills the styles_from_country format string; for example, "Italy"
        // becomes "ITALY". toUpperCase without a locale uses the device default.
        viewHolder.nameText.setText(String.format(viewHolder.itemView.getContext().getString(R.string.styles_from_country), country.getName().toUpperCase()));
    }

    @Override
    public final int getCount() {
        return countries.size();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new CountryViewHolder(parent);
    }

    public static final class CountryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Field initializers run after super() returns, so itemView is already the inflated header
         * layout when these lookups run.
         */
        public ImageView flagIcon = (ImageView) this.itemView.findViewById(R.id.icon);
        public TextView nameText = (TextView) this.itemView.findViewById(R.id.name);

        public CountryViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_country, parent, false));
        }
    }
}
