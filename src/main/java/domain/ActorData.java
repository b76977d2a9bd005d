/*
 * Declares accessors only, with no behaviour; it offers both plain names (key, summary) and
 * get-prefixed ones (getId, getTitle).
 */
package domain;

/**
 * The actor (attachment) of a case feed element.
 */
public interface ActorData {
    String extra();
    LinkData link();
    String key();
    boolean pinned();
    String prefix();
    String summary();
    String getDisplayName();
    String getId();
    String getTitle();
    boolean isActive();
    String getFirstName();
    String getLastName();
    String getCompanyName();
    LinkData getPhoto();
    String getType();
    boolean isInThisCommunity();
}
