/*
 * Click listener that opens the mixed case details on the fragment from values captured at
 * construction, passing no image view.
 */
package app.market.clicks;

import android.view.View;

import app.analytics.AnalyticsTracker;

import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;

public final class MixedCaseNoImageClickListener implements View.OnClickListener {
    public final MixedCaseFragment fragment;
    public final VintageBackend backend;
    public final MixedContent content;
    public final MixedCase mixedCase;
    public final String title;
    public final AnalyticsTracker.AnalyticsEvent callback;
    public final ArrayList items;

    /**
     * Only references are stored, so later edits to the list or content are visible when the click
     * fires.
     */
    public MixedCaseNoImageClickListener(MixedCaseFragment mixedCaseFragment, VintageBackend vintageBackend, MixedContent mixedContent, MixedCase mixedCase, String str, AnalyticsTracker.AnalyticsEvent analyticsEvent, ArrayList arrayList) {
        this.fragment = mixedCaseFragment;
        this.backend = vintageBackend;
        this.content = mixedContent;
        this.mixedCase = mixedCase;
        this.title = str;
        this.callback = analyticsEvent;
        this.items = arrayList;
    }

    /**
     * content.item must be non-null at click time. The fourth argument is null, where the image
     * listeners pass their stored ImageView.
     */
    @Override
    public final void onClick(View view) {
        // As in the image listeners, a missing price passes a null price id.
        this.fragment.showMixedCaseDetails(this.backend, this.content.item.price != null ? this.content.item.price.id : null, this.mixedCase, null, this.title, this.callback, this.items);
    }
}
