package tags;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.style.ImageSpan;

import java.util.Collection;
import java.util.Collections;

import app.html.HtmlRenderer;
import app.html.HtmlTag;
import app.html.TagHandler;
import markup.NodeVisitor;

/**
 * Puts an image span over the text standing for an img tag: it keeps the image's src for a loader
 * and holds the room of the size the tag gives (nothing when it gives none) until the image is set.
 */
public final class ImageHandler extends TagHandler {
    public final ImageSizeParser sizeParser;

    public ImageHandler(ImageSizeParser sizeParser) {
        this.sizeParser = sizeParser;
    }

    @Override
    public void handle(NodeVisitor visitor, HtmlRenderer renderer, HtmlTag tag) {
        String src = tag.getAttributes().get("src");
        if (src == null || src.length() == 0) {
            return;
        }
        int[] size = sizeParser.parse(tag.getAttributes());
        ColorDrawable placeholder = new ColorDrawable(Color.TRANSPARENT);
        placeholder.setBounds(0, 0, Math.max(size[0], 0), Math.max(size[1], 0));
        visitor.builder.setSpan(new ImageSpan(placeholder, src), tag.start(), tag.end());
    }

    @Override
    public Collection<String> supportedTags() {
        return Collections.singleton("img");
    }
}
