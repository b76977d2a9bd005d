/*
 * Drives collapsing-toolbar effects for three screens from the app bar's vertical offset, which is
 * 0 when fully expanded and grows negative as the bar collapses. The mode given at construction
 * picks the screen and the cast of the activity. Mode 0 fades an article toolbar in over its
 * header image, 1 fades and scales a preference header, and any other value fades a subscription
 * toolbar, status bar and background.
 */
package app.listeners;

import android.graphics.Color;


import com.google.android.material.appbar.AppBarLayout;
import com.soltator.activities.BaseActivity;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.activities.WineClubSubscriptionManagementActivity2;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final int mode;
    public final BaseActivity activity;

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        WineClubSubscriptionManagementActivity2 wineClubSubscriptionManagementActivity2;
        int alpha = 0;
        switch (this.mode) {
            case 0:
                EditorialArticleActivity editorialArticleActivity = (EditorialArticleActivity) this.activity;
                int i2 = EditorialArticleActivity.DEFAULT_FLAGS;
                editorialArticleActivity.getClass();
                // The collapsed fraction is scaled to 0-255, shifted by 53, divided by 75 and
                // passed through a natural log, so the text stays hidden until about half
                // collapsed. At half, 128 gives ln(1)=0; fully collapsed, 255 gives ln(2.69)*255,
                // about 252. Negative results clamp to 0.
                int max = Math.max((int) (Math.log((Math.round(Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()) * 255.0f) - 53) / 75.0f) * 255.0d), 0);
                editorialArticleActivity.binding.toolbar.setTitleTextColor(Color.argb(max, 255, 255, 255));
                editorialArticleActivity.binding.toolbar.setSubtitleTextColor(Color.argb(max, 255, 255, 255));
                // The header image fades out as the title fades in.
                editorialArticleActivity.binding.headerImage.setImageAlpha(255 - max);
                return;
            case 1:
                UserPreferenceActivity userPreferenceActivity = (UserPreferenceActivity) this.activity;
                float offset = verticalOffset;
                // Fades the title and subtitle over the first 78 units of offset: 0 gives 1.0 and
                // -78 gives 0.
                float fadeAlpha = 1.0f - ((offset / -312.0f) * 4.0f);
                userPreferenceActivity.binding.fadingTitle.setAlpha(fadeAlpha);
                userPreferenceActivity.binding.fadingSubtitle.setAlpha(fadeAlpha);
                // Past -70 the views shrink linearly, for example -226 gives scale 0.5 and -382
                // gives 0; otherwise the scale and translations are reset.
                if (verticalOffset < -70) {
                    userPreferenceActivity.setViewsScale(1.0f - ((offset + 70.0f) / -312.0f));
                    return;
                }
                userPreferenceActivity.setViewsScale(1.0f);
                userPreferenceActivity.binding.movingImage.setTranslationY(0.0f);
                userPreferenceActivity.binding.movingTitle.setTranslationY(0.0f);
                userPreferenceActivity.binding.movingSubtitle.setTranslationY(0.0f);
                userPreferenceActivity.binding.movingBadge.setTranslationY(0.0f);
                return;
            default:
                wineClubSubscriptionManagementActivity2 = (WineClubSubscriptionManagementActivity2) this.activity;
                int i3 = WineClubSubscriptionManagementActivity2.NONE;
                wineClubSubscriptionManagementActivity2.getClass();
                // Equals 255 * -offset / range; for example, range 400 at offset -200 gives 128.
                // It is forced to 255 once the bar is fully collapsed.
                int scrollAlpha = Math.round(65025.0f / appBarLayout.getTotalScrollRange() / 255.0f * -verticalOffset);
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    scrollAlpha = 255;
                }
                if (scrollAlpha >= 255) {
                    scrollAlpha = 255;
                }
                // Below 128 the alpha stays 0. Values 128-249 use the same log curve as mode 0, so
                // 200 gives 171. Values of 250 and above are used as they are.
                if (scrollAlpha >= 128) {
                    if (scrollAlpha < 250) {
                        scrollAlpha -= 53;
                        alpha = (int) (Math.log(scrollAlpha / 75.0f) * 255.0d);
                    } else {
                        alpha = scrollAlpha;
                    }
                }
                wineClubSubscriptionManagementActivity2.toolbar.setTitleTextColor(Color.argb(alpha, 255, 255, 255));
                wineClubSubscriptionManagementActivity2.toolbar.setSubtitleTextColor(Color.argb(alpha, 255, 255, 255));
                wineClubSubscriptionManagementActivity2.getWindow().setStatusBarColor(Color.argb(alpha, 182, 18, 39));
                wineClubSubscriptionManagementActivity2.toolbarBackground.setAlpha(alpha / 255.0f);
                return;
        }
    }

    public AppBarOffsetListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }
}
