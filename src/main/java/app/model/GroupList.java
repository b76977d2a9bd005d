/*
 * Exposes a list of Item entries as groups.
 */
package app.model;

import java.util.List;

public interface GroupList {
    List<Item> getGroups();
}
