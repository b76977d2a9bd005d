package app.ui;

import android.graphics.drawable.Drawable;

/**
 * One choice in a filter list: what it filters by, its label and icon, how many wines it matches and whether it
 * is checked.
 */
public final class FilterItem {
    public final Object key;
    public final String label;
    public final int count;
    public Drawable iconDrawable;
    public Integer iconResId;
    public boolean checked;

    public FilterItem(Object key, String label, int count) {
        this.key = key;
        this.label = label;
        this.count = count;
    }
}
