package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;

import r10.r_2;

/**
 * Chapter item of type IMAGE_BAND; one constructor sets only text, the other only node, so the
 * other field stays null.
 */
public class ImageBand extends ChapterContentItemBase {
    public r_2 node;
    public String text;

    public ImageBand(String str) {
        this.type = Adventure.ItemType.IMAGE_BAND;
        this.text = str;
    }

    public ImageBand(r_2 node2) {
        this.type = Adventure.ItemType.IMAGE_BAND;
        this.node = node2;
    }
}
