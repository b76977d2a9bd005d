/*
 * Placeholder row inflated from the market loading layout. Its load step reports failure to the
 * callback it is given straight away, without fetching anything. Binding the row reports success
 * to the callback stored at construction.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedIdAdapter;
import app.callbacks2.SimpleCallback;

import com.soltator.marketsection.BinderLoadCallback;
import com.soltator.marketsection.R;

import java.io.IOException;

/**
 * Loading band shown as a placeholder while the content is loading
 */

public final class LoadingBand extends VintageBinderBase
{
	/**
	 * Set from the constructor's BinderLoadCallback and used only by bindViewHolder.
	 */
	public SimpleCallback callback;

	public LoadingBand(MixedIdAdapter adapter, BinderLoadCallback callback)
	{
		super(adapter);
		this.callback = callback;
	}

	@Override
	public final synchronized void run(SimpleCallback callback) throws IOException
	{
		callback.onError();
	}

	@Override
	public final void bindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
		// onSuccess is called on every bind, so a row that is bound again reports success again.
		callback.onSuccess();
	}

	@Override
	public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
	{
		View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_loading, parent, false);
		return new LoadingViewHolder(inflate);
	}

	/**
	 * The loading layout has nothing to fill, so the holder keeps no view references.
	 */
	public static final class LoadingViewHolder extends RecyclerView.ViewHolder
	{
		public LoadingViewHolder(View itemView)
		{
			super(itemView);
		}
	}
}
