/*
 * Wraps a snapshot of a LinkedList of items as a read-only ArrayList and returns it from
 * getGroups; later changes to the input list are not reflected.
 */
package app.article;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.model.GroupList;
import app.model.Item;

public final class EntryList implements GroupList {

    public final List<Item> entries;

    public EntryList(LinkedList<Item> input) {
        List<Item> entryList = new ArrayList<Item>(input.size());
        entryList.addAll(input);
        this.entries = Collections.unmodifiableList(entryList);
    }

    @Override
    public final List<Item> getGroups() {
        return entries;
    }
}
