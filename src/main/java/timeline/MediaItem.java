/*
 * Mutable timeline entry for a media item, exposing id and timestamp through IdentifiedEntry and
 * carrying optional thumbnail, preview, URL and text fields.
 */
package timeline;

import android.graphics.Bitmap;

import entries.IdentifiedEntry;

import java.util.Date;

public final class MediaItem implements IdentifiedEntry {
    public String id;
    public String name;
    public Date timestamp;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Date getTimestamp() {
        return timestamp;
    }


    /**
     * Indicates the selection state of a media item.
     */
    public boolean selected;

    public Bitmap thumbnail;
    public String thumbnailUrl;
    public Bitmap preview;
    public String url;
    public String label;

    public int count;

    public String description;
    public String subtitle;

    /**
     * Sets only identity fields. selected starts false and count starts at 1, while bitmaps, URLs,
     * description and subtitle stay null until assigned.
     */
    public MediaItem(String id, String name, String label, Date timestamp){
        this.id = id;
        this.name = name;
        this.timestamp = timestamp;
        this.selected = false;
        this.label = label;
        this.count = 1;
    }
}
