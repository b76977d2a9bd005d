/*
 * Fills the shared box card with a payment warning, but only when the subscription status is
 * ISSUE_PAYMENT; for any other status bindContent does nothing. The warning uses ruby colours, a
 * cancelled icon and an edit-payment button.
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

public final class PaymentIssueBinder extends YourBoxBand {
    public PaymentIssueBinder(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2, WineClub wineClub, WineClubSubscriptionInfo wineClubSubscriptionInfo, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity22) {
        super(multiTypeRecyclerAdapter, wineClubSubscriptionManagementActivity2, wineClub, wineClubSubscriptionInfo, wineClubSubscriptionManagementActivity22);
    }

    @Override
    public final void bindContent(YourBoxBand.YourBoxViewHolder yourBoxViewHolder) {
        if (SubscriptionStatus.ISSUE_PAYMENT.equals(this.subscriptionInfo.status)) {
            bindStatus(yourBoxViewHolder, R.string.attention_required, R.color.ruby_bright, R.color.ruby_bold, R.string.there_was_a_problem_with_your_chosen_payment_method);
            yourBoxViewHolder.imageView.setVisibility(View.VISIBLE);
            yourBoxViewHolder.imageView.setImageResource(R.drawable.ic_cancelled);
            yourBoxViewHolder.editPaymentButton.setVisibility(View.VISIBLE);
            // The until line is shown with empty text, which clears whatever text the holder
            // carried before.
            yourBoxViewHolder.untilView.setText("");
            yourBoxViewHolder.untilView.setVisibility(View.VISIBLE);
            // The listener is built with this binder and a fixed number. It is set on each bind
            // and replaces any earlier listener.
            yourBoxViewHolder.editPaymentButton.setOnClickListener(new ClickDispatcher(this, 28));
        }
    }
}
