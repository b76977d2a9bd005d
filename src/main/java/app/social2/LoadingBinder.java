/*
 * Shows one loading row from the loading_binder layout while expanded. It starts collapsed, so it
 * takes no rows until expand is called, and collapse removes it again. Binding sets nothing
 * because the layout holds no data.
 */
package app.social2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adapter.MultiTypeRecyclerAdapter;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

public final class LoadingBinder extends CollapsibleBinder<LoadingBinder.LoadingViewHolder> {

    public LoadingBinder(MultiTypeRecyclerAdapter host, FragmentActivity activity) {
        super(host, activity, false);
    }

    @Override
    public final void bindViewHolder(LoadingViewHolder holder, int position) {

    }

    @Override
    public final LoadingViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_binder, parent, false);
        return new LoadingViewHolder(view);
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
