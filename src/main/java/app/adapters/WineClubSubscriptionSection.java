/*
 * Builds the wine club subscription management list from sections chosen by the subscription's
 * state. A MixedCaseBandAdapter always comes first. A payment or shipping issue replaces every box
 * section with a single issue section. Otherwise the previous box's status picks an issue, preview
 * or pending section, and a next box adds its own. The delivery and payment section always comes
 * last, and updateSubscription later pushes new info into the kept sections.
 */
package app.adapters;

import app.base.DeliveryPaymentBand;
import app.base.MixedCaseBandAdapter;
import app.base.NextBoxBinder;
import app.base.PaymentIssueBinder;
import app.base.PreviewBoxBinder;
import app.base.PreviewIssueBinder;
import app.base.PreviousBoxBinder;
import app.base.ShippingIssueBinder;
import app.ui.StableIdAdapter;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

public final class WineClubSubscriptionSection extends StableIdAdapter {

    public interface Callback {
    }

    public final MixedCaseBandAdapter state;

    public final DeliveryPaymentBand detailsSection;

    /**
     * Null unless a next box existed at construction; the preview and pending sections are null in
     * the same way when not created.
     */
    public NextBoxBinder nextBoxSection;

    public PreviewBoxBinder previewSection;

    public PreviousBoxBinder pendingSection;

    public WineClubSubscriptionSection(
            final WineClubSubscriptionManagementActivity2 activity,
            final AddressFormat addressFormat,
            final WineClub wineClub,
            final WineClubSubscriptionInfo subscriptionInfo,
            final WineClubSubscriptionManagementActivity2 callback) {
        this.state = new MixedCaseBandAdapter(this, activity, callback);
        // The subscription id is taken from the wine club's id.
        this.state.subscriptionId = wineClub.id;
        this.state.subscription = subscriptionInfo;
        addSection(this.state);

        if(SubscriptionStatus.ISSUE_PAYMENT.equals(subscriptionInfo.status)) {
            addSection(new PaymentIssueBinder(this, activity, wineClub, subscriptionInfo, callback));
        } else if(SubscriptionStatus.ISSUE_SHIPPING.equals(subscriptionInfo.status)) {
            addSection(new ShippingIssueBinder(this, activity, wineClub, subscriptionInfo, callback));
        } else {
            if(subscriptionInfo.boxPrevious != null) {
                // Checked in order: a preview error wins, then a ready box that has a purchase
                // order and came from a preview; a delivered or shipped previous box adds no
                // section.
                if(BoxStatus.PREVIEW_ERROR.equals(subscriptionInfo.boxPrevious.status)) {
                    addSection(new PreviewIssueBinder(this, activity, wineClub, subscriptionInfo, callback));
                } else if(BoxStatus.READY.equals(subscriptionInfo.boxPrevious.status) && subscriptionInfo.boxPrevious.purchaseOrderId != null && subscriptionInfo.boxPrevious.fromPreview) {
                    addSection(this.previewSection = new PreviewBoxBinder(this, callback));
                } else if(!BoxStatus.DELIVERED.equals(subscriptionInfo.boxPrevious.status) && !BoxStatus.SHIPPED.equals(subscriptionInfo.boxPrevious.status)) {
                    addSection(this.pendingSection = new PreviousBoxBinder(this, activity, wineClub, subscriptionInfo, callback));
                }
            }
            // Reached only when there is no payment or shipping issue.
            if(subscriptionInfo.boxNext != null) {
                addSection(this.nextBoxSection = new NextBoxBinder(this, activity, wineClub, subscriptionInfo, callback));
            }
        }

        // Payment & delivery
        this.detailsSection = new DeliveryPaymentBand(this, activity, addressFormat, wineClub, subscriptionInfo, callback);
        addSection(this.detailsSection);
    }
    
    public void updateSubscription(final WineClubSubscriptionInfo subscriptionInfo) {
        // Only the next-box and details sections are refreshed; the state band just takes the new
        // info, and the preview and pending sections keep the info they were built with.
        if(this.nextBoxSection != null) {
            this.nextBoxSection.subscriptionInfo = subscriptionInfo;
            this.nextBoxSection.refresh();
        }

        this.state.subscription = subscriptionInfo;

        this.detailsSection.subscriptionInfo = subscriptionInfo;
        this.detailsSection.refresh();
    }
    
}
