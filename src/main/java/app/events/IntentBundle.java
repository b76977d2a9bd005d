/*
 * Groups an Intent, a Bundle and a LabelScan for one receiver; the bundle is final, while the
 * intent and scan may be replaced later.
 */
package app.events;

import android.content.Intent;
import android.os.Bundle;

import com.soltator.databasemanager.vivinomodels.LabelScan;

public final class IntentBundle {

    public Intent intent;
    public final Bundle bundle;
    public LabelScan labelScan;

    public IntentBundle(Intent intent, Bundle bundle, LabelScan labelScan) {
        this.intent = intent;
        this.bundle = bundle;
        this.labelScan = labelScan;
    }
}
