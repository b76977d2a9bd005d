package app.contracts;

/**
 * Told when the user saves a cellar note.
 */
public interface CellarNoteListener {
    void onNoteSaved(String note);
}
