package chat;

import android.app.Activity;

/**
 * A chat that opens over the given activity once it is ready.
 */
public interface ChatActivityListener {
    void attach(Activity activity);
}
