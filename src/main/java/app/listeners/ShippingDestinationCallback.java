/*
 * Single-method callback that receives the shipping destination selection activity.
 */
package app.listeners;

import com.soltator.activities.SelectShippingDestinationActivity;

public interface ShippingDestinationCallback {
   void onDestinationSelected(SelectShippingDestinationActivity activity);
}
