/*
 * Trampoline activity that starts locale setup in the support helper, passing callbacks bound to
 * this activity, then finishes itself at once with its exit transition.
 */
package com.soltator.settings;

import android.os.Bundle;

import com.soltator.activities.BaseActivity;

import app.callbacks3.CallbackDispatcher;
import listeners.ChatSetupCallback;
import listeners.SalesforceHelper;

public class StartFAQActivity extends BaseActivity{

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SalesforceHelper.configureLocale(new ChatSetupCallback(this, 1, new CallbackDispatcher(this), 1));
        supportFinishAfterTransition();
    }
}
