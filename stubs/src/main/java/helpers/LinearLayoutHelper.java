package helpers;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the helper that pages a list through its linear layout manager.
 */
public final class LinearLayoutHelper {
    public final LinearLayoutManager layoutManager;

    public LinearLayoutHelper(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }
}
