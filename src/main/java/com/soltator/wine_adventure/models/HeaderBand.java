package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;

/**
 * Chapter item of type HEADER_BAND: the chapter's number, name and challenge progress at its top.
 */
public class HeaderBand extends ChapterContentItemBase {
    public final long adventureId;
    public final int chapterNumber;
    public final Chapter chapter;

    public HeaderBand(long adventureId, int chapterNumber, Chapter chapter) {
        this.type = Adventure.ItemType.HEADER_BAND;
        this.adventureId = adventureId;
        this.chapterNumber = chapterNumber;
        this.chapter = chapter;
    }
}
