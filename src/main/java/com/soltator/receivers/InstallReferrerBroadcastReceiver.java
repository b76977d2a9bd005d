/*
 * Receives a broadcast carrying a "referrer" extra and hands that text to parseReferrer, which
 * reads it as URI query parameters and passes each parameter name to a ParamCollector. handleQuery
 * sends a deep link's query down the same path, and any failure while parsing is logged rather
 * than thrown.
 */
package com.soltator.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.Log;

import app.profile.ParamCollector;

public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {

    public static final int DEFAULT_VALUE = 0;

    public static void parseReferrer(final String referrer) {
        try {
            // The "?" prefix makes Uri.parse treat the whole string as a query, so "a=1&b=2"
            // yields the parameter names a and b.
            Uri referrerUri = Uri.parse("?" + referrer);
            // Each name goes to one ParamCollector built from the parsed Uri, so the collector can
            // look up that name's value.
            referrerUri.getQueryParameterNames().forEach(new ParamCollector(referrerUri, 1));
        } catch (Exception e) {
            // A parse or collector failure is logged here and goes no further, so a broadcast
            // never crashes on a bad referrer.
            Log.e(InstallReferrerBroadcastReceiver.class.getSimpleName(), "Exception", e);
        }
    }

    /**
     * A deep link's query is read like a referrer.
     */
    public static void handleQuery(final String query) {
        parseReferrer(query);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final BaseBundle extras = intent.getExtras();
        // A broadcast with no extras, or with no "referrer" key, is ignored.
        if (extras != null && extras.containsKey("referrer")) {
            final String _referrer = extras.getString("referrer");
            InstallReferrerBroadcastReceiver.parseReferrer(_referrer);
        }
    }

}
