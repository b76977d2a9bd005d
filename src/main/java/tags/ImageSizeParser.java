package tags;

import java.util.Map;

import app.html.CssParserBase;
import app.html.CssProperty;

/**
 * Reads an img tag's size in pixels: width and height from its style declarations, else from its
 * width and height attributes. A size that is missing or not in pixels is -1.
 */
public final class ImageSizeParser {
    public final CssParserBase.CssStyleParser styleParser;

    public ImageSizeParser(CssParserBase.CssStyleParser styleParser) {
        this.styleParser = styleParser;
    }

    /** The width and height, in that order. */
    public int[] parse(Map<String, String> attributes) {
        int width = -1;
        int height = -1;
        String style = attributes.get("style");
        if (style != null) {
            for (CssProperty property : new CssParserBase.CssStyleParser.Declarations(style)) {
                if ("width".equals(property.key)) {
                    width = pixels(property.value);
                } else if ("height".equals(property.key)) {
                    height = pixels(property.value);
                }
            }
        }
        if (width < 0) {
            width = pixels(attributes.get("width"));
        }
        if (height < 0) {
            height = pixels(attributes.get("height"));
        }
        return new int[]{width, height};
    }

    static int pixels(String value) {
        if (value == null) {
            return -1;
        }
        String number = value.trim();
        if (number.endsWith("px")) {
            number = number.substring(0, number.length() - 2).trim();
        }
        try {
            return Math.round(Float.parseFloat(number));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
