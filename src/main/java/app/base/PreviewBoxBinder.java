/*
 * Shows at most one card, which draws a mixed case as bottles and has a go-to-your-orders button.
 * The row exists only while hasItem is true. Each bind redraws the bottles from mixedCase and
 * bottleQuantity, so changes to those fields appear after the adapter rebinds the row. Creating
 * the holder inflates the layout, checks that each required child view exists, and keeps only the
 * root, the button and the bottles view in the binding.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import app.adapters.WineClubSubscriptionSection;
import app.feedback.MixedCaseViewBinder;
import app.profile.SharedClickListener;
import app.views.binding.PreviewBoxReadyBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.views.MixedCaseBottlesView;

public final class PreviewBoxBinder extends DataBinder {
    /**
     * Number of bottle slots used when drawing; it starts at SIX.
     */
    public MixedCaseBottlesView.BottleQuantity bottleQuantity;
    /**
     * The activity passed in, held through its section callback type.
     */
    public final WineClubSubscriptionSection.Callback callbacks;
    /**
     * Drives getCount: true gives one row and false gives none. It starts false.
     */
    public boolean hasItem;
    /**
     * Starts as an empty MixedCase; its bottles are read on every bind.
     */
    public final MixedCase mixedCase;

    public PreviewBoxBinder(MultiTypeRecyclerAdapter multiTypeRecyclerAdapter, WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2) {
        super(multiTypeRecyclerAdapter);
        this.bottleQuantity = MixedCaseBottlesView.BottleQuantity.SIX;
        this.mixedCase = new MixedCase();
        this.callbacks = wineClubSubscriptionManagementActivity2;
    }

    /**
     * position is ignored because this binder has at most one row.
     */
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((PreviewViewHolder) viewHolder).binding.mixedCaseView.setBottles(MixedCaseViewBinder.getBottles(this.mixedCase), this.bottleQuantity);
    }

    @Override
    public final int getCount() {
        return this.hasItem ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preview_box_ready_binder, viewGroup, false);
        // viewId always holds the id being checked, so when a lookup fails the exception below
        // names that exact view.
        int viewId = R.id.background;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(inflate, viewId);
        if (roundedImageView != null) {
            viewId = R.id.being_prepared;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, viewId);
            if (textView != null) {
                viewId = R.id.bottom_mask;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
                if (imageView != null) {
                    viewId = R.id.card_view;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, viewId);
                    if (cardView != null) {
                        viewId = R.id.go_to_your_orders;
                        Button button = (Button) ViewBindings.findChildViewById(inflate, viewId);
                        if (button != null) {
                            viewId = R.id.mixed_case_view;
                            MixedCaseBottlesView mixedCaseBottlesView = (MixedCaseBottlesView) ViewBindings.findChildViewById(inflate, viewId);
                            if (mixedCaseBottlesView != null) {
                                viewId = R.id.we_will_notify_you_header;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                if (textView2 != null) {
                                    viewId = R.id.your_club_delivery_heading;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, viewId);
                                    if (textView3 != null) {
                                        // Only the root, the button and the bottles view are kept.
                                        // The other children are checked for presence but never
                                        // stored.
                                        PreviewBoxReadyBinding previewBoxReadyBinding = new PreviewBoxReadyBinding((ConstraintLayout) inflate, button, mixedCaseBottlesView);
                                        PreviewViewHolder previewViewHolder = new PreviewViewHolder(previewBoxReadyBinding);
                                        // The orders button listener is attached once here, with
                                        // this binder and a fixed number, not on each bind.
                                        previewViewHolder.binding.goToYourOrders.setOnClickListener(new SharedClickListener(this, 20));
                                        return previewViewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any child lookup returns null. For example, a layout lacking card_view
        // throws with the resource name of R.id.card_view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    public static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final PreviewBoxReadyBinding binding;

        /**
         * The binding's root becomes the item view.
         */
        public PreviewViewHolder(PreviewBoxReadyBinding previewBoxReadyBinding) {
            super(previewBoxReadyBinding.root);
            this.binding = previewBoxReadyBinding;
        }
    }
}
