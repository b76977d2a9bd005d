/*
 * Holds selected items plus a separate list of Long ids, in public, reassignable fields.
 */
package app.events;

import java.util.ArrayList;

public final class ItemSelection {

    public ArrayList<SelectedItem> items;
    public ArrayList<Long> ids;

    public static final class SelectedItem {

        public Long id;
        public Long otherId;
        public int count;
        public String text;

        /**
         * Arguments arrive as id, count, text, otherId, which differs from the field order.
         */
        public SelectedItem(Long id, int count, String str, Long otherId) {
            this.id = id;
            this.otherId = otherId;
            this.count = count;
            this.text = str;
        }
    }

    public ItemSelection(ArrayList<SelectedItem> items, ArrayList<Long> ids) {
        this.items = items;
        this.ids = ids;
    }
}
