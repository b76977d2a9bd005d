/*
 * Handles a click on a country row. An unselected country is handed to the adapter's listener to
 * be selected, and its row is redrawn. A click on a country that is already selected does not
 * deselect it; instead it posts a CardMoveEvent on the default EventBus, from the COUNTRIES card
 * to the TYPES card, with the row's position.
 */
package app.adapter;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.Country;

import app.cards.CardType;

import app.events.CardMoveEvent;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

public final class CountryClickListener implements View.OnClickListener {
    public final CountryAdapter adapter;
    public final Country country;
    public final RecyclerView.ViewHolder holder;

    public CountryClickListener(CountryAdapter countryAdapter, Country country2, RecyclerView.ViewHolder countryViewHolder) {
        this.adapter = countryAdapter;
        this.country = country2;
        this.holder = countryViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (!this.adapter.listener.isCountrySelected(this.country)) {
            this.adapter.listener.onCountryClicked(this.country);
            this.adapter.notifyItemChanged(this.holder.getAdapterPosition());
            return;
        }
        EventBus.getDefault().post(new CardMoveEvent(CardType.COUNTRIES, this.holder.getAdapterPosition(), CardType.TYPES));
    }
}
