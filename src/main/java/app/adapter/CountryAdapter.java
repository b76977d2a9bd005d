/*
 * Shows a list of countries as filter rows, each with a flag, a name, a check mark and a faded or
 * full look, and gives every row its own CountryClickListener. The adapter keeps no selection
 * state of its own. It asks the CountrySelectionListener on every bind whether a country is
 * selected or disabled, so after the selection changes the affected rows must be rebound before
 * the new state shows.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.views.ViewUtils;
import com.soltator.garvodex.R;
import com.soltator.garvodex.fragments.CountryFragment;

import java.util.ArrayList;
import java.util.List;

import viewholder.FilterViewHolder;

public final class CountryAdapter extends RecyclerView.Adapter<FilterViewHolder> {
  /**
   * Kept by reference, not copied, so any change made to this list needs a notify call before the
   * rows reflect it.
   */
  public List<Country> countries;
  public CountrySelectionListener listener;

  // region {{{ Constructor
  public CountryAdapter(ArrayList<Country> countries, CountrySelectionListener listener) {
    this.countries = countries;
    this.listener = listener;
  }
  // endregion }}}


  // region {{{ Interface implementations
  @Override
    public int getItemCount() {
      return countries.size();
    }

  @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
      // Row views are reused for other positions, so every visual property (click listener, icon,
      // check and alpha) is set on both branches; leaving one out would let a recycled row show a
      // previous country's state.
      final Country region = countries.get(position);
      holder.itemView.setOnClickListener(new app.adapter.CountryClickListener(this, region, holder));
      holder.icon.setImageDrawable(ViewUtils.getCountryFlagDrawable(holder.itemView.getContext(), region.getCode()));
      holder.label.setText(region.getName());
      if (this.listener.isCountrySelected(region)) {
        holder.check.setVisibility(View.VISIBLE);
      } else {
        holder.check.setVisibility(View.GONE);
      }

      if (this.listener.isCountryDisabled(region)) {
        // Disabled rows are only faded to half opacity. The click listener set above stays
        // attached to them.
        holder.itemView.setAlpha(0.5f);
      } else {
        holder.itemView.setAlpha(1);
      }
    }

  @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_binder_item, parent, false);
      return new FilterViewHolder(view);
    }
  // endregion }}}


  public interface CountrySelectionListener {
    boolean isCountrySelected(Country country);
    boolean isCountryDisabled(Country country);
    ArrayList<Country> getSelectedCountries(CountryFragment.CountryType type);
    void onCountryClicked(Country country);
  }
}
