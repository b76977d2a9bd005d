package com.soltator.marketsection.activities;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.ExploreResultsActivity;
import com.soltator.databasemanager.vivinomodels.Merchant;

/**
 * A merchant of the all-merchants list opens the merchant's wines in explore, keyed by
 * merchant_id (the merchant is already stored locally, the list comes from the database).
 */
public final class MerchantClickListener implements View.OnClickListener {
    public final AllMerchantsActivity.MerchantAdapter adapter;
    public final Merchant merchant;
    public final RecyclerView.ViewHolder holder;

    public MerchantClickListener(AllMerchantsActivity.MerchantAdapter adapter, Merchant merchant, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.merchant = merchant;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, ExploreResultsActivity.class);
        intent.putExtra("merchant_id", merchant.getId().longValue());
        adapter.context.startActivity(intent);
    }
}
