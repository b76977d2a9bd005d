/*
 * Shows the order summary as a RecyclerView list. Each row shows a quantity, a description and a
 * line total. Callers fill the public items list directly and must notify the adapter themselves,
 * since the class offers no setter. The view holder looks up its three views by id once, when the
 * row is inflated.
 */
package app.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;
import com.soltator.views.FancyPriceView;

import java.util.ArrayList;
import java.util.Currency;

public final class OrderSummaryAdapter extends RecyclerView.Adapter<OrderSummaryAdapter.OrderSummaryViewHolder> {

    /**
     * Owned and changed by callers; changes here trigger no notify.
     */
    public final ArrayList<OrderSummaryItem> items = new ArrayList<>();

    @NonNull
    @Override
    public OrderSummaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new OrderSummaryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_summary_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderSummaryViewHolder holder, int position) {
        OrderSummaryItem item = items.get(position);
        holder.quantityView.setText(String.valueOf(item.quantity));
        holder.descriptionView.setText(item.description);
        // The stored price is per unit, so the line total is price times quantity in float; for
        // example, 3 at 9.99 gives about 29.97, subject to float rounding.
        holder.priceView.setPrice(item.price * item.quantity, item.currency);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class OrderSummaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView quantityView;
        public final TextView descriptionView;
        public final FancyPriceView priceView;

        public OrderSummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            quantityView = itemView.findViewById(R.id.quantity);
            descriptionView = itemView.findViewById(R.id.description);
            priceView = itemView.findViewById(R.id.price);
        }
    }

    /**
     * Plain holder for one summary line; price is the unit price in the given currency.
     */
    public static final class OrderSummaryItem {

        public String description;
        public int quantity;
        public float price;
        public Currency currency;

        public OrderSummaryItem(String description, int quantity, float price, Currency currency) {
            this.description = description;
            this.quantity = quantity;
            this.price = price;
            this.currency = currency;
        }
    }
}
