/*
 * Fetches the computational top lists for the country and state saved in the user's preferences,
 * stores each list locally and hands them all to the feed as a single item, which shows them as
 * one carousel row. loadContent runs the request synchronously on the calling thread and blocks
 * until the response arrives. createViewHolder sets the header text once per holder.
 * bindViewHolder fills the carousel and records that the band was shown, with its list count.
 */
package bands;

import androidx.fragment.app.FragmentActivity;

import android.view.ViewGroup;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.TopListBackend;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.EnumBinderAdapter;
import app.base.BandAdapter;
import app.callbacks2.ResultListener;
import app.cards.HomeCardType;
import app.network3.UserSession;
import app.util2.TopListSync;
import market.adapters.FeaturedTopListsAdapter;
import market.adapters.TopListAdapter;

/**
 * Home band with the computational top lists of the user's country and state, as a carousel of
 * lists under a header; a list opens on tap.
 */
public final class ComputationalTopListsBand extends BandAdapter<List<TopList>, FeaturedTopListsAdapter.TopListsCarouselViewHolder> {
    /**
     * Context for the list adapter that bindViewHolder builds.
     */
    public final FragmentActivity activity;

    public ComputationalTopListsBand(EnumBinderAdapter adapter, FragmentActivity activity) {
        super(adapter);
        this.activity = activity;
    }

    @Override
    public final HomeCardType getBandCategory() {
        return HomeCardType.COMPUTATIONAL_TOP_LISTS;
    }

    @Override
    public final String getBandType() {
        return "Computational top lists";
    }

    /**
     * The lists come without their items; each is stored. No list means no band.
     */
    @Override
    public final synchronized void loadContent(ResultListener listener) throws IOException {
        // The country falls back to "us" when none is saved, while the state stays null when
        // unset. execute() blocks until the reply comes, and a network failure reaches the caller
        // as IOException.
        retrofit2.Response<List<TopListBackend>> response = UserSession.getRestInterface().getTopLists(CoreApplication.getUserId(), "computational",
                CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us"),
                CoreApplication.instance.getWineListPreferences().getString("pref_key_state", null), false).execute();
        // A failed HTTP status is handled like an empty body: no lists, so the listener ends with
        // onError.
        List<TopListBackend> backends = response.isSuccessful() ? response.body() : null;
        ArrayList<TopList> topLists = new ArrayList<>();
        if (backends != null) {
            for (TopListBackend backend : backends) {
                // saveTopList can return null, and such a list is left out instead of being added
                // as a null entry.
                TopList topList = TopListSync.saveTopList(backend);
                if (topList != null) {
                    topLists.add(topList);
                }
            }
        }
        // This is reached both by a failed or empty response and by lists that all failed to save.
        if (topLists.isEmpty()) {
            listener.onError();
        } else {
            // One row holds them all; the feed would spread an ArrayList over rows of its own.
            listener.onResult(Collections.unmodifiableList(topLists));
        }
    }

    @Override
    public final FeaturedTopListsAdapter.TopListsCarouselViewHolder createViewHolder(ViewGroup parent) {
        FeaturedTopListsAdapter.TopListsCarouselViewHolder holder = new FeaturedTopListsAdapter.TopListsCarouselViewHolder(inflateView(parent, R.layout.item_styles_top_lists_detail));
        holder.header.setText(soltator.web.app.R.string.top_lists);
        return holder;
    }

    @Override
    public final void bindViewHolder(FeaturedTopListsAdapter.TopListsCarouselViewHolder holder, int position) {
        List<TopList> topLists = getItem(position);
        // A new adapter is built on every bind, so a recycled holder shows only the lists of the
        // position it is bound to now.
        holder.recyclerView.setAdapter(new TopListAdapter(activity, topLists));
        // Count is the number of lists in the row; five saved lists report 5.
        trackBandShown(getPosition(), "Count", topLists.size());
    }
}
