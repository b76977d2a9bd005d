/*
 * Click listener for a rated grape row that opens the grape's detail in the browsing screen,
 * passing the selection and id it was built with.
 */
package app.adapters;

import android.view.View;

import com.soltator.SingleClickListener;
import com.soltator.marketsection.activities.GrapeBrowserActivity;

import app.callbacks3.SearchFilter.SearchSelection;

public final class RatedGrapeClickListener extends SingleClickListener {

    public final GrapeBrowserAdapter browser;
    public final SearchSelection grape;
    public final long id;

    public RatedGrapeClickListener(GrapeBrowserAdapter browser, SearchSelection grape, long id) {
        this.browser = browser;
        this.grape = grape;
        this.id = id;
    }

    @Override
    public void onSingleClick(View view) {
        ((GrapeBrowserActivity) browser.host).openDetail(grape, id);
    }

}
