/*
 * Runnable that animates the activity's image to imageResId and, only when showText is true,
 * animates the title to text; with showText false the title stays as it is.
 */
package app.browse;

import com.soltator.marketsection.activities.WineClubPreviewBaseActivity;
import com.soltator.views.AnimationUtils;

public final class ImageTextUpdater implements Runnable {
    public final WineClubPreviewBaseActivity activity;
    public final int imageResId;
    public final boolean showText;
    public final String text;

    public ImageTextUpdater(WineClubPreviewBaseActivity activity, int imageResId, boolean showText, String text) {
        this.activity = activity;
        this.imageResId = imageResId;
        this.showText = showText;
        this.text = text;
    }

    @Override
    public final void run() {
        AnimationUtils.changeImage(this.activity.binding.image, this.imageResId);
        if (this.showText) {
            AnimationUtils.changeText(this.activity.binding.title, this.text);
        }
    }
}
