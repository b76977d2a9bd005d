/*
 * Supplies the mixed-case band of the wine club management list as a DataBinder with one row when
 * hasMixedCases is true and none otherwise. createViewHolder inflates the band's layout, checks
 * that each required child view exists, wraps them in a RatingCardBinding and wires three click
 * listeners, one of them ClickHandler id 0 for order history. bindViewHolder draws the case's
 * bottles and, once the previous box has shipped, switches the texts and the button visibility.
 * subscription must be set before a row binds, since it is dereferenced without a check, and the
 * listener must be the management activity because bind casts it back.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import app.feedback.MixedCaseViewBinder;
import app.views.binding.RatingCardBinding;
import app.dialog.listeners.ClickListener;
import app.profile.ViewClickHandler;
import app.adapters.WineClubSubscriptionSection;

import com.makeramen.roundedimageview.RoundedImageView;
import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.views.MixedCaseBottlesView;

public final class MixedCaseBandAdapter extends DataBinder {

    public static final int DEFAULT_FLAGCASE;

    /**
     * Holds the binding built in createViewHolder so bind reaches the views without looking them
     * up again.
     */
    public static final class MixedCaseViewHolder extends RecyclerView.ViewHolder {

        public final RatingCardBinding binding;

        public MixedCaseViewHolder(RatingCardBinding binding) {
            super(binding.layout);
            this.binding = binding;
        }
    }

    /**
     * Activity whose context ClickHandler id 0 uses to start order history.
     */
    public FragmentActivity activity;

    /**
     * Receives the same activity as the constructor's other argument; bindViewHolder casts it back
     * to the management activity to ask hasShipments.
     */
    public final WineClubSubscriptionSection.Callback listener;

    /**
     * Defaults to an empty MixedCase, so bottles can be drawn before real data is assigned.
     */
    public MixedCase mixedCase;

    /**
     * Defaults to SIX and is passed together with the bottles to the bottle view.
     */
    public MixedCaseBottlesView.BottleQuantity bottleQuantity;

    /**
     * The only input to getCount: true shows the single row, false hides the band.
     */
    public boolean hasMixedCases;

    public long subscriptionId;

    /**
     * Read in bindViewHolder through boxPrevious.status, so both it and boxPrevious must be
     * non-null when the row binds.
     */
    public WineClubSubscriptionInfo subscription;

    public String subscriptionName;

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_club_mixed_cases, parent, false);

        // Id of the view currently looked up, reported if it is missing
        int id = R.id.background;
        // Each lookup must succeed before the next begins; the first missing view leaves id set to
        // its own resource, so a layout lacking title ends with id equal to R.id.title.
        RoundedImageView backgroundImage = (RoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
        if (backgroundImage != null) {
            id = R.id.bottom_mask;
            // bottom_mask, and later top_button_barrier, are only checked for presence and are not
            // passed to the binding.
            if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id) != null) {
                id = R.id.card_view;
                CardView cardView = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                if (cardView != null) {
                    id = R.id.go_to_my_orders;
                    Button goToMyOrdersButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                    if (goToMyOrdersButton != null) {
                        id = R.id.message;
                        TextView message = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                        if (message != null) {
                            id = R.id.mixed_case_view;
                            MixedCaseBottlesView mixedCaseBottles = (MixedCaseBottlesView) androidx.viewbinding.ViewBindings.findChildViewById(inflate,
                                    id);
                            if (mixedCaseBottles != null) {
                                id = R.id.title;
                                TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                                if (title != null) {
                                    id = R.id.top_button_barrier;
                                    if ((Barrier) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id) != null) {
                                        id = R.id.track_your_order;
                                        // The track_your_order view is kept as countText.
                                        TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, id);
                                        if (countText != null) {
                                            id = R.id.whats_in_the_case;
                                            Button secondaryButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflate,
                                                    id);
                                            if (secondaryButton != null) {
                                                // Arguments follow the binding constructor's order;
                                                // reordering them would attach views to the wrong
                                                // binding fields.
                                                RatingCardBinding ratingCardBinding = new RatingCardBinding(
                                                        (ConstraintLayout) inflate,
                                                        backgroundImage,
                                                        cardView,
                                                        goToMyOrdersButton,
                                                        message,
                                                        mixedCaseBottles,
                                                        title,
                                                        countText,
                                                        secondaryButton
                                                );

                                                final MixedCaseViewHolder mixedCaseViewHolder = new MixedCaseViewHolder(ratingCardBinding);
                                                // Three listeners are attached: ids 22 and 21 go to
                                                // other handler classes, and ClickHandler id 0 opens
                                                // order history from the primary button.
                                                mixedCaseViewHolder.binding.secondaryButton.setOnClickListener(new ClickListener(this, 22));
                                                ((TextView) mixedCaseViewHolder.binding.countText).setOnClickListener(new ViewClickHandler(this, 21));
                                                mixedCaseViewHolder.binding.primaryButton.setOnClickListener(new ClickHandler(this, 0));
                                                return mixedCaseViewHolder;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the saved id into a
        // readable resource name for the exception.
        String missingMessage = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(missingMessage);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast relies on createViewHolder always returning a MixedCaseViewHolder.
        MixedCaseViewHolder mixedCaseHolder = (MixedCaseViewHolder) holder;

            ((MixedCaseBottlesView) mixedCaseHolder.binding.ratingView).setBottles(MixedCaseViewBinder.getBottles(mixedCase), bottleQuantity);
            // Calling equals on the constant means a null status fails the check instead of
            // throwing.
            if (BoxStatus.SHIPPED.equals(subscription.boxPrevious.status)) {
                mixedCaseHolder.binding.subtitleText.setText(R.string.on_their_way_to_you);
                mixedCaseHolder.binding.titleText.setText(R.string.box_status_on_their_way_to_you_message);
                // With shipments, the secondary button gives way to the count text; without them
                // both keep whatever visibility they already have.
                if (((WineClubSubscriptionManagementActivity2) this.listener).hasShipments()) {
                    mixedCaseHolder.binding.secondaryButton.setVisibility(View.GONE);
                    ((TextView) mixedCaseHolder.binding.countText).setVisibility(View.VISIBLE);
                }
            }

    }

    @Override
    public final int getCount() {
        // Either 0 or 1, so the band never has more than one row.
        return this.hasMixedCases ? 1 : 0;
    }


    /**
     * Both activity arguments are stored: one as the FragmentActivity used to start screens, one
     * as the callback cast back in bindViewHolder.
     */
    public MixedCaseBandAdapter(MultiTypeRecyclerAdapter adapter, WineClubSubscriptionManagementActivity2 activity, WineClubSubscriptionManagementActivity2 listener) {
        super(adapter);
        this.mixedCase = new MixedCase();
        this.bottleQuantity = MixedCaseBottlesView.BottleQuantity.SIX;
        this.activity = activity;
        this.listener = listener;
    }


    static {
        DEFAULT_FLAGCASE = 0;
    }
}
