package app.contracts;

/**
 * Told when the user saves or drops the personal note of a user vintage.
 */
public interface PersonalNoteListener {
    void onPersonalNoteSaved(Long userVintageId, String oldPersonalNote, String newPersonalNote);

    void onPersonalNoteCancelled();
}
