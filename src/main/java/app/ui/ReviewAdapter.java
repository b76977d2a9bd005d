/*
 * Backs the review screen's list of extra options: a place row, a price row, an optional
 * delete-review row and, when showSocial is set, one toggle row per share network. Row positions
 * are computed rather than stored: getItemCount, getItemViewType, positionOf and socialAt all
 * derive from showDeleteReview and showSocial, so they must agree with each other. Each network's
 * toggle state lives in sharedStates and reaches the list through setShared, which refreshes only
 * the affected row. Clicks and switch changes are handed to listener objects created in
 * onCreateViewHolder.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.views.databinding.ItemDeleteReviewBinding;
import com.soltator.views.databinding.ItemPlacePriceBinding;
import com.soltator.views.databinding.ItemSocialMediaBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.profile.ReviewActionsCallbacks;
import app.ui.clicks.ClickDispatcher;
import app.listeners.ClickActionHandler;
import app.core.DatabaseHelper;

import soltator.web.app.R;

public final class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ReviewListener listener;
    public final ReviewActionsCallbacks host;
    public Place place;
    public boolean canPost;
    public List<Long> recommendations;
    public boolean showSocial;
    /**
     * Maps a ShareNetwork to a Boolean; a network with no entry counts as not shared in both
     * setShared and onBindViewHolder.
     */
    public final HashMap sharedStates;
    public Price price;
    /**
     * Set to true when a social row starts binding and back to false after its switch has been
     * checked or unchecked.
     */
    public boolean binding;
    public boolean showDeleteReview;

    public ReviewAdapter(ReviewActionsCallbacks host, ReviewListener listener) {
        // Defaults are posting allowed, social rows shown and no recommendations; place and price
        // start null, so both rows first show their add prompts.
        this.sharedStates = new HashMap();
        this.canPost = true;
        this.showSocial = true;
        this.recommendations = Collections.emptyList();

        this.host = host;
        this.listener = listener;
    }

    public int getItemCount() {
        // Two fixed rows, plus three social rows when showSocial is set, plus one delete row.
        // Example: showSocial true and showDeleteReview true give 2 + 3 + 1 = 6 rows.
        return (this.showSocial ? 5 : 2) + (this.showDeleteReview ? 1 : 0);
    }

    public int getItemViewType(int position) {
        // Type 0 for positions 0 and 1 (place and price), type 1 for position 2 when the delete
        // row is shown, and type 2 for the rest. With the delete row shown, positions 3 to 5 are
        // type 2; without it, positions 2 to 4.
        return position > 1 ? (this.showDeleteReview && position == 2 ? 1 : 2) : 0;
    }

    /**
     * Reverse of positionOf: tries each network in turn and returns null for a position that is
     * not a social row, such as 0 or the delete row.
     */
    public ShareNetwork socialAt(int position) {
        if (this.positionOf(ShareNetwork.FACEBOOK) == position) {
            return ShareNetwork.FACEBOOK;
        } else if (this.positionOf(ShareNetwork.TWITTER) == position) {
            return ShareNetwork.TWITTER;
        } else {
            return this.positionOf(ShareNetwork.INSTAGRAM) == position ? ShareNetwork.INSTAGRAM : null;
        }
    }

    public int positionOf(ShareNetwork network) {
        // Social rows follow the place and price rows and, when it is shown, the delete row.
        // Example: TWITTER has ordinal 1, so it sits at 0 + 3 = 3 without the delete row and at 1
        // + 3 = 4 with it.
        int result = this.showDeleteReview ? 1 : 0;
        // Dispatches on ordinal, so reordering the ShareNetwork constants moves their rows.
        switch (network.ordinal()) {
            case 0:
                result += 2;
                return result;
            case 1:
                result += 3;
                return result;
            case 2:
                result += 4;
                return result;
            default:
                break;
        }

        return -1;
    }

    public void setShared(ShareNetwork network, boolean shared) {
        // Returns without notifying when the stored state already equals the new one. A missing
        // entry counts as false, so setShared(TWITTER, false) on a fresh adapter does nothing.
        if ((this.sharedStates.containsKey(network) ? ((Boolean) this.sharedStates.get(network)).booleanValue() : false) == shared) {
            return;
        }

        this.sharedStates.put(network, Boolean.valueOf(shared));

        // Only the changed network's row is rebound.
        this.notifyItemChanged(this.positionOf(network));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = this.getItemViewType(position);
        if (type == 0) {
            PlaceViewHolder viewHolder = (PlaceViewHolder) holder;
            // Position 0 is the place row and position 1 the price row; both use the
            // PlaceViewHolder layout.
            switch (position) {
                case 0: {
                    if (this.place == null) {
                        viewHolder.binding.icon.setImageResource(R.drawable.ic_location_24dp);
                        viewHolder.binding.information.setText(R.string.review_add_place);
                        viewHolder.binding.remove.setVisibility(View.GONE);
                        // recommendations holds place ids, and each one shown is loaded from the
                        // place DAO for its name. The first is shown whenever the list is
                        // non-empty. The second is shown only when there are at least two;
                        // otherwise it is made INVISIBLE, so it keeps its space.
                        if (!this.recommendations.isEmpty()) {
                            viewHolder.binding.recommendationsScrollview.setVisibility(View.VISIBLE);
                            viewHolder.binding.recommendation1.setText(DatabaseHelper.getPlaceDao().load(this.recommendations.get(0)).getName());
                            viewHolder.binding.recommendation1.setVisibility(View.VISIBLE);
                            if (this.recommendations.size() > 1) {
                                viewHolder.binding.recommendation2.setText(DatabaseHelper.getPlaceDao().load(this.recommendations.get(1)).getName());
                                viewHolder.binding.recommendation2.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.binding.recommendation2.setVisibility(View.INVISIBLE);
                            }
                            // Returns early so the scroll view stays visible; the GONE below
                            // applies only when there are no recommendations.
                            return;
                        }
                        viewHolder.binding.recommendationsScrollview.setVisibility(View.GONE);
                    } else {
                        viewHolder.binding.icon.setImageResource(R.drawable.ic_location_fill_24);
                        viewHolder.binding.information.setText(this.place.getName());
                        viewHolder.binding.remove.setVisibility(View.VISIBLE);
                        // With a place chosen, both recommendation chips are hidden and the remove
                        // control is shown.
                        viewHolder.binding.recommendation1.setVisibility(View.GONE);
                        viewHolder.binding.recommendation2.setVisibility(View.GONE);
                    }
                    return;
                }
                case 1: {
                    // The price row never shows recommendations.
                    viewHolder.binding.recommendationsScrollview.setVisibility(View.GONE);
                    if (this.price == null) {
                        viewHolder.binding.icon.setImageResource(R.drawable.ic_payment_24);
                        viewHolder.binding.information.setText(R.string.review_add_price);
                        viewHolder.binding.remove.setVisibility(View.GONE);
                    } else {
                        viewHolder.binding.icon.setImageResource(R.drawable.ic_payment_fill_24);

                        String formattedPrice = android.support.v4.media.a_2.formatAveragePrice(this.price.getAmount(), this.price.getCurrency());
                        // The bottle size name comes from the volume DAO, keyed by the price's
                        // bottle_type_id.
                        String measure = DatabaseHelper.getVolumeDao().load(this.price.getBottle_type_id()).getName();

                        // With a local location, the text adds that location's name as a fourth
                        // format argument; otherwise the shorter format takes the amount, the
                        // bottle quantity and the size.
                        if (this.price.getLocal_location() != null) {
                            viewHolder.binding.information.setText(viewHolder.binding.information.getContext().getString(R.string.decimal_review_place_with_location, formattedPrice, this.price.getBottle_quantity(), measure, this.price.getLocal_location().getName()));
                        } else {
                            viewHolder.binding.information.setText(viewHolder.binding.information.getContext().getString(R.string.decimal_review_place, formattedPrice, this.price.getBottle_quantity(), measure));
                        }

                        viewHolder.binding.remove.setVisibility(View.VISIBLE);
                    }
                }
            }

            return;
        } else if (type == 2) {
            this.binding = true;

            SocialViewHolder socialViewHolder = (SocialViewHolder) holder;
            // network is null when the position is not a social row.
            ShareNetwork network = this.socialAt(position);

            if (network == null) {
                return;
            }

            // canPost only affects the Facebook switch; the other switches keep their enabled
            // state.
            if (network == ShareNetwork.FACEBOOK) {
                socialViewHolder.binding.postSwitch.setEnabled(this.canPost);
            }

            socialViewHolder.binding.socialMediaImage.setImageResource(network.iconRes);
            socialViewHolder.binding.sharOnSocialMedia.setText(network.textRes);
            // Networks with no stored state show as unchecked.
            socialViewHolder.binding.postSwitch.setChecked(this.sharedStates.containsKey(network) ? ((Boolean) this.sharedStates.get(network)).booleanValue() : false);

            this.binding = false;
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            // Each view type gets its own inflated binding and listeners. Listeners are attached
            // once here, not on every bind, so onBindViewHolder only sets content.
            PlaceViewHolder placeViewHolder = new PlaceViewHolder(ItemPlacePriceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            placeViewHolder.itemView.setOnClickListener(new ClickDispatcher(7, this, placeViewHolder));
            placeViewHolder.binding.remove.setOnClickListener(new ClickActionHandler(1, this, parent, placeViewHolder));
            placeViewHolder.binding.recommendation1.setOnClickListener(new com.facebook.internal.ClickDispatcher(this, 19));
            placeViewHolder.binding.recommendation2.setOnClickListener(new com.stripe.android.paymentsheet.ClickDispatcher(this, 18));
            return placeViewHolder;
        } else if (type == 1) {
            DeleteViewHolder deleteViewHolder = new DeleteViewHolder(ItemDeleteReviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            deleteViewHolder.itemView.setOnClickListener(new com.facebook.ClickDispatcher(this, 17));
            return deleteViewHolder;
        } else {
            SocialViewHolder social = new SocialViewHolder(ItemSocialMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            social.binding.getRoot().setOnClickListener(new com.stripe.android.paymentsheet.ui.ClickDispatcher(social, 17));
            // The switch listener keeps references to both this adapter and the row's holder.
            social.binding.postSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, social, 0));
            return social;
        }
    }

    public static final class DeleteViewHolder extends RecyclerView.ViewHolder {

        public DeleteViewHolder(ItemDeleteReviewBinding binding) {
            super(binding.getRoot());
        }
    }

    public interface ReviewListener {
    }

    public static final class PlaceViewHolder extends RecyclerView.ViewHolder {
        public final ItemPlacePriceBinding binding;

        public PlaceViewHolder(ItemPlacePriceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * The constructor takes text, textRes, iconRes in that order. Declaration order fixes the
     * ordinals that positionOf relies on: FACEBOOK, TWITTER, INSTAGRAM.
     */
    public enum ShareNetwork {
        FACEBOOK("Share on Facebook", R.string.share_on_facebook, R.drawable.ic_facebook_24),
        TWITTER("Share on Twitter", R.string.share_on_twitter, R.drawable.ic_twitter_selected_24dp),
        INSTAGRAM("Share on Instagram", R.string.share_on_instagram, R.drawable.ic_instagram_selected_24dp);

        public final int iconRes;
        public final int textRes;

         ShareNetwork(String text, int textRes, int iconRes) {
            this.iconRes = iconRes;
            this.text = text;
            this.textRes = textRes;
        }
        public String text;
    }

    public static final class SocialViewHolder extends RecyclerView.ViewHolder {
        public final ItemSocialMediaBinding binding;

        public SocialViewHolder(ItemSocialMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
