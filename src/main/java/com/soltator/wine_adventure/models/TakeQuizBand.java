package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;

/**
 * Chapter item of type TAKE_QUIZ: opens the quiz of an active quiz challenge.
 */
public class TakeQuizBand extends ChapterContentItemBase {
    public final long adventureId;
    public final long chapterId;
    public final Challenge challenge;

    public TakeQuizBand(long adventureId, long chapterId, Challenge challenge) {
        this.type = Adventure.ItemType.TAKE_QUIZ;
        this.adventureId = adventureId;
        this.chapterId = chapterId;
        this.challenge = challenge;
    }
}
