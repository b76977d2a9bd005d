/*
 * Binds the rows of a shopping cart list: first the backend cart items, with valid items placed
 * ahead of invalid ones, then one sold-out row for each pending vintage id, whose data comes from
 * the local database. onBindViewHolder first resets every recycled view to a neutral state. It
 * then fills the row from the item's vintage, price, validity and promo message. Validity decides
 * the quantity, the tinting, the alpha and whether merchant availability is loaded. One remove
 * dialog and one quantity map are shared by every row.
 */
package app.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.core.DatabaseHelper;
import androidx.core.graphics.drawable.DrawableCompat;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.locale2.LocaleProvider;
import app.ui.clicks.ClickDispatcher;
import app.util2.AnalyticsSource;
import app.util2.CartRemoveClickListener;
import app.util2.CartUtils;
import app.util2.VintageUtils;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;
import com.soltator.views.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CartAdapter extends RecyclerView.Adapter {
    /**
     * Used for colours, for the dialog builder and as the host handed to each remove listener.
     */
    public final FragmentActivity context;
    /**
     * Handed to remove listeners on cart-item rows only; pending rows get null here and use
     * callback instead.
     */
    public final CartUtils.CartUpdateListener actions;
    public final CartUtils.ItemIdCallback callback;
    /**
     * Not final; getItemCount treats a null cart or a null item list as zero cart rows.
     */
    public CartBackend cart;
    /**
     * Built once in the constructor and shared by every row's remove listener, so all rows reuse
     * the same dialog instance.
     */
    public final AlertDialog removeDialog;
    /**
     * Ids shown after the cart items; the list is stored by reference, so later changes by the
     * caller affect the row count.
     */
    public final List<Long> pendingVintageIds;
    /**
     * CART_OVERVIEW hides the prices of invalid items; any other value loads merchant availability
     * for them instead.
     */
    public final AnalyticsSource displayMode;
    /**
     * The same map is passed to every loadMerchantAvailability call, so all rows share it.
     */
    public final HashMap<Long, Integer> quantityByVintage = new HashMap<>();

    public CartAdapter(FragmentActivity fragmentActivity, CartUtils.CartUpdateListener cartUpdateListener, CartBackend cartBackend, AnalyticsSource analyticsSource, ArrayList<Long> arrayList, CartUtils.ItemIdCallback pendingVintageCallback) {
        this.context = fragmentActivity;
        this.actions = cartUpdateListener;
        this.cart = cartBackend;
        this.displayMode = analyticsSource;
        // Only the title is set here; the dialog is created up front so that listeners can reuse
        // it.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
        builder.setTitle(R.string.remove_wine_question_mark);
        this.removeDialog = builder.create();
        this.pendingVintageIds = arrayList;
        this.callback = pendingVintageCallback;
    }

    /**
     * Looks up each child view once per holder, so binding does not repeat findViewById.
     */
    public static final class CartViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bottleImage;
        public final TextView availableAt;
        public final TextView closeCross;
        public final TextView offerPrice;
        public final TextView perBottle;
        public final TextView quantity;
        public final ImageView quantityPicker;
        public final ImageView overflow;
        public final ImageView roundedArrow;
        public final TextView wineInfoMessage;
        public final TextView winePrice;
        public final Group wineInfoGroup;
        public final TextView wineName;
        public final TextView wineryName;

        public CartViewHolder(View view) {
            super(view);
            this.bottleImage = (ImageView) view.findViewById(R.id.perfect_bottle_image);
            this.wineName = (TextView) view.findViewById(R.id.wine_name);
            this.wineryName = (TextView) view.findViewById(R.id.winery_name);
            this.winePrice = (TextView) view.findViewById(R.id.wine_price);
            this.offerPrice = (TextView) view.findViewById(R.id.offer_price);
            this.perBottle = (TextView) view.findViewById(R.id.per_bottle);
            this.quantity = (TextView) view.findViewById(R.id.quantity);
            this.quantityPicker = (ImageView) view.findViewById(R.id.quantity_picker);
            this.closeCross = (TextView) view.findViewById(R.id.close_cross);
            this.overflow = (ImageView) view.findViewById(R.id.overflow);
            this.wineInfoMessage = (TextView) view.findViewById(R.id.wine_info_message);
            this.wineInfoGroup = (Group) view.findViewById(R.id.wine_info_group);
            this.roundedArrow = (ImageView) view.findViewById(R.id.rounded_arrow);
            this.availableAt = (TextView) view.findViewById(R.id.available_at);
        }
    }

    @Override
    public final int getItemCount() {
        CartBackend cartBackend = this.cart;
        int i = 0;
        // Cart rows plus pending rows; for example, 2 cart items and 3 pending ids give 5 rows,
        // and a null cart with 3 pending ids gives 3.
        int size = (cartBackend == null || cartBackend.items == null) ? 0 : cartBackend.items.size();
        List<Long> list = this.pendingVintageIds;
        if (list != null) {
            i = list.size();
        }
        return size + i;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CartViewHolder cartViewHolder = new CartViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_buying_context_bottle, viewGroup, false));
        // Listeners are attached once per holder at creation, not at every bind; they get the
        // adapter and the holder so they can resolve the current row when clicked.
        cartViewHolder.itemView.setOnClickListener(new ClickDispatcher(4, this, cartViewHolder));
        cartViewHolder.availableAt.setOnClickListener(new ClickDispatcher(4, this, cartViewHolder));
        cartViewHolder.quantityPicker.setOnClickListener(new com.stripe.android.view.RowClickListener(3, this, cartViewHolder));
        return cartViewHolder;
    }

    public final void tintDrawables(View... viewArr) {
        for (View view : viewArr) {
            // An ImageView with a drawable is tinted through that drawable; other views are tinted
            // through their background. mutate() keeps the cork_bright tint on this view's copy
            // instead of on the shared drawable state.
            DrawableCompat.setTint((view instanceof ImageView ? ((ImageView) view).getDrawable() != null ? ((ImageView) view).getDrawable() : view.getBackground() : view.getBackground()).mutate(), ContextCompat.getColor(this.context, R.color.cork_bright));
        }
    }

    // Valid items come first, followed by the invalid ones
    public static CartItemBackend getCartItemAt(int i, ArrayList<CartItemBackend> arrayList) {
        // Two passes share one counter: with items [A valid, B invalid, C valid], position 0 gives
        // A, 1 gives C and 2 gives B; a position past every item, or a null list, gives null.
        if (arrayList != null) {
            int i2 = 0;
            Iterator<CartItemBackend> it = arrayList.iterator();
            while (it.hasNext()) {
                CartItemBackend next = it.next();
                if (next.valid) {
                    if (i2 == i) {
                        return next;
                    }
                    i2++;
                }
            }
            Iterator<CartItemBackend> it2 = arrayList.iterator();
            while (it2.hasNext()) {
                CartItemBackend next2 = it2.next();
                if (!next2.valid) {
                    if (i2 == i) {
                        return next2;
                    }
                    i2++;
                }
            }
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CartViewHolder cartViewHolder = (CartViewHolder) viewHolder;
        // Holders are recycled, so every view is first put back to its default before the row
        // fills it. The quantity picker starts disabled and only a valid cart item turns it back
        // on.
        cartViewHolder.bottleImage.setImageResource(R.drawable.thumbnail_placeholder);
        cartViewHolder.wineName.setText((CharSequence) null);
        cartViewHolder.wineryName.setText((CharSequence) null);
        cartViewHolder.offerPrice.setVisibility(View.GONE);
        cartViewHolder.winePrice.setVisibility(View.VISIBLE);
        cartViewHolder.perBottle.setVisibility(View.VISIBLE);
        cartViewHolder.winePrice.setText((CharSequence) null);
        cartViewHolder.winePrice.setTextColor(ContextCompat.getColor(this.context, R.color.smoke));
        cartViewHolder.wineInfoGroup.setVisibility(View.GONE);
        cartViewHolder.availableAt.setVisibility(View.GONE);
        cartViewHolder.quantityPicker.setEnabled(false);
        // A null result means the position lies past the cart items, and control goes on to the
        // pending-vintage branch below.
        CartItemBackend cartItemAt = getCartItemAt(i, this.cart.items);
        int bottleCount = 0;
        if (cartItemAt != null) {
            FragmentActivity fragmentActivity = this.context;
            CartViewHolder cartViewHolder2 = cartViewHolder;
            // A missing vintage leaves the row without a remove listener.
            cartViewHolder2.overflow.setOnClickListener(cartItemAt.vintage == null ? null : new CartRemoveClickListener(this.actions, cartItemAt.vintage.getId(), fragmentActivity, this.cart, cartItemAt, null, this.removeDialog));
            VintageBackend vintageBackend = cartItemAt.vintage;
            if (vintageBackend != null) {
                // Without image variations, the placeholder set above stays in place. Otherwise
                // the label variation is tried first and the large variation is the fallback.
                if (vintageBackend.image != null && vintageBackend.image.variations != null) {
                    Uri labelUriFromVariations = VintageUtils.getLabelUriFromVariations(cartItemAt.vintage.image.variations);
                    if (labelUriFromVariations == null) {
                        labelUriFromVariations = VintageUtils.getLargeVariationUri(cartItemAt.vintage.image.variations);
                    }
                    RequestCreator request = Picasso.get().load(labelUriFromVariations);
                    request.transform(PicassoHelper.transformationCornerRadiusFourteen);
                    request.fit();
                    request.centerCrop();
                    request.placeholder(R.drawable.thumbnail_placeholder);
                    request.error(R.drawable.thumbnail_placeholder);
                    request.into(cartViewHolder2.bottleImage, null);
                }
                cartViewHolder2.wineName.setText(VintageUtils.getBackendFullName(cartItemAt.vintage));
                cartViewHolder2.wineryName.setText(VintageUtils.getBackendWineryName(cartItemAt.vintage));
            }
            // The struck-through discount layout is used only when the old price is strictly above
            // the current amount. With an amount of 20 and discount_from_price of 25, the
            // difference is 5, so 20 is shown as the offer and 25 is struck through. Equal prices
            // fall to the plain branch.
            if (cartItemAt.price != null && cartItemAt.price.currency != null && cartItemAt.price.discount_from_price != null && cartItemAt.price.discount_from_price.floatValue() - cartItemAt.price.amount > 0.0f) {
                cartViewHolder2.offerPrice.setText(TextUtils.avgPriceFormatterWithZeroes(cartItemAt.price.amount, cartItemAt.price.currency, LocaleProvider.getInstance().getLocale()));
                cartViewHolder2.winePrice.setText(TextUtils.avgPriceFormatter(cartItemAt.price.discount_from_price.floatValue(), cartItemAt.price.currency, LocaleProvider.getInstance().getLocale()));
                cartViewHolder2.offerPrice.setVisibility(View.VISIBLE);
                TextView textView = cartViewHolder2.winePrice;
                // The else branch clears the strike-through flag
                // so recycled rows lose the strike-through.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                cartViewHolder2.winePrice.setTextColor(ContextCompat.getColor(this.context, R.color.smoke_backdrop));
            } else if (cartItemAt.price != null && cartItemAt.price.currency != null) {
                TextView textView2 = cartViewHolder2.winePrice;
                textView2.setPaintFlags(textView2.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                cartViewHolder2.winePrice.setText(TextUtils.avgPriceFormatterWithZeroes(cartItemAt.price.amount, cartItemAt.price.currency, LocaleProvider.getInstance().getLocale()));
            }
            // An invalid item always shows 0, whatever its bottle_count, and a count of 0 hides
            // the close cross.
            if (cartItemAt.valid) {
                bottleCount = cartItemAt.bottle_count;
            }
            cartViewHolder2.quantity.setText(String.valueOf(bottleCount));
            cartViewHolder2.closeCross.setVisibility(bottleCount == 0 ? View.GONE : View.VISIBLE);
            // A valid row clears any cork_bright tint that tintDrawables left on these views when
            // the holder last showed an invalid row.
            if (cartItemAt.valid) {
                ImageView imageView = cartViewHolder2.quantityPicker;
                View view = cartViewHolder2.wineInfoMessage;
                ImageView imageView2 = cartViewHolder2.roundedArrow;
                for (View view2 : new View[]{imageView, view, imageView2}) {
                    Drawable background = view2 instanceof ImageView ? ((ImageView) view2).getDrawable() != null ? ((ImageView) view2).getDrawable() : view2.getBackground() : view2.getBackground();
                    background.setTintList(null);
                }
            } else {
                cartViewHolder2.wineInfoMessage.setText(R.string.sold_out_long);
                cartViewHolder2.wineInfoMessage.setTextColor(ContextCompat.getColor(this.context, R.color.cork_bold));
                cartViewHolder2.wineInfoGroup.setVisibility(View.VISIBLE);
                tintDrawables(cartViewHolder2.quantityPicker, cartViewHolder2.wineInfoMessage, cartViewHolder2.roundedArrow);
            }
            // This runs after the sold-out branch and only for valid items, so a promo never
            // replaces the sold-out text. The promo message makes the info group visible with its
            // own colour.
            if (cartItemAt.valid && !android.text.TextUtils.isEmpty(cartItemAt.promo_message)) {
                cartViewHolder2.wineInfoMessage.setText(cartItemAt.promo_message);
                cartViewHolder2.wineInfoMessage.setTextColor(ContextCompat.getColor(this.context, R.color.grapevine_bold));
                cartViewHolder2.wineInfoGroup.setVisibility(View.VISIBLE);
            }
            if (!cartItemAt.valid) {
                if (this.displayMode.equals(AnalyticsSource.CART_OVERVIEW)) {
                    cartViewHolder2.offerPrice.setVisibility(View.GONE);
                    cartViewHolder2.winePrice.setVisibility(View.GONE);
                    cartViewHolder2.perBottle.setVisibility(View.GONE);
                } else {
                    // Prices stay visible here and availability text is loaded into availableAt.
                    // The adapter and position are handed along in a BitmapProvider.
                    CartUtils.loadMerchantAvailability(this.context, cartViewHolder2.availableAt, cartItemAt.vintage, this.quantityByVintage, new BitmapProvider(this, i));
                }
            }
            cartViewHolder2.quantityPicker.setEnabled(cartItemAt.valid);
            boolean valid = cartItemAt.valid;
            // The same six views are dimmed to half alpha for invalid items and restored to full
            // for valid ones, so recycled rows never keep a stale alpha.
            for (View view3 : new View[]{cartViewHolder2.bottleImage, cartViewHolder2.wineName, cartViewHolder2.winePrice, cartViewHolder2.offerPrice, cartViewHolder2.perBottle, cartViewHolder2.quantityPicker}) {
                view3.setAlpha(valid ? 1.0f : 0.5f);
            }
            return;
        }
        // Positions after the cart items belong to the extra vintage ids, shown as sold out
        int size = (i - (this.cart.items.size() - 1)) - 1;
        Long l = this.pendingVintageIds.get(size);
        Vintage vintage = DatabaseHelper.getVintageDao().load(l);
        // If the id is not in the local database, the row stays in the reset state with no remove
        // listener set.
        if (vintage != null) {
            AlertDialog dialog = this.removeDialog;
            FragmentActivity fragmentActivity2 = this.context;
            // Unlike cart rows, this listener gets no update listener, cart or item. Instead it
            // gets the pending-id callback.
            cartViewHolder.overflow.setOnClickListener(new CartRemoveClickListener(null, l.longValue(), fragmentActivity2, null, null, this.callback, dialog));
            RequestCreator request2 = Picasso.get().load(VintageUtils.getImageUri(vintage.getWineImage()));
            request2.transform(PicassoHelper.transformationCornerRadiusFourteen);
            request2.fit();
            request2.centerCrop();
            request2.placeholder(R.drawable.thumbnail_placeholder);
            request2.error(R.drawable.thumbnail_placeholder);
            request2.into(cartViewHolder.bottleImage, null);
            cartViewHolder.wineName.setText(VintageUtils.getFullName(vintage));
            cartViewHolder.wineryName.setText(VintageUtils.getWineryName(vintage));
            // The quantity picker stays disabled from the reset, so a pending row cannot change
            // its quantity.
            cartViewHolder.quantity.setText(String.valueOf(0));
            cartViewHolder.closeCross.setVisibility(View.GONE);
            cartViewHolder.wineInfoMessage.setText(R.string.sold_out_long);
            cartViewHolder.wineInfoMessage.setTextColor(ContextCompat.getColor(this.context, R.color.cork_bold));
            cartViewHolder.wineInfoGroup.setVisibility(View.VISIBLE);
            tintDrawables(cartViewHolder.quantityPicker, cartViewHolder.wineInfoMessage, cartViewHolder.roundedArrow);
            if (!this.displayMode.equals(AnalyticsSource.CART_OVERVIEW)) {
                // When availability finishes loading, the lambda rebinds this position with
                // notifyItemChanged.
                CartUtils.loadMerchantAvailability(this.context, cartViewHolder.availableAt, vintage, this.quantityByVintage, () -> notifyItemChanged(i));
            }
            // Pending rows are always dimmed, because they are only ever shown as sold out.
            for (View view4 : new View[]{cartViewHolder.bottleImage, cartViewHolder.wineName, cartViewHolder.winePrice, cartViewHolder.offerPrice, cartViewHolder.perBottle, cartViewHolder.quantityPicker}) {
                view4.setAlpha(0.5f);
            }
        }
    }
}
