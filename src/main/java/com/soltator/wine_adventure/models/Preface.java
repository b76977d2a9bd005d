package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;

/**
 * Chapter item of type PREFACE: markdown text shown before the chapter's content.
 */
public class Preface extends ChapterContentItemBase {
    public String text;

    public Preface(String text) {
        this.type = Adventure.ItemType.PREFACE;
        this.text = text;
    }
}
