/*
 * Contract for sections that give a string resource as their title.
 */
package app.reviews2;

public interface SectionTitleProvider {
    int getTitleRes(Integer sectionID);
}
