/*
 * Shows purchase orders in a RecyclerView, with an optional trailing loading row. The loading flag
 * adds one to the item count and makes the last position view type 1, which inflates a loading
 * layout and is skipped by binding. Every other row is an order card. Binding resets each reused
 * view, then fills the merchant logo and name, order number, club badge, nested item list, total
 * and click targets, and finally passes the order to OrderHistoryHelper. Each created holder gets
 * a long-click listener that copies the order id.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stripe.android.view.RowClickListener;
import com.soltator.jsonModels.OrderType;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.cards.DateStyle;
import app.feedback.OrderHistoryHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.locale2.LocaleProvider;
import app.ui.clicks.ClickDispatcher;
import app.util2.ViewHelper;

public final class OrderHistoryAdapter extends RecyclerView.Adapter {
    public final FragmentActivity activity;
    public final FragmentManager fragmentManager;
    /**
     * Kept by reference as passed in, and also read by position from OrderIdLongClickListener, so
     * both see the same list.
     */
    public final List<PurchaseOrder> orders;
    public final OrderHistoryOverviewFragment fragment;
    /**
     * When true, the row count grows by one. RecyclerView only learns of a changed count through
     * the adapter's notify calls.
     */
    public boolean loading;

    public OrderHistoryAdapter(OrderHistoryOverviewFragment fragment, FragmentActivity context, FragmentManager fm, ArrayList orders) {
        this.fragment = fragment;
        this.activity = context;
        this.fragmentManager = fm;
        this.orders = orders;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 gets the order card layout; any other type, here only 1, gets the loading
        // layout.
        int layoutId = viewType == 0 ? R.layout.order_history_overview_item : R.layout.order_history_results_loading;
        View view = android.support.v4.media.ViewHelper.inflate(parent, layoutId, parent, false);
        OrderHistoryAdapter.OrderHistoryViewHolder holder = new OrderHistoryAdapter.OrderHistoryViewHolder(view);
        // Attached once per holder. The listener reads the holder's adapter position at press
        // time, so it follows the holder through later rebinds.
        holder.itemView.setOnLongClickListener(new OrderIdLongClickListener(this, holder));
        return (RecyclerView.ViewHolder) holder;
    }

    @Override
    public final int getItemCount() {
        // Example: 10 orders while loading gives 11 rows, with position 10 being the loading
        // indicator.
        return this.orders.size() + (this.loading ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // While loading, the extra last row is the loading indicator
        if (position == this.getItemCount() - 1 && this.loading) {
            return 1;
        }

        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHistoryAdapter.OrderHistoryViewHolder viewHolder = (OrderHistoryAdapter.OrderHistoryViewHolder)holder;
        // The loading row is left exactly as inflated.
        if(this.getItemViewType(position) != 1) {
            // Cancelling any pending Picasso load for this recycled view keeps an older request
            // from landing on the new row's logo.
            Picasso.get().cancelRequest(viewHolder.merchantLogo);
            // Every view is cleared before filling because holders are recycled; without this, an
            // order with no merchant would show the previous row's logo and name.
            viewHolder.merchantLogo.setImageResource(R.drawable.thumbnail_placeholder_square);
            viewHolder.actionButton.setVisibility(View.GONE);
            viewHolder.vcButton.setVisibility(View.GONE);
            viewHolder.orderDateText.setText("");
            viewHolder.merchantNameText.setText("");
            viewHolder.orderNumberText.setText("");
            viewHolder.orderStatusText.setText("");
            viewHolder.totalAmountText.setText("");
            PurchaseOrder order = this.orders.get(position);
            // Click listeners are removed here and set again below only for a visible merchant.
            viewHolder.merchantLogo.setOnClickListener((View.OnClickListener) null);
            viewHolder.merchantNameText.setOnClickListener((View.OnClickListener) null);
            MerchantBackend merchant = order.merchant;
            if(merchant != null) {
                // The logo is loaded only when the whole image, variations and medium_square chain
                // is present; otherwise the placeholder set above stays.
                if(merchant.image != null && merchant.image.variations != null && merchant.image.variations.medium_square != null) {
                    RequestCreator creator = Picasso.get().load(merchant.image.variations.medium_square);
                    creator.placeholder(R.drawable.thumbnail_placeholder_square);
                    creator.error(R.drawable.thumbnail_placeholder_square);
                    creator.noFade();
                    creator.noFade();
                    creator.fit();
                    creator.transform(ViewHelper.getTransforms());
                    creator.into(viewHolder.merchantLogo, null);
                }

                viewHolder.merchantNameText.setText(order.merchant.getName());
                // A hidden merchant still shows its name, but neither the logo nor the name is
                // clickable.
                if(!order.merchant.hidden) {
                    RowClickListener merchantClickListener = new RowClickListener(21, this, order);
                    viewHolder.merchantLogo.setOnClickListener(merchantClickListener);
                    viewHolder.merchantNameText.setOnClickListener(merchantClickListener);
                }
            }

            viewHolder.orderNumberText.setText(this.activity.getString(R.string.order_id, new Object[]{order.id}));
            TextView wineClubText = viewHolder.wineClubText;
            boolean isClubOrder = OrderType.CLUB.equals(order.order_type);
            int wineClubVisibility;
            // The values 0 and 8 are View.VISIBLE and View.GONE, so only club orders show the wine
            // club label.
            if(isClubOrder) {
                wineClubVisibility = 0;
            } else {
                wineClubVisibility = 8;
            }

            wineClubText.setVisibility(wineClubVisibility);
            // A fresh item adapter is built for this order's items on every bind. Nested scrolling
            // is off so the inner list does not scroll apart from the outer one.
            PurchaseBottleAdapter itemsAdapter = new PurchaseBottleAdapter(this.activity, order.items);
            viewHolder.itemsRecyclerView.setNestedScrollingEnabled(false);
            viewHolder.itemsRecyclerView.setAdapter((RecyclerView.Adapter) itemsAdapter);
            // The total comes from items_total_sum, formatted with the order's currency code and
            // the locale from LocaleProvider.
            viewHolder.totalAmountText.setText(TextUtils.avgPriceFormatterWithZeroes(order.items_total_sum.doubleValue(), order.currency_code, LocaleProvider.getInstance().getLocale()));
            viewHolder.detailsContainer.setOnClickListener(new ClickDispatcher(19, this, order));
            // The date, status and button views cleared above are not set anywhere else in this
            // method, so anything they show comes from this call, which uses the short date style.
            OrderHistoryHelper.bindOrderView(this.activity, order, false, viewHolder.itemView, this.fragmentManager, DateStyle.SHORT);
        }

    }

   /**
    * Looks up the card's views by id once per inflation so binding does not repeat the searches.
    */
   public static final class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
      public final ImageView merchantLogo;
      public final TextView orderDateText;
      public final TextView merchantNameText;
      public final TextView orderNumberText;
      public final TextView orderStatusText;
      public final TextView totalAmountText;
      public final RecyclerView itemsRecyclerView;
      public final LinearLayout detailsContainer;
      public final TextView wineClubText;
      public final TextView actionButton;
      public final TextView vcButton;

      public OrderHistoryViewHolder(View itemView) {
         super(itemView);
         this.merchantLogo = (ImageView)itemView.findViewById(R.id.merchant_logo);
         ImageView orderStatusImage = (ImageView)itemView.findViewById(R.id.order_status_image);
         this.orderDateText = (TextView)itemView.findViewById(R.id.order_history_date_text_view);
         this.merchantNameText = (TextView)itemView.findViewById(R.id.merchant_name_text_view);
         this.orderNumberText = (TextView)itemView.findViewById(R.id.order_number_text_view);
         this.itemsRecyclerView = (RecyclerView)itemView.findViewById(R.id.order_history_item_recycler_view);
         this.totalAmountText = (TextView)itemView.findViewById(R.id.total_amount_text_view);
         this.orderStatusText = (TextView)itemView.findViewById(R.id.order_status_text_view);
         this.actionButton = (TextView)itemView.findViewById(R.id.action_button);
         this.vcButton = (TextView)itemView.findViewById(R.id.vc_button);
         this.detailsContainer = (LinearLayout)itemView.findViewById(R.id.show_order_details_container);
         this.wineClubText = (TextView)itemView.findViewById(R.id.wine_club);
      }
   }
}
