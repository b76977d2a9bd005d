/*
 * Immutable record of an image File, a long userVintageId, a PageType and a name string; the
 * constructor copies each argument into its field without checks.
 */
package app.events;

import app.camera.PageType;
import java.io.File;

public final class ScanImageSavedEvent {
    public final File imageFile;
    public final long userVintageId;
    public final PageType pageType;
    public final String sourceName;

    public ScanImageSavedEvent(File imageFile, long userVintageId, PageType pageType, String sourceName) {
        this.imageFile = imageFile;
        this.userVintageId = userVintageId;
        this.pageType = pageType;
        this.sourceName = sourceName;
    }
}
