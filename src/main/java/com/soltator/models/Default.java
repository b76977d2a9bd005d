/*
 * Turns text that holds h1 to h6 tags into Markdown headings: start tags become hash markers and
 * end tags are removed.
 */
package com.soltator.models;

public class Default extends ChapterContentItemBase {
    public String text;

    /**
     * Start tags are replaced before end tags are stripped, so "<h2>Title</h2>" becomes "##
     * Title". A null text throws on the first replace.
     */
    public Default(String text) {
        super();
        this.text = this.replaceFakeTagWithMarkdownText(text)
                        .replace(HeadingType.H1.endTag, "")
                        .replace(HeadingType.H2.endTag, "")
                        .replace(HeadingType.H3.endTag, "")
                        .replace(HeadingType.H4.endTag, "")
                        .replace(HeadingType.H5.endTag, "")
                        .replace(HeadingType.H6.endTag, "");
    }

    private String replaceFakeTagWithMarkdownText(String text) {
        // Each level maps to that many hash signs plus a space. Only the exact lower-case tags
        // match.
        return text.replace(HeadingType.H1.startTag, "# ")
                   .replace(HeadingType.H2.startTag, "## ")
                   .replace(HeadingType.H3.startTag, "### ")
                   .replace(HeadingType.H4.startTag, "#### ")
                   .replace(HeadingType.H5.startTag, "##### ")
                   .replace(HeadingType.H6.startTag, "###### ");
    }

    public enum HeadingType {
        BOLD("**", "**"),
        H1("<h1>", "</h1>"),
        H2("<h2>", "</h2>"),
        H3("<h3>", "</h3>"),
        H4("<h4>", "</h4>"),
        H5("<h5>", "</h5>"),
        H6("<h6>", "</h6>");

        public final String startTag;
        public final String endTag;

        HeadingType(String startTag, String endTag) {
            this.startTag = startTag;
            this.endTag = endTag;
        }
    }
}
