/*
 * Shows a single row with the order's merchant: its medium square image, cropped and bordered, and
 * its name. The row count is fixed at one, and binding does nothing while the merchant is null.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;

import app.util2.ViewHelper;

import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.squareup.picasso.Transformation;

public final class MerchantAdapter extends DataBinder {
    public final MerchantBackend merchant;

    public MerchantAdapter(OrderHistoryDetailsSection section, MerchantBackend merchant) {
        super(section);
        this.merchant = merchant;
    }

    @Override public final int getCount() { return 1; }
    @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new MerchantViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_history_merchant_item, parent, false));
    }

    @Override public final void bindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        MerchantViewHolder vh = (MerchantViewHolder) rawHolder;
        MerchantBackend merchant = this.merchant;
        if (merchant != null) {
            // Each link of the image chain is checked, so a merchant without an image or without
            // that variation gets the square placeholder instead of a load.
            if (merchant.image != null && merchant.image.variations != null && merchant.image.variations.medium_square != null) {
                RequestCreator request = Picasso.get().load(merchant.image.variations.medium_square);
                request.error(R.drawable.thumbnail_placeholder_square);
                request.noFade();
                request.fit();
                request.centerCrop();
                // avatarBorder is a shared Transformation from ViewHelper, applied after fit and
                // center crop.
                Transformation transformation = ViewHelper.avatarBorder;
                request.transform(transformation);
                request.into(vh.imageView, null);
            }
            else vh.imageView.setImageResource(R.drawable.thumbnail_placeholder_square);
            // The name is set whether or not an image was available.
            vh.nameView.setText(merchant.getName());
        }
    }

    /**
     * Holds the image and name views, looked up once from the inflated row.
     */
    public final class MerchantViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView nameView;
        public MerchantViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.merchant_image);
            this.nameView = itemView.findViewById(R.id.merchant_name);
        }
    }
}
