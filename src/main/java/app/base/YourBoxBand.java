/*
 * Base for the single-row card on the subscription screen that shows the state of a wine-club box.
 * Each bind first resets the card: the title goes back to its default colours and every view and
 * button is hidden. The subclass's bindContent then shows only what its state needs, and can use
 * bindStatus for the title and message. createViewHolder wires the orders, contact, skip and
 * unskip buttons once, each to a click listener that receives this band.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import app.adapters.WineClubSubscriptionSection;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

/**
 * Base class for your box bands
 */
public abstract class YourBoxBand extends DataBinder
{
    /**
     * Club and subscription data that subclasses read when choosing what to show.
     */
    public final WineClub wineClub;
    public final WineClubSubscriptionSection.Callback listener;
    public final AppCompatActivity activity;
    public WineClubSubscriptionInfo subscriptionInfo;


    public YourBoxBand(MultiTypeRecyclerAdapter adapter, WineClubSubscriptionManagementActivity2 activity, WineClub wineClub, WineClubSubscriptionInfo info, WineClubSubscriptionManagementActivity2 listener)
    {
        super(adapter);

        this.activity = activity;
        this.wineClub = wineClub;
        subscriptionInfo = info;
        this.listener = listener;
    }

    @Override
    public final int getCount()
    {
        // The card always takes exactly one row.
        return 1;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        YourBoxViewHolder holder = (YourBoxViewHolder) viewHolder;

        // Resetting comes first because holders are recycled. Without it, a card could keep views
        // and colours turned on by an earlier bind for a different state.
        holder.titleView.setBackgroundResource(R.color.grapevine_bright);
        holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.grapevine_bold));
        holder.titleView.setVisibility(View.GONE);
        holder.imageView.setVisibility(View.GONE);
        holder.messageView.setVisibility(View.GONE);
        holder.untilView.setVisibility(View.GONE);
        holder.goToOrdersButton.setVisibility(View.GONE);
        holder.skipButton.setVisibility(View.GONE);
        holder.unskipButton.setVisibility(View.GONE);
        holder.newSelectionButton.setVisibility(View.GONE);
        holder.contactButton.setVisibility(View.GONE);
        holder.editPaymentButton.setVisibility(View.GONE);
        holder.editAddressButton.setVisibility(View.GONE);

        // bindContent runs after the reset, so a subclass only has to turn on what it needs.
        bindContent(holder);
    }

    /**
     * Every int is a resource id: the title and message strings, a background resource, and a
     * colour resource resolved against the activity. Both title and message are made visible, so a
     * subclass does not have to do it.
     */
    public final void bindStatus(YourBoxViewHolder holder, int title, int titleBackground, int titleTextColor, int message)
    {
        holder.titleView.setBackgroundResource(titleBackground);
        holder.titleView.setTextColor(ContextCompat.getColor(activity, titleTextColor));

        holder.titleView.setText(title);
        holder.messageView.setText(message);

        holder.titleView.setVisibility(View.VISIBLE);
        holder.messageView.setVisibility(View.VISIBLE);
    }

    /**
     * Called on every bind with all optional views already hidden and the title in its default
     * colours.
     */
    public abstract void bindContent(YourBoxViewHolder holder);

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.binder_your_box, parent, false);
        YourBoxViewHolder holder = new YourBoxViewHolder(view);

        // Listeners are attached once per holder rather than on every bind. The new-selection,
        // edit-payment and edit-address buttons get no listener in this class.
        holder.goToOrdersButton.setOnClickListener(new app.dialog.listeners.ClickListener(this, 23));
        holder.contactButton.setOnClickListener(new app.profile.ViewClickHandler(this, 22));
        holder.skipButton.setOnClickListener(new ClickHandler(this, 1));
        holder.unskipButton.setOnClickListener(new app.profile.SharedClickListener(this, 21));

        return holder;
    }

    /**
     * Holds the card's views, looked up once when the holder is created.
     */
    public static final class YourBoxViewHolder extends RecyclerView.ViewHolder
    {
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView messageView;
        public final TextView untilView;
        public final View goToOrdersButton;
        public final View skipButton;
        public final View unskipButton;
        public final View newSelectionButton;
        public final View contactButton;
        public final View editPaymentButton;
        public final View editAddressButton;

        public YourBoxViewHolder(View itemView)
        {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.single_image_view);
            titleView = (TextView) itemView.findViewById(R.id.title);
            messageView = (TextView) itemView.findViewById(R.id.message);
            untilView = (TextView) itemView.findViewById(R.id.you_have_until);
            goToOrdersButton = itemView.findViewById(R.id.go_to_my_orders);
            skipButton = itemView.findViewById(R.id.skip_this_delivery);
            unskipButton = itemView.findViewById(R.id.unskip_this_delivery);
            contactButton = itemView.findViewById(R.id.contact_soltator);
            newSelectionButton = itemView.findViewById(R.id.see_your_new_selection);
            editPaymentButton = itemView.findViewById(R.id.edit_payment_details);
            editAddressButton = itemView.findViewById(R.id.edit_delivery_address);
        }
    }
}
