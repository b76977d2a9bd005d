/*
 * Shows the handpicked offers band by handing loading and view setup to a MarketSectionLoader that
 * the band owns. The constructor gives the loader a log tag and the activity. loadContent sets the
 * loader's position and tracking type, asks it for a country section, and passes the resulting
 * ExploreResultsAdapter or the error to the listener. bindViewHolder then sets that adapter on the
 * holder's wine list.
 */
package market.bands;

import adapter.EnumBinderAdapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExploreResultsAdapter;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.feedback.MarketSectionLoader;

import com.soltator.marketsection.R;

import java.io.IOException;

public final class HandpickedOffersCard extends BandAdapter {

    public final MarketSectionLoader loader;
    public HandpickedOffersCard(EnumBinderAdapter<HomeCardType> aadapter, FragmentActivity fragmentactivity) {
        super(aadapter);
        // One loader per band, shared by every view holder this band creates.
        loader =  new MarketSectionLoader();
        loader.logTag = HandpickedOffersCard.class.getSimpleName();
        loader.activity = fragmentactivity;
    }

    @Override
    public HomeCardType getBandCategory() {
        return HomeCardType.HANDPICKED_SOLTATOR_OFFERS;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        MarketSectionLoader.MarketSectionLoaderViewHolder viewHolder = new MarketSectionLoader.MarketSectionLoaderViewHolder(inflateView(viewGroup, R.layout.handpicked_soltator_offers_binder));
        // Each holder is set up by the loader once, when it is created, so binding only has to
        // swap the adapter.
        loader.bindViewHolder(viewHolder);
        return viewHolder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        MarketSectionLoader.MarketSectionLoaderViewHolder loaderViewHolder = (MarketSectionLoader.MarketSectionLoaderViewHolder) viewholder;
        String s = loader.logTag;
        // The item is the ExploreResultsAdapter that loadContent passed to onResult.
        ExploreResultsAdapter exploreadapter = (ExploreResultsAdapter)getItem(i);
        loaderViewHolder.winesList.setAdapter(exploreadapter);
        super.trackBandShown(getPosition());
    }

    @Override
    public String getBandType() {
        return "Promo offers";
    }

    @Override
    public synchronized void loadContent(ResultListener resultlistener) throws IOException {
        // Set on every load, before loadCountry is called, so the request carries the band's
        // current position and type.
        loader.position = getPosition();
        loader.trackingInfo = HomeCardType.HANDPICKED_SOLTATOR_OFFERS;
        // Both outcomes are forwarded unchanged, so the listener hears once from whichever
        // callback the loader fires.
        loader.loadCountry(new MarketSectionLoader.MarketSectionListener() {
            @Override
            public final void onSectionReady(ExploreResultsAdapter exploreResultsAdapter) {
                resultlistener.onResult(exploreResultsAdapter);
            }

            @Override
            public final void onError() {
                resultlistener.onError();
            }
        });
    }
}
