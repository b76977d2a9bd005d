/*
 * Lists wine style facts as one text row each, showing each fact's text in order of the list given
 * at construction.
 */
package market.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.marketsection.R;

import java.util.List;

public final class WineStyleFactsAdapter extends RecyclerView.Adapter {

    public final List<WineStyleFacts> facts;

    public WineStyleFactsAdapter(List<WineStyleFacts> facts) {
        this.facts = facts;
    }

    @Override
    public final int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return facts != null ? facts.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only creates WineStyleFactHolder instances.
        final WineStyleFactHolder wineStyleFacts = (WineStyleFactHolder) holder;
        WineStyleFacts wineStyleFactsModel = facts.get(position);
        // Only the fact text is shown; nothing else from the model reaches the row.
        wineStyleFacts.name.setText(wineStyleFactsModel.getFact());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WineStyleFactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.interesting_fact_item, parent, false));
    }

    public final static class WineStyleFactHolder extends RecyclerView.ViewHolder {

        public final TextView name;

        public WineStyleFactHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
        }
    }
}
