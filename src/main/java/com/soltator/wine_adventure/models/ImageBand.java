/*
 * A chapter content item of type IMAGE_BAND that holds either a plain string or a parsed
 * commonmark Node, depending on the constructor; the other field stays null.
 */
package com.soltator.wine_adventure.models;

import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.models.ChapterContentItemBase;

import org.commonmark.node.Node;

public class ImageBand extends ChapterContentItemBase {
    public Node node;
    public String text;

    public ImageBand(String str) {
        this.type = Adventure.ItemType.IMAGE_BAND;
        this.text = str;
    }

    public ImageBand(Node node2) {
        this.type = Adventure.ItemType.IMAGE_BAND;
        this.node = node2;
    }
}
