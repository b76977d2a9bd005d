/*
 * Pairs an id with a list of strings; the interface exposes only the id, and the list is reachable
 * only through the public field.
 */
package app.cases;

import domain.Identified;

import java.util.List;

public final class IdBundle implements Identified {

    public String id;
    public List<String> items;

    public IdBundle(String id, List<String> items) {
        this.id = id;
        this.items = items;
    }

    @Override public String getId() { return this.id; }

};
