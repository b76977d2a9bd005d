/*
 * Fills the shared box card with a preview warning on every bind, without checking any status. The
 * card gets cork colours, an on-hold icon, a button for a new selection and a contact button.
 */
package app.base;

import android.view.View;

import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

import adapter.MultiTypeRecyclerAdapter;

import app.checkout.ui.ActionClickListener;

public final class PreviewIssueBinder extends YourBoxBand {
    public PreviewIssueBinder(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2, WineClub wineClub, WineClubSubscriptionInfo wineClubSubscriptionInfo, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity22) {
        super(multiTypeRecyclerAdapter, wineClubSubscriptionManagementActivity2, wineClub, wineClubSubscriptionInfo, wineClubSubscriptionManagementActivity22);
    }

    @Override
    public final void bindContent(YourBoxBand.YourBoxViewHolder yourBoxViewHolder) {
        bindStatus(yourBoxViewHolder, R.string.attention_required, R.color.cork_bright, R.color.cork_bold, R.string.preview_issue_message);
        yourBoxViewHolder.imageView.setVisibility(View.VISIBLE);
        yourBoxViewHolder.imageView.setImageResource(R.drawable.ic_on_hold);
        yourBoxViewHolder.newSelectionButton.setVisibility(View.VISIBLE);
        // The new-selection listener is built with this binder and a fixed number, and it is
        // replaced on each bind. The contact button is only made visible here; no click handling
        // for it is set in this class.
        yourBoxViewHolder.newSelectionButton.setOnClickListener(new ActionClickListener(this, 25));
        yourBoxViewHolder.contactButton.setVisibility(View.VISIBLE);
    }
}
