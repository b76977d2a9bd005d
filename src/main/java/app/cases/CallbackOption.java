/*
 * Holds an id, a label and a value, each returned by one interface getter; the constructor takes
 * them as id, label, value, not in field order.
 */
package app.cases;

import domain.CampaignCallback;

public final class CallbackOption implements CampaignCallback {

    public String value;
    public String id;
    public String label;

    public CallbackOption(String id, String label, String value) {
        this.value = value;
        this.id = id;
        this.label = label;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public String value() {
        return this.value;
    }

};
