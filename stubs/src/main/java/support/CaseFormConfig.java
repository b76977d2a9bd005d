package support;

import auth.Settings;
import forms.FieldMap;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the case form's settings: the community, the form's name, how long its layout is cached and its field defaults.
 */
public final class CaseFormConfig extends Settings {
    public final String formName;
    public final long cacheSeconds;
    public final FieldMap fields;

    public CaseFormConfig(String communityUrl, String formName, long cacheSeconds, FieldMap fields) {
        super(communityUrl);
        this.formName = formName;
        this.cacheSeconds = cacheSeconds;
        this.fields = fields;
    }
}
