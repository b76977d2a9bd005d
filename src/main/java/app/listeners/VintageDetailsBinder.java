/*
 * Single-method contract for code that binds details onto a VintageDetailsActivity passed to
 * bindDetails.
 */
package app.listeners;

import com.soltator.activities.VintageDetailsActivity;

public interface VintageDetailsBinder {
    void bindDetails(VintageDetailsActivity activity);
}
