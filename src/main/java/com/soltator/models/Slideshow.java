package com.soltator.models;

import java.util.List;

/**
 * An adventure item that shows images one after another.
 */
public class Slideshow extends ChapterContentItemBase {
    public List<String> images;
}
