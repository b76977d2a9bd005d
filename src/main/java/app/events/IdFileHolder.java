/*
 * Pairs a long id with a File; both are final once constructed.
 */
package app.events;

import java.io.File;

public final class IdFileHolder {

    public final long id;
    public final File file;

    public IdFileHolder(long id, File file) {
        this.id = id;
        this.file = file;
    }
}
