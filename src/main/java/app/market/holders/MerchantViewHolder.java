/*
 * Caches the views of one merchant row so an adapter can fill them on each bind without searching
 * the layout again; the fields stay public and mutable.
 */
package app.market.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

public final class MerchantViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView merchantName;
    public ImageView locationIcon;
    public TextView locationText;
    public TextView description;

    public MerchantViewHolder(View view) {
        super(view);
        // Each lookup gives null if the row lacks that id, and the cast fails with
        // ClassCastException if the view has another type.
        this.image = (ImageView) view.findViewById(R.id.image);
        this.merchantName = (TextView) view.findViewById(R.id.merchant_name);
        this.locationIcon = (ImageView) view.findViewById(R.id.location);
        this.locationText = (TextView) view.findViewById(R.id.location_text);
        this.description = (TextView) view.findViewById(R.id.description);
    }
}
