package domain;

/**
 * A callback option offered with a case: its id, the label shown and the value sent.
 */
public interface CampaignCallback {
    String getId();
    String getLabel();
    String value();
}
