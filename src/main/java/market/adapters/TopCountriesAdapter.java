/*
 * Lists the countries where a wine type is mostly planted. Each row shows a localized country name
 * with its flag at the left, followed by the country's share as a whole-number percentage. Rows
 * are bound by position from the list given at construction.
 */
package market.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.TopCountriesOfUse;
import com.soltator.views.ViewUtils;

import java.util.List;
import java.util.Locale;

import app.locale2.LocaleProvider;

public final class TopCountriesAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final List<TopCountriesOfUse> countries;

    public TopCountriesAdapter(Context context, List<TopCountriesOfUse> countries) {
        this.context = context;
        this.countries = countries;
    }

    @Override
    public final int getItemCount() {
        // A null list yields zero rows.
        return countries != null ? countries.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TopCountryHolder country = (TopCountryHolder) holder;
        final TopCountriesOfUse countryModel = countries.get(position);

        // The country code becomes the region of a Locale. getDisplayCountry() with no argument
        // names that region in the default display locale; for example, region "DE" under an
        // English default gives "Germany".
        final String country_name = new Locale(LocaleProvider.getInstance().getLocale().getLanguage(), countryModel.country).getDisplayCountry();
        country.country.setText(country_name);
        // The flag drawable sits at the left of the country text, and the top, right and bottom
        // slots are cleared.
        country.country.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.getCountryFlagDrawable(context, countryModel.country), null, null, null);
        // The cast to int drops any fractional part before formatting with x_percent; for example,
        // 37.9 is shown as 37.
        country.percentage.setText(context.getString(R.string.x_percent, (int) countryModel.percent));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopCountryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mostly_planted_item_binder, parent, false));
    }

    public final static class TopCountryHolder extends RecyclerView.ViewHolder {

        public final TextView country;
        public final TextView percentage;

        public TopCountryHolder(View view) {
            super(view);
            country = view.findViewById(R.id.country);
            percentage = view.findViewById(R.id.percentage);
        }
    }
}
