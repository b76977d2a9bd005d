/*
 * Carries one chapter item that lists a chapter's challenges: the constructor tags the item with
 * its type and keeps the adventure id, chapter number and chapter in final fields, fixed once the
 * item is built.
 */
package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;

/**
 * Chapter item of type FOOTER_CHALLENGE_INFO: the chapter's challenges, listed after its content.
 */
public class FooterChallengeInfoBand extends ChapterContentItemBase {
    public final long adventureId;
    public final int chapterNumber;
    public final Chapter chapter;

    public FooterChallengeInfoBand(long adventureId, int chapterNumber, Chapter chapter) {
        this.type = Adventure.ItemType.FOOTER_CHALLENGE_INFO;
        this.adventureId = adventureId;
        this.chapterNumber = chapterNumber;
        this.chapter = chapter;
    }
}
