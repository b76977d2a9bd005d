/*
 * Base for chapter content items: each new instance gets a random local id and the DEFAULT item
 * type.
 */
package com.soltator.models;

import com.soltator.databasemanager.vivinomodels.Adventure;

import java.util.Random;

public class ChapterContentItemBase {
    public final long localUniqueId;
    public Adventure.ItemType type;
    public String source;

    public ChapterContentItemBase() {
        localUniqueId = new Random().nextLong();
        this.type = Adventure.ItemType.DEFAULT;
    }
}
