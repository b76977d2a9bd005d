/*
 * Read-only view of a parsed tag: name, attributes, start and end offsets, closed and self-closing
 * flags, and parent; open tags add children and a style context.
 */
package app.html;

import java.util.List;
import java.util.Map;

public interface HtmlTag {

    int start();

    int end();

    boolean isClosed();

    boolean isSelfClosing();

    String name();

    Map<String, String> getAttributes();

    OpenTag getParent();



    interface OpenTag extends HtmlTag {

        List<OpenTag> getChildren();

        HtmlTagImpl.BlockTag getStyleContext();

    }

    interface CloseTag extends HtmlTag {

    }

}
