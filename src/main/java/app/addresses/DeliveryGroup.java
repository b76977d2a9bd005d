/*
 * Stacks a titled list header above the adapter for delivery instruction options under one adapter
 * group.
 */
package app.addresses;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import adapter.AdapterGroup;
import app.checkout.ui.DeliveryInstructionOptionAdapter;
import app.checkout.ui.ListHeaderAdapter;

public final class DeliveryGroup extends AdapterGroup {

    public DeliveryGroup(AppCompatActivity activity, long cartId, String headerTitle, String headerIcon, ArrayList deliveryInstructions) {
        // Added first so the header renders above the options.
        addAdapter(new ListHeaderAdapter(this, headerTitle, headerIcon));
        addAdapter(new DeliveryInstructionOptionAdapter(this, activity, deliveryInstructions));
    }

}
