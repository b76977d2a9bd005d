/*
 * Binds the cart header row, whose ViewAnimator can hold two panels: one for bottles just added,
 * one for the merchant with the bottle total. When both panels are present, it moves to the second
 * after five seconds. run() loads nothing and reports success at once, since the cart comes in
 * through the constructor. Each bind cancels any pending panel switch and drops the old panels,
 * then rebuilds from the activity intent's extra and the current cart. The free-shipping line is
 * bound through CartUpsellingBinder.bindShippingMessage only when a remote setting allows it.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedIdAdapter;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.InactiveCircleAnimationView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;

import java.io.IOException;
import java.util.Objects;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util4.FeatureFlags;

import androidx.core.content.ContextCompat;

public final class CartHeaderBinder extends VintageBinderBase {
    /**
     * Read on every bind, so assigning a new cart takes effect the next time the row is bound.
     */
    public CartBackend cart;

    public static final class CartHeaderViewHolder extends RecyclerView.ViewHolder {
        public final ViewAnimator container;
        public final SpannableTextView freeShippingMessage;
        /**
         * One Runnable per holder, so removeCallbacks in bindViewHolder can cancel exactly the
         * switch posted by an earlier bind.
         */
        private final Runnable showNextPanel;

        public CartHeaderViewHolder(View itemView) {
            super(itemView);
            this.container = (ViewAnimator) itemView.findViewById(R.id.cart_info);
            this.freeShippingMessage = (SpannableTextView) itemView.findViewById(R.id.free_shipping_message);
            this.showNextPanel = () -> this.container.showNext();
        }
    }

    public CartHeaderBinder(MixedIdAdapter marketAdapter, AppCompatActivity context, CartBackend content) {
        super(marketAdapter);
        this.activity = context;
        this.cart = content;
    }

    @Override
    public final void run(SimpleCallback callback) throws IOException {
        setListener(callback);
        notifySuccess();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new CartHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upselling_header, parent, false));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int bottlesToAdd = 0;
        CartHeaderViewHolder headerViewHolder = (CartHeaderViewHolder) holder;
        // Without this, a switch queued by an earlier bind of a recycled holder would fire on the
        // newly built panels.
        headerViewHolder.container.removeCallbacks(headerViewHolder.showNextPanel);
        // Clearing first keeps panels from piling up across rebinds of the same holder.
        headerViewHolder.container.removeAllViews();
        // A null intent or missing extra reads as 0 and skips this panel; an extra of 2 builds a
        // panel with the plural text for 2 bottles.
        if ((this.activity.getIntent() != null ? this.activity.getIntent().getIntExtra("ARG_BOTTLE_ADDED_TO_CART", 0) : 0) > 0) {
            ConstraintLayout bottlesAddedContainer = (ConstraintLayout) View.inflate(this.activity, R.layout.item_bottles_added, null);
            TextView bottlesAddedView = (TextView) bottlesAddedContainer.findViewById(R.id.bottles_added);

            if (this.activity.getIntent() != null) {
                bottlesToAdd = this.activity.getIntent().getIntExtra("ARG_BOTTLE_ADDED_TO_CART", 0);
            }
            // The count picks the plural form and also fills the format argument.
            bottlesAddedView.setText(this.activity.getResources().getQuantityString(R.plurals.bottles_added_to_cart, bottlesToAdd, bottlesToAdd));

            InactiveCircleAnimationView spinner = (InactiveCircleAnimationView) bottlesAddedContainer.findViewById(R.id.inactive_spinner);
            spinner.show();
            spinner.setForegroundTintList(ContextCompat.getColorStateList(this.activity, R.color.cash));
            headerViewHolder.container.addView(bottlesAddedContainer);
        }
        // The merchant panel appears only when a merchant exists and is not marked hidden.
        if (!(this.cart.merchant == null || this.cart.merchant.hidden)) {
            ConstraintLayout merchantContainer = (ConstraintLayout) View.inflate(this.activity, R.layout.item_merchant_and_total, null);
            ImageView merchantLogo = (ImageView) merchantContainer.findViewById(R.id.merchant_logo);
            TextView merchantName = (TextView) merchantContainer.findViewById(R.id.merchant_name);
            TextView itemsTotal = (TextView) merchantContainer.findViewById(R.id.cart_items_total);
            // If any link from image through variations to medium_square is null, the placeholder
            // drawable itself is loaded with the same fit, crop and transform, so the logo area
            // keeps the same shape.
            if (!(this.cart.merchant.image == null || this.cart.merchant.image.variations == null || this.cart.merchant.image.variations.medium_square == null)) {
                RequestCreator merchantRequest = Picasso.get().load(this.cart.merchant.image.variations.medium_square);
                merchantRequest.placeholder(R.drawable.thumbnail_placeholder_square);
                merchantRequest.error(R.drawable.thumbnail_placeholder_square);
                merchantRequest.noFade();
                merchantRequest.fit();
                merchantRequest.centerCrop();
                merchantRequest.transform(PicassoHelper.profileImageTransformation);
                merchantRequest.into(merchantLogo, null);
            } else {
                RequestCreator merchantPlaceholderRequest = Picasso.get().load(R.drawable.thumbnail_placeholder_square);
                merchantPlaceholderRequest.noFade();
                merchantPlaceholderRequest.fit();
                merchantPlaceholderRequest.centerCrop();
                merchantPlaceholderRequest.transform(PicassoHelper.profileImageTransformation);
                merchantPlaceholderRequest.into(merchantLogo, null);
            }
            merchantName.setText(this.cart.merchant.getName());
            // total_bottle_count both picks the plural form and is the number shown.
            itemsTotal.setText(this.activity.getResources().getQuantityString(R.plurals.wines_in_cart, this.cart.total_bottle_count, this.cart.total_bottle_count));
            headerViewHolder.container.addView(merchantContainer);
        }
        // A delayed switch is scheduled only when both panels were added. The Runnable calls
        // showNext once and does not re-post itself, so each bind switches panels at most once,
        // 5000 ms later.
        if (headerViewHolder.container.getChildCount() > 1) {
            ViewAnimator viewAnimator = headerViewHolder.container;
            Objects.requireNonNull(viewAnimator);
            viewAnimator.postDelayed(headerViewHolder.showNextPanel, 5000);
        }
        // Only an exact setting of 1 binds the message here; for any other value the message view
        // is left untouched by this bind.
        if (FeatureFlags.getLongSetting("show_carts_free_shipping") == 1) {
            CartUpsellingBinder.bindShippingMessage(this.cart, headerViewHolder.freeShippingMessage);
        }
    }
}
