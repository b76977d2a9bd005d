package domain;

/**
 * Everything a case screen shows: the case id, its record, layout, quick action defaults and feed.
 */
public interface CaseInfo {
    FieldDefaults selection();
    CaseData form();
    CaseLayoutModel group();
    PageLinks feed();
    String key();
}
