/*
 * Click handler for a merchant row. On click it stores a copy of the merchant in the local
 * database when no record with its id exists, then opens ExploreResultsActivity with that id under
 * the "merchant_id" extra.
 */
package app.tallelia;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import app.core.DatabaseHelper;
import app.util2.MerchantUtils;

public final class ExploreMerchantClickListener implements View.OnClickListener {
    public final VcItemViewHolder holder;
    public final MerchantBackend merchant;

    public ExploreMerchantClickListener(VcItemViewHolder holder, MerchantBackend merchant) {
        this.holder = holder;
        this.merchant = merchant;
    }

    @Override public void onClick(View v) {
        RecyclerView.ViewHolder holder = this.holder;
        MerchantBackend merchant = this.merchant;
        // Store the merchant locally before opening its results
        if (DatabaseHelper.getMerchantDao().load(merchant.getId()) == null) {
            // A copy is saved, not the backend object; an existing row is not saved again, so
            // repeat clicks skip the write.
            MerchantUtils.saveMerchant(merchant.getCopy());
        }
        // The intent is built and started with the item view's context.
        Intent intent = new Intent(holder.itemView.getContext(), ExploreResultsActivity.class);
        intent.putExtra("merchant_id", merchant.getId());
        holder.itemView.getContext().startActivity(intent);
    }
}
