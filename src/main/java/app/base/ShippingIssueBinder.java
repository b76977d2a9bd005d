/*
 * Fills the shared box card with a delivery-address warning, but only when the subscription status
 * is ISSUE_SHIPPING; any other status leaves the holder unchanged. It matches the payment warning
 * in layout, with ruby colours, a delivery-problem icon and an edit-address button.
 */
package app.base;

import android.view.View;

import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

import adapter.MultiTypeRecyclerAdapter;

import app.dialog.listeners.ClickDispatcher;

public final class ShippingIssueBinder extends YourBoxBand {
    public ShippingIssueBinder(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2, WineClub wineClub, WineClubSubscriptionInfo wineClubSubscriptionInfo, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity22) {
        super(multiTypeRecyclerAdapter, wineClubSubscriptionManagementActivity2, wineClub, wineClubSubscriptionInfo, wineClubSubscriptionManagementActivity22);
    }

    @Override
    public final void bindContent(YourBoxBand.YourBoxViewHolder yourBoxViewHolder) {
        if (SubscriptionStatus.ISSUE_SHIPPING.equals(this.subscriptionInfo.status)) {
            bindStatus(yourBoxViewHolder, R.string.attention_required, R.color.ruby_bright, R.color.ruby_bold, R.string.there_was_a_problem_with_your_chosen_delivery_address);
            yourBoxViewHolder.imageView.setVisibility(View.VISIBLE);
            yourBoxViewHolder.imageView.setImageResource(R.drawable.ic_delivery_problem);
            // The until line is shown with empty text, which clears any text it held before.
            yourBoxViewHolder.untilView.setText("");
            yourBoxViewHolder.untilView.setVisibility(View.VISIBLE);
            yourBoxViewHolder.editAddressButton.setVisibility(View.VISIBLE);
            // The listener is built with this binder and a fixed number. It is set on each bind
            // and replaces any earlier one.
            yourBoxViewHolder.editAddressButton.setOnClickListener(new ClickDispatcher(this, 29));
        }
    }
}
