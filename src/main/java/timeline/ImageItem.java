/*
 * Timeline entry wrapping an ImageEntry with a fixed id and timestamp, which it exposes through
 * IdentifiedEntry.
 */
package timeline;

import app.image2.ImageEntry;

import entries.IdentifiedEntry;

import java.util.Date;

public final class ImageItem implements IdentifiedEntry {
    public final Date timestamp;

    @Override
    public Date getTimestamp() {
        return timestamp;
    }

    public final String id;

    @Override
    public String getId() {
        return id;
    }

    public final ImageEntry image;
    /**
     * The only mutable field; it starts true for every new item.
     */
    public boolean visible = true;

    public ImageItem(String id, ImageEntry image, Date timestamp){
        this.id = id;
        this.image = image;
        this.timestamp = timestamp;
    }
}
