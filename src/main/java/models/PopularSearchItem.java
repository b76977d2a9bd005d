package models;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.soltator.databasemanager.vivinomodels.GarvoDexSearch;

/**
 * A ready-made search shown as a card under popular searches: its picture, its title, and the
 * search it runs.
 */
public final class PopularSearchItem {
    @DrawableRes
    public final int imageRes;
    @StringRes
    public final int titleRes;
    public final GarvoDexSearch search;

    public PopularSearchItem(@DrawableRes int imageRes, @StringRes int titleRes, GarvoDexSearch search) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.search = search;
    }
}
