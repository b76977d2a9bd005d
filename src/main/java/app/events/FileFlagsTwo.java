/*
 * Bundles a File with two boolean flags in final fields, keeping the constructor's argument order:
 * file, first, second.
 */
package app.events;

import java.io.File;

public final class FileFlagsTwo {

    public final File file;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public FileFlagsTwo(File file, boolean firstFlag, boolean secondFlag) {
        this.file = file;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
