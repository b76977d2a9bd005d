/*
 * Timeline entry with a fixed id and timestamp exposed through IdentifiedEntry, plus text that can
 * be replaced later and a clicks counter starting at zero.
 */
package timeline;

import entries.IdentifiedEntry;

import java.util.Date;

public final class TextItem implements IdentifiedEntry {
    public final String id;
    public CharSequence text;
    public int clicks = 0;

    @Override
    public String getId() {
        return id;
    }

    public final Date timestamp;
    @Override
    public Date getTimestamp() {
        return timestamp;
    }


    public TextItem(String id, CharSequence text, Date timestamp){
        this.id = id;
        this.text = text;
        this.timestamp = timestamp;
    }
}
