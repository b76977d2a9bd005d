// Stand-in for Play services Auth's internal zbn (play-services-auth), whose real package name
// (internal.auth-api) Java can't name. Builds the phone-number hint picker intent through the public API.
package com.google.android.gms.internal.auth_api;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;

public final class zbn {
    private zbn() {
    }

    public static PendingIntent zba(Context context, Auth.AuthCredentialsOptions options, HintRequest request, String logSessionId) {
        CredentialsOptions credentialsOptions = options instanceof CredentialsOptions ? (CredentialsOptions) options : CredentialsOptions.DEFAULT;
        return Credentials.getClient(context, credentialsOptions).getHintPickerIntent(request);
    }
}
