package app.garvodex.ui;

/**
 * The type of FilterSectionAdapter's sectionHelper field. Nothing sets or reads that field, so
 * nothing shows what the helper does: it has no members.
 */
public final class SectionHelper {
}
