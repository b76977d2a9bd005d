package adventure;

import android.content.Context;

/**
 * Where a link to the adventure library sits; its context opens the library screen
 * (AdventureClickHandler kind 8).
 */
public final class AdventureLibraryHost {
    public final Context context;

    public AdventureLibraryHost(Context context) {
        this.context = context;
    }
}
