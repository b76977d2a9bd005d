// Stand-in for the lapism SearchView library's SearchItem, which no registry serves.
// One suggestion row: an icon resource and a text.
package com.lapism.searchview;

public class SearchItem {
    public final int iconResource;
    public final CharSequence text;

    public SearchItem(int iconResource, CharSequence text) {
        this.iconResource = iconResource;
        this.text = text;
    }

    public int getIconResource() {
        return iconResource;
    }

    public CharSequence getText() {
        return text;
    }
}
