/*
 * Holds view models by string key and, on clearAll, calls clear() on each one before emptying the
 * map.
 */
package androidx.lifecycle;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class ViewModelStoreCleaner {

    public final HashMap<String, ViewModel> stores = new HashMap<>();

    public final void clearAll() {

        final Collection<ViewModel> values = stores.values();
        final Iterator<ViewModel> iterator = values.iterator();
        while (iterator.hasNext()) {
            final ViewModel viewModel = iterator.next();
            viewModel.clear();
        }
        // Emptying only after the loop keeps the map unchanged while it is being iterated.
        stores.clear();
    }

    public ViewModelStoreCleaner() {
        super();
    }
}
