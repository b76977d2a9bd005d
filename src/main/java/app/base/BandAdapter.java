package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import adapter.DataBinder;
import adapter.EnumBinderAdapter;
import app.adapters.ExploreAdapter;
import app.analytics.AnalyticsTracker;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.util2.SettingsStore;

/**
 * A band of the home feed. The feed adapter registers it under its HomeCardType and keeps one
 * entry in items for each of the band's rows, in the order of the rows of that type.
 */
public abstract class BandAdapter<T, VH extends RecyclerView.ViewHolder> extends DataBinder<VH> {
    /**
     * The data of each row; changed by the feed adapter under this band's lock.
     */
    public final ArrayList<T> items = new ArrayList<>();
    /**
     * The feed's settings, read when band events are tracked.
     */
    public SettingsStore service;

    public BandAdapter(EnumBinderAdapter adapter) {
        super(adapter);
        if (adapter instanceof ExploreAdapter) {
            this.service = ((ExploreAdapter) adapter).settings;
        }
    }

    @Override
    public synchronized int getCount() {
        return items.size();
    }

    public synchronized T getItem(int position) {
        return items.get(position);
    }

    /**
     * The feed position of the band's first row.
     */
    public final int getPosition() {
        return adapter.getAdapterPosition(this, 0);
    }

    /**
     * Reports that the band was shown at the position, with the extra tracking pairs.
     */
    public final void trackBandShown(int position, Object... extras) {
        Serializable[] args = new Serializable[4 + extras.length];
        args[0] = "Band type";
        args[1] = getBandType();
        args[2] = "Position of the band";
        args[3] = position;
        for (int i = 0; i < extras.length; i += 1) {
            args[4 + i] = (Serializable) extras[i];
        }
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND, args);
    }

    /**
     * The card type the band is registered under.
     */
    public abstract HomeCardType getBandCategory();

    /**
     * The band's type name for tracking, or null.
     */
    public abstract String getBandType();

    /**
     * Loads the band's content and hands it to the listener, or calls its onError.
     */
    public abstract void reportError(ResultListener listener) throws IOException;

    public final View inflateView(ViewGroup parent, int layoutResId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }
}
