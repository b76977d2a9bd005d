/*
 * Fills the shared box card for the subscription's next box according to that box's status. A
 * scheduled box shows its date, a skip button and the skip deadline. A skipped box shows an unskip
 * button, and a box with a generation issue shows a delay message and a contact button. If there
 * is no next box, or it has any other status, bindContent leaves the holder as it found it.
 */
package app.base;

import android.text.format.DateFormat;
import android.view.View;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

import adapter.MultiTypeRecyclerAdapter;

import java.text.SimpleDateFormat;

import app.locale2.LocaleProvider;

public final class NextBoxBinder extends YourBoxBand {
    public NextBoxBinder(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2, WineClub wineClub, WineClubSubscriptionInfo wineClubSubscriptionInfo, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity22) {
        super(multiTypeRecyclerAdapter, wineClubSubscriptionManagementActivity2, wineClub, wineClubSubscriptionInfo, wineClubSubscriptionManagementActivity22);
    }

    @Override
    public final void bindContent(YourBoxBand.YourBoxViewHolder yourBoxViewHolder) {
        WineClubBox wineClubBox = this.subscriptionInfo.boxNext;
        if (wineClubBox == null) {
            return;
        }
        if (BoxStatus.SCHEDULED.equals(wineClubBox.status)) {
            // The skeleton "MMM d" asks the platform for the locale's own order and punctuation of
            // an abbreviated month and a day. With no scheduled date the text is empty, and that
            // empty string still fills both messages below.
            String format = this.subscriptionInfo.boxNext.scheduledFor != null ? new SimpleDateFormat(DateFormat.getBestDateTimePattern(LocaleProvider.getInstance().getLocale(), "MMM d"), LocaleProvider.getInstance().getLocale()).format(this.subscriptionInfo.boxNext.scheduledFor) : "";
            String string = this.activity.getString(R.string.box_status_scheduled_message, format);
            yourBoxViewHolder.messageView.setText(string);
            yourBoxViewHolder.messageView.setVisibility(View.VISIBLE);
            yourBoxViewHolder.imageView.setVisibility(View.VISIBLE);
            yourBoxViewHolder.imageView.setImageResource(R.drawable.ic_vwc_box);
            yourBoxViewHolder.skipButton.setVisibility(View.VISIBLE);
            // This reuses the same formatted date, so the skip deadline shown is the scheduled
            // date.
            yourBoxViewHolder.untilView.setText(this.activity.getString(R.string.you_have_until_x_to_skip, new Object[]{format}));
            yourBoxViewHolder.untilView.setVisibility(View.VISIBLE);
            return;
        }
        if (BoxStatus.SKIPPED.equals(this.subscriptionInfo.boxNext.status)) {
            // bindStatus receives a title string, a bright and a bold colour resource, and a
            // message string. The extra views for this status are then switched on.
            bindStatus(yourBoxViewHolder, R.string.you_skipped_this_box, R.color.cork_bright, R.color.cork_bold, R.string.next_box_status_skipped_message);
            yourBoxViewHolder.unskipButton.setVisibility(View.VISIBLE);
            yourBoxViewHolder.imageView.setVisibility(View.VISIBLE);
            yourBoxViewHolder.imageView.setImageResource(R.drawable.ic_on_hold);
            return;
        }
        if (BoxStatus.ISSUE_GENERATION.equals(this.subscriptionInfo.boxNext.status)) {
            bindStatus(yourBoxViewHolder, R.string.your_box_is_delayed, R.color.cork_bright, R.color.cork_bold, R.string.box_status_issue_generation);
            yourBoxViewHolder.imageView.setVisibility(View.VISIBLE);
            yourBoxViewHolder.imageView.setImageResource(R.drawable.ic_no_match);
            yourBoxViewHolder.contactButton.setVisibility(View.VISIBLE);
        }
    }
}
