package com.soltator.models;

import java.util.List;

/**
 * An adventure item that shows banners in a grid, each with a title, image and link.
 */
public class BannerGrid extends ChapterContentItemBase {
    public List<Banner> banners;

    public static class Banner {
        public String title;
        public String image;
        public String link;
    }
}
