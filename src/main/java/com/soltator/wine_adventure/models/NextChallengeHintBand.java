/*
 * Carries one chapter item that points on from a chapter: the constructor tags the item with its
 * type and keeps the adventure id, the current chapter's number and that chapter in final fields,
 * fixed once the item is built.
 */
package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;

/**
 * Chapter item of type NEXT_CHALLENGE_HINT: points from the current chapter to the next one.
 */
public class NextChallengeHintBand extends ChapterContentItemBase {
    public final long adventureId;
    public final int currentChapterNumber;
    public final Chapter currentChapter;

    public NextChallengeHintBand(long adventureId, int currentChapterNumber, Chapter currentChapter) {
        this.type = Adventure.ItemType.NEXT_CHALLENGE_HINT;
        this.adventureId = adventureId;
        this.currentChapterNumber = currentChapterNumber;
        this.currentChapter = currentChapter;
    }
}
