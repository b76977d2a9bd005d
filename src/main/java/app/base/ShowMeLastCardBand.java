/*
 * Final card of the market list, with a single show-me button. The band does no loading: run
 * stores the listener and reports success at once. createViewHolder wires the button to a click
 * handler that receives this band. It also logs a market band-shown event that uses getHeaderCount
 * as the band's position, so one event is sent per holder creation rather than per bind.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.callbacks2.SimpleCallback;
import app.profile.ViewClickHandler;
import app.ui.StableIdAdapter;

import com.soltator.marketsection.R;

import java.io.IOException;

/**
 * Last card of the market with a show me button.
 */
public final class ShowMeLastCardBand extends VintageBinderBase
{
    public static final int defaultPosition = 0;

    public ShowMeLastCardBand(StableIdAdapter adapter)
    {
        super(adapter);
        // Starts in the loading state; run then reports success without doing any work.
        loading = true;
    }

    @Override
    public final synchronized void run(SimpleCallback listener) throws IOException
    {
        // The listener is stored before notifySuccess so that the success report has a receiver.
        setListener(listener);

        notifySuccess();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        ShowMeViewHolder holder = (ShowMeViewHolder) viewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_last_card, parent, false);
        ShowMeViewHolder holder = new ShowMeViewHolder(view);
        holder.showMeButton.setOnClickListener(new ViewClickHandler(this, 20));
        // Event fields alternate between a name and its value.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", "WE search", "Position of the band", getHeaderCount());
        return holder;
    }

    public static final class ShowMeViewHolder extends RecyclerView.ViewHolder
    {
        public View showMeButton;

        public ShowMeViewHolder(View itemView)
        {
            super(itemView);
            showMeButton = itemView.findViewById(R.id.show_me);
        }
    }
}
