package app.util2;

import com.soltator.restmanager.vivinomodels.ContentWidget;

import java.util.Comparator;

/**
 * Orders content widgets by descending priority: a higher priority sorts earlier, and equal
 * priorities compare as 0, so their relative order is left as it was.
 */
public final class PriorityComparator implements Comparator<ContentWidget> {
    @Override
    public final int compare(ContentWidget widget1, ContentWidget widget2) {
        return Integer.compare(widget2.priority, widget1.priority);
    }
}
