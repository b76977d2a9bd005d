package domain;

/**
 * A link in a case feed element.
 */
public interface LinkData {
    String code();
    String label();
    String id();
    String detail();
    String kind();
    String getUrl();
    String getFullEmailUrl();
    String getLargeUrl();
    String getVersionId();
    String getSmallUrl();
    String getStandardEmailUrl();
}
