/*
 * Supplies one loading row to a list while showLoading is true and none once it is cleared. Each
 * row inflates the stardust loading layout, and binding leaves the inflated row as it is.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import adapter.DataBinder;

import com.soltator.views.StardustTextureView;

import soltator.web.app.R;

public final class LoadingItemAdapter extends DataBinder {

    /**
     * Read by getCount, so flipping it decides whether the loading row exists; the list must be
     * told of the change before it appears.
     */
    public boolean showLoading = true;

    public LoadingItemAdapter(StableIdAdapter list) {
        super(list);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
    }

    @Override
    public final int getCount() {
        return showLoading ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new LoadingViewHolder(android.support.v4.media.ViewHelper.inflate(parent, R.layout.binder_stardust_loading, parent, false));
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
            StardustTextureView stardustTextureView = (StardustTextureView) itemView.findViewById(R.id.chip_group_stardust);
        }
    }
}
