/*
 * Immutable value holding three long ids; the constructor copies each argument into its same-named
 * field without any checks.
 */
package app.events;

public final class AdventureChapterEvent {
    public final long chapterId;
    public final long nextChapterId;
    public final long adventureId;

    public AdventureChapterEvent(long chapterId, long nextChapterId, long adventureId) {
        this.chapterId = chapterId;
        this.nextChapterId = nextChapterId;
        this.adventureId = adventureId;
    }
}
