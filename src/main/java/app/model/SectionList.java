/*
 * Provides an ordered list of Section2 entries.
 */
package app.model;

import java.util.List;

public interface SectionList {
    List<Section2> getSections();
}
