/*
 * Review section that binds exactly like ReviewSectionAdapter but titles itself with the recent
 * string instead of the helpful one.
 */
package app.reviews2;

import adapter.AdapterGroup;

import soltator.web.app.R;

public final class RecentReviewsSection extends ReviewSectionAdapter {

    public RecentReviewsSection(AdapterGroup adapterGroup, ReviewLauncher launcher) {
        super(adapterGroup, launcher);
    }

    @Override public final int getTitleRes(Integer sectionID) {
        return R.string.recent;
    }


}
