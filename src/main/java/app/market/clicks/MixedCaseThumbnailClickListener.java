/*
 * Click listener that opens the mixed case details on the fragment with a stored thumbnail
 * ImageView and the captured case data.
 */
package app.market.clicks;

import android.view.View;
import android.widget.ImageView;

import app.analytics.AnalyticsTracker;

import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;

public final class MixedCaseThumbnailClickListener implements View.OnClickListener {
    public final MixedCaseFragment fragment;
    public final VintageBackend backend;
    public final MixedContent content;
    public final MixedCase mixedCase;
    public final ImageView image;
    public final String title;
    public final AnalyticsTracker.AnalyticsEvent callback;
    public final ArrayList items;

    /**
     * Keeps the given references, so the list and content are read as they are when the click
     * occurs.
     */
    public MixedCaseThumbnailClickListener(MixedCaseFragment mixedCaseFragment, VintageBackend vintageBackend, MixedContent mixedContent, MixedCase mixedCase, ImageView imageView, String str, AnalyticsTracker.AnalyticsEvent analyticsEvent, ArrayList arrayList) {
        this.fragment = mixedCaseFragment;
        this.backend = vintageBackend;
        this.content = mixedContent;
        this.mixedCase = mixedCase;
        this.image = imageView;
        this.title = str;
        this.callback = analyticsEvent;
        this.items = arrayList;
    }

    @Override
    public final void onClick(View view) {
        // content.item must be non-null when clicked. When its price is null, the priceId sent on
        // is null rather than a dereference failure.
        Long priceId = this.content.item.price != null ? this.content.item.price.id : null;
        // The stored ImageView goes in the fourth argument, where the no-image listeners pass
        // null.
        this.fragment.showMixedCaseDetails(this.backend, priceId, this.mixedCase, this.image, this.title, this.callback, this.items);
    }
}
