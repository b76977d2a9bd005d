/*
 * Shows a fixed card whose show_me view is clickable. It has no data of its own: loadContent at
 * once reports a placeholder object as its result, and each bind only records that the band was
 * shown.
 */
package market.bands;

import adapter.EnumBinderAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.dialog.listeners.ClickListener;

import com.soltator.marketsection.R;

import java.io.IOException;

public final class LastCard extends BandAdapter {

    public static final int DEFAULT_POSITION = 0;

    public LastCard(EnumBinderAdapter<HomeCardType> enumBinderAdapter) {
        super(enumBinderAdapter);
    }

    @Override
    public HomeCardType getBandCategory() {
        return HomeCardType.LAST_CARD;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        LastCardViewHolder lastCardViewHolder = new LastCardViewHolder(inflateView(viewGroup, R.layout.market_last_card));

        // The click handler is attached once when the holder is created, not on every bind.
        lastCardViewHolder.view.setOnClickListener(new ClickListener(lastCardViewHolder, 26));

        return lastCardViewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LastCardViewHolder lastCardViewHolder = (LastCardViewHolder) viewHolder;
        super.trackBandShown(getPosition());
    }

    @Override
    public String getBandType() {
        return "WE search";
    }

    @Override
    public synchronized void loadContent(ResultListener resultListener) throws IOException {
        // A fresh Object stands as the result so the band counts as loaded without fetching
        // anything.
        resultListener.onResult(new Object());
    }

    public static final class LastCardViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public LastCardViewHolder(View view) {
            super(view);
            // Holds the show_me child rather than the root view, so the click listener covers only
            // that view.
            this.view = view.findViewById(R.id.show_me);
        }
    }
}
