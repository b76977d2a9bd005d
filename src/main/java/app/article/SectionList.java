/*
 * Stores the given list of Section2 entries without copying and returns that same list from
 * getSections.
 */
package app.article;

import java.util.List;

import app.model.Section2;

public final class SectionList implements app.model.SectionList {

    public final List<Section2> sections;

    public SectionList(List<Section2> input) {
        this.sections = input;
    }

    @Override
    public final List<Section2> getSections() {
        return sections;
    }
}
