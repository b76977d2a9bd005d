/*
 * Shows a "more wines from this merchant" link below a cart. The merchant name is put into the
 * link text when one is known, and a click is handed to MerchantBrowseListener, which reads this
 * binder's activity and cart fields when the click happens.
 */
package app.market.band;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.adapters.MixedIdAdapter;
import app.base.VintageBinderBase;
import app.callbacks2.SimpleCallback;

public final class MerchantBrowseBinder extends VintageBinderBase {
    public final FragmentActivity activity2;
    public CartBackend cart;

    /**
     * Keeps a reference to the link text view of one inflated row.
     */
    public static final class MerchantBrowseHolder extends RecyclerView.ViewHolder {
        public final TextView browseMoreText;

        public MerchantBrowseHolder(View v) {
            super(v);
            this.browseMoreText = (TextView) v.findViewById(R.id.browse_more_from_this_merchant);
        }
    }

    public MerchantBrowseBinder(MixedIdAdapter adapter, FragmentActivity activity2, CartBackend cart2) {
        super(adapter);
        this.activity2 = activity2;
        this.cart = cart2;
    }

    @Override
    public final void run(SimpleCallback listener) {
        // There is nothing to load, so success is reported straight away.
        setListener(listener);
        notifySuccess();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MerchantBrowseHolder h = (MerchantBrowseHolder) holder;
        // With no merchant or an empty merchant name, the text is left as it was, whether from the
        // layout or an earlier bind.
        if (!(this.cart.merchant == null || TextUtils.isEmpty(this.cart.merchant.getName()))) {
            h.browseMoreText.setText(this.activity2.getString(R.string.more_wines_from_merchant, new Object[]{this.cart.merchant.getName()}));
        }
        // A fresh listener is set on every bind, replacing any previous one.
        h.browseMoreText.setOnClickListener(new MerchantBrowseListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new MerchantBrowseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.browse_more_from_this_merchant_binder, parent, false));
    }
}
