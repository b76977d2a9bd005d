package domain;

import java.util.List;

/**
 * A page of a case feed: its code, label, name and feed elements.
 */
public interface PageLinks {
    String code();
    String label();
    String name();
    List<? extends FeedElementData> getElements();
    String getCurrentPageUrl();
    String getNextPageUrl();
    String getUpdatesUrl();
}
