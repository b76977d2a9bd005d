/*
 * Builds a summary section from a list of field maps: a titled header only when there are carrier
 * services, then a field-type list with one highlighted field.
 */
package app.addresses;

import androidx.fragment.app.FragmentActivity;

import java.util.List;
import java.util.Map;

import adapter.AdapterGroup;
import app.checkout.ui.FieldTypeListAdapter;
import app.checkout.ui.ListHeaderAdapter;

public final class SummaryGroup extends AdapterGroup {
    /**
     * Stays null, and the group has no adapters, when summaryFields is null.
     */
    public FieldTypeListAdapter summarySection;

    public SummaryGroup(FragmentActivity activity, boolean hasCarrierServices, String title, String fieldType, List<Map<String, String>> summaryFields, String highlightedField) {
        if (summaryFields != null) {
            if (hasCarrierServices) {
                addAdapter(new ListHeaderAdapter(this, title, null));
            }
            addAdapter(summarySection = new FieldTypeListAdapter(this, activity, fieldType, summaryFields, highlightedField));

        }
    }
}
