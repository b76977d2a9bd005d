/*
 * Supplies the highlights section: its title resource and a HighlightsAdapter built on the
 * section's list. The highlights field must be assigned before createPresenter runs, because the
 * adapter takes the list reference at that moment.
 */
package app.reviews2;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import adapter.AdapterGroup;

import app.util2.VintageHighlights.Highlight;

import soltator.web.app.R;

public final class HighlightsSection extends BaseReviewsAdapter {
    public List<Highlight> highlights;
    public final FragmentActivity activity;
    public HighlightsAdapter adapter10;

    public HighlightsSection(FragmentActivity activity, AdapterGroup adapterGroup) {
        super(adapterGroup);
        this.activity = activity;
    }

    @Override public final CappedSectionAdapter createPresenter(AdapterGroup adapterGroup) {
        // Keeps the created adapter in adapter10 and also returns it.
        return adapter10 = new HighlightsAdapter(adapterGroup, activity, highlights);
    }

    @Override public final int getTitleRes(Integer sectionID) {
        return R.string.highlights_title;
    }
}
