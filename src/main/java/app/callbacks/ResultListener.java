/*
 * Callbacks for a transport context: an item changed, with a priority and a cache flag, or an item
 * became ready.
 */
package app.callbacks;

import com.google.android.datatransport.runtime.TransportContext;

public interface ResultListener {

    void onItemChanged(TransportContext context, int priority, boolean cacheEnabled);

    void onItemReady(TransportContext context, int priority);
}
