/*
 * Opens the given image URI in the show-image screen, anchored on the wine list's image view; a
 * null URI makes the tap do nothing.
 */
package com.soltator.activities;

import android.net.Uri;
import android.view.View;

import com.soltator.views.ViewUtils;

public final class ImageUriClickListener implements View.OnClickListener {

    public final WineListForChangeWine item;
    public final Uri uri;

    public ImageUriClickListener(WineListForChangeWine wine, Uri uri) {

        item = wine;
        this.uri = uri;
    }
    @Override
    public final void onClick(View v) {

        if (this.uri != null) {
            ViewUtils.startShowImageActivity(item, this.uri.toString(), item.wineImageView, null);
        }
    }
}
