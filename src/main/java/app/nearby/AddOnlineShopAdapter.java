/*
 * Supplies a one-row footer to a multi-type recycler list; tapping it opens the online-shop
 * screen. getCount fixes the row count at one and createViewHolder builds the footer view. Each
 * bind attaches a new AddOnlineShopClickListener that reads this adapter's listener field when
 * clicked.
 */
package app.nearby;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

public final class AddOnlineShopAdapter extends DataBinder {

    /**
     * Read when the row is clicked, not when it is bound, so replacing it also affects rows that
     * are already bound.
     */
    public AddOnlineShopListener listener;

    public AddOnlineShopAdapter(MultiTypeRecyclerAdapter adapter, AddOnlineShopListener listener) {
        super(adapter);
        this.listener = listener;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FooterViewHolder) holder).itemView.setOnClickListener(new AddOnlineShopClickListener(this));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new FooterViewHolder(parent);
    }

    @Override
    public int getCount() {
        return 1;
    }

    public interface AddOnlineShopListener {
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(ViewGroup parent) {
            super(android.support.v4.media.ViewHelper.inflate(parent, R.layout.add_online_shop_footer, parent, false));
        }
    }
}
