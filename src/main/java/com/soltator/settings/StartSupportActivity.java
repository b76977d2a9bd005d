/*
 * Trampoline activity that asks the support helper to show its form, then finishes itself straight
 * away.
 */
package com.soltator.settings;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import listeners.SalesforceHelper;

public class StartSupportActivity extends BaseActivity{

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SalesforceHelper.showForm(this, null);
        supportFinishAfterTransition();
    }
}
