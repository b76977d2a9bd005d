/*
 * Immutable bundle of a File, a long scan id, a PageType and a text string; the constructor stores
 * each argument as given, without checks.
 */
package app.events;

import app.camera.PageType;
import java.io.File;

public final class LabelTextHolder {
    public final File file;
    public final long scanId;
    public final PageType pageType;
    public final String text;

    public LabelTextHolder(File file, long scanId, PageType pageType, String text) {
        this.file = file;
        this.scanId = scanId;
        this.pageType = pageType;
        this.text = text;
    }
}
