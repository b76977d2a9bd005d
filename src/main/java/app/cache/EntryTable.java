/*
 * A chained hash table skeleton with 20 buckets of int-keyed entries, a size counter, and a resize
 * threshold of 20 × 0.75 = 15.
 */
package app.cache;

public final class EntryTable {
    public Entry[] buckets = new Entry[20];
    public int size;
    public int threshold = (int) (20 * 0.75f);

    public static final class Entry {
        public final int key;
        public Object value;
        public Entry next;

        /**
         * The path argument is stored as the value.
         */
        public Entry(int key, String path, Entry next) {
            this.key = key;
            this.value = path;
            this.next = next;
        }
    }
}
