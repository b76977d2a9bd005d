/*
 * Fills the shared box card for the subscription's previous box. BUILDING and READY both show the
 * being-prepared message with grapevine colours and a box icon. SKIPPED shows a reminder to keep
 * rating wines, and ISSUE_GENERATION shows a delay message with a contact button. If there is no
 * previous box, or it has any other status, nothing is bound.
 */
package app.base;

import android.view.View;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

import adapter.MultiTypeRecyclerAdapter;

public final class PreviousBoxBinder extends YourBoxBand {
    public PreviousBoxBinder(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2, WineClub wineClub, WineClubSubscriptionInfo wineClubSubscriptionInfo, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity22) {
        super(multiTypeRecyclerAdapter, wineClubSubscriptionManagementActivity2, wineClub, wineClubSubscriptionInfo, wineClubSubscriptionManagementActivity22);
    }

    @Override
    public final void bindContent(YourBoxBand.YourBoxViewHolder yourBoxViewHolder) {
        WineClubBox wineClubBox = this.subscriptionInfo.boxPrevious;
        if (wineClubBox == null) {
            return;
        }
        // This test sends BUILDING and READY past the inner branches to the shared being-prepared
        // block at the end. Every other status is handled, or ignored, inside.
        if (!BoxStatus.BUILDING.equals(wineClubBox.status) && !BoxStatus.READY.equals(this.subscriptionInfo.boxPrevious.status)) {
            if (BoxStatus.SKIPPED.equals(this.subscriptionInfo.boxPrevious.status)) {
                // The skipped text uses cork colours and the on-hold icon, as for a skipped next
                // box.
                bindStatus(yourBoxViewHolder, R.string.you_skipped_your_previous_box, R.color.cork_bright, R.color.cork_bold, R.string.keep_rating_the_wines_you_drink_so_we_can_get_even_smarter);
                yourBoxViewHolder.imageView.setVisibility(View.VISIBLE);
                yourBoxViewHolder.imageView.setImageResource(R.drawable.ic_on_hold);
                return;
            } else {
                if (BoxStatus.ISSUE_GENERATION.equals(this.subscriptionInfo.boxPrevious.status)) {
                    bindStatus(yourBoxViewHolder, R.string.your_box_is_delayed, R.color.cork_bright, R.color.cork_bold, R.string.box_status_issue_generation);
                    yourBoxViewHolder.imageView.setVisibility(View.VISIBLE);
                    yourBoxViewHolder.imageView.setImageResource(R.drawable.ic_no_match);
                    yourBoxViewHolder.contactButton.setVisibility(View.VISIBLE);
                    return;
                }
                // Any status other than BUILDING, READY, SKIPPED or ISSUE_GENERATION ends here
                // with no views changed.
                return;
            }
        }
        // Only BUILDING and READY reach this point.
        bindStatus(yourBoxViewHolder, R.string.your_box_is_being_prepared, R.color.grapevine_bright, R.color.grapevine_bold, R.string.box_status_your_box_is_being_prepared_message);
        yourBoxViewHolder.imageView.setVisibility(View.VISIBLE);
        yourBoxViewHolder.imageView.setImageResource(R.drawable.ic_vwc_box);
    }
}
