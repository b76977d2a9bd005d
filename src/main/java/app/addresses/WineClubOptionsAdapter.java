/*
 * Shows wine club maximum-price options as rows, in one of two modes fixed when the adapter is
 * built. In plain mode a row only shows its price. In animated mode rows use the cash_bold color
 * and start with the "up to" label and the price hidden. Taps then go through
 * WineClubOptionClickListener, which updates selectedPosition and rebinds the affected rows.
 * Binding then animates the label and price in or out, depending on whether the row is the
 * selected one.
 */
package app.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.views.AnimationUtils;
import com.soltator.views.FancyPriceView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.checkout2.WineClubs;

public final class WineClubOptionsAdapter extends RecyclerView.Adapter<WineClubOptionsAdapter.WineClubOptionViewHolder> {

    public final List<WineClubOptions> options;

    /**
     * An int field starts at 0, so the first option counts as selected until a tap or the caller
     * changes it.
     */
    public int selectedPosition;

    /**
     * Decides the styling and the click listener; it does not depend on whether selectionCallback
     * is null.
     */
    public final boolean animateSelection;

    /**
     * What a selection click works with: the listener told of the new position, the plain option
     * list, the selected-price frame and the list's scroll offset.
     */
    public static final class SelectionCallback {
        public final WineClubs.PositionListener listener;
        public final RecyclerView recyclerView;
        public final View selectedView;
        public final AtomicInteger offset;

        public SelectionCallback(WineClubs.PositionListener listener, RecyclerView recyclerView, View selectedView, AtomicInteger offset) {
            this.listener = listener;
            this.recyclerView = recyclerView;
            this.selectedView = selectedView;
            this.offset = offset;
        }
    }

    /**
     * May be null; then animated rows still take taps, but the click listener does nothing.
     */
    public final SelectionCallback selectionCallback;

    /**
     * @param withCallback will either just display values or display animated and also trigger a callback
     */
    public WineClubOptionsAdapter(List<WineClubOptions> options, boolean withCallback, SelectionCallback selectionCallback) {
        this.options = options;
        this.animateSelection = withCallback;
        this.selectionCallback = selectionCallback;
    }

    @NonNull
    @Override
    public WineClubOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WineClubOptionViewHolder holder = new WineClubOptionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wine_club_maximum_price, parent, false));
        // Styling and the listener are set once per holder at creation, not on each bind.
        if (animateSelection) {
            holder.upToView.setTextColor(ContextCompat.getColor(holder.upToView.getContext(), R.color.cash_bold));
            holder.priceView.setTextColor(ContextCompat.getColor(holder.priceView.getContext(), R.color.cash_bold));
            // Hidden at creation so that the first bind of the selected row animates them in.
            holder.upToView.setVisibility(View.GONE);
            holder.priceView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new WineClubOptionClickListener(this, holder));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull WineClubOptionViewHolder holder, int position) {
        WineClubOptions option = options.get(position);
        // The price is set on every bind in both modes, so recycled rows never show a stale
        // amount.
        holder.priceView.setPrice(option.price, option.currencyCode);
        if (animateSelection) {
            // Only the label's visibility is checked, and the animation runs only when it
            // disagrees with the selection; for example, moving the selection from 2 to 4 hides
            // row 2, shows row 4, and leaves rebinding other rows with no effect.
            if (holder.upToView.getVisibility() == View.VISIBLE && selectedPosition != position) {
                AnimationUtils.hideView(holder.upToView, holder.priceView);
            } else if (holder.upToView.getVisibility() != View.VISIBLE && selectedPosition == position) {
                AnimationUtils.showView(holder.upToView, holder.priceView);
            }
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static final class WineClubOptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView upToView;
        public final FancyPriceView priceView;

        public WineClubOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            upToView = itemView.findViewById(R.id.up_to);
            priceView = itemView.findViewById(R.id.price);
        }
    }


}
