package com.salesforce.android.cases.ui;

import support.CaseFormConfig;

/**
 * Stand-in for the cases UI of the service SDK (not served; no cases server): the configuration the cases UI is made from.
 */
public final class CaseUIConfiguration {
    public final CaseFormConfig settings;

    public CaseUIConfiguration(CaseFormConfig settings) {
        this.settings = settings;
    }
}
