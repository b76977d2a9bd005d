/*
 * Plain id and name pair; the constructor takes the id first, and each getter returns its field
 * unchanged.
 */
package app.cases;

import domain.NamedReference;

public final class ReferenceEntry implements NamedReference {

    public String id;
    public String name;

    public ReferenceEntry(
            String id,
            String name
    ) {
        this.id = id;
        this.name = name;
    }

    @Override public String getId() { return this.id; }
    @Override public String getName() { return this.name; }

};
