/*
 * Shows a loading row that never loads content itself: loadContent always reports an error. Every
 * time the row is bound, it calls the SimpleCallback's onSuccess, so the owner is notified
 * whenever the row is bound.
 */
package market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExploreAdapter;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.callbacks2.SimpleCallback;
import app.cards.HomeCardType;

import com.soltator.marketsection.R;

public final class LoadingCard extends BandAdapter {

    /**
     * Called on each bind, so it can fire many times as the RecyclerView rebinds the row.
     */
    public SimpleCallback callback;
    public LoadingCard(ExploreAdapter aadapter, SimpleCallback simpleCallback) {
        super(aadapter);
        callback = simpleCallback;
    }

    @Override
    public HomeCardType getBandCategory() {
        return HomeCardType.LOADING;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflated with attachToRoot set to false, because the RecyclerView attaches the view
        // itself.
        return new LoadingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.market_loading, viewGroup, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewholder;
        callback.onSuccess();
    }

    @Override
    public final synchronized void loadContent(ResultListener resultListener) {
        // Always reports an error, so the row never gets data of its own.
        resultListener.onError();
    }

    @Override
    public String getBandType() {
        // This band has no type label and returns null.
        return null;
    }

    public static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View v) {
            super(v);
        }
    }
}
