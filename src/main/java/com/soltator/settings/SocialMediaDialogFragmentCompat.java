/*
 * Preference dialog for the three social account entries, identified by the preference key in the
 * fragment arguments. When the account is not linked, onCreateDialog dismisses itself and asks the
 * host to start linking; otherwise it titles the dialog as a disconnect prompt. Confirming sends a
 * disconnect request. The response callback then clears local login state and reports success or
 * failure through the host's SocialMediaListener.
 */
package com.soltator.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.preference.PreferenceDialogFragmentCompat;
import androidx.recyclerview.widget.f_2;

import app.prefs.SocialMediaListener;

import com.facebook.login.LoginManager;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.SocialNetwork;

import auth.TwitterClientProvider;

import soltator.web.app.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for dialogs for disconnecting from or connecting to social networks.
 */
public class SocialMediaDialogFragmentCompat extends PreferenceDialogFragmentCompat {
    /**
     * Host activity, set in onAttach; every outcome message and link request goes through it.
     */
    public SocialMediaListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host context must implement SocialMediaListener; any other context fails
            // attachment with a ClassCastException.
            this.listener = (SocialMediaListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement ActionListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onClick(DialogInterface dialog, final int which) {
        super.onClick(dialog, which);

        // This is the key of the preference that opened the dialog. Keys other than the three
        // handled ones do nothing on confirm.
        final String key = (String) getArguments().get("key");
        if (DialogInterface.BUTTON_POSITIVE == which) {
            Callback<Void> callback = new Callback<Void>() {
                @Override
                public final void onResponse(Call<Void> call, Response<Void> response) {
                    // Only a successful HTTP status counts; any other status, like a network
                    // failure, goes to showDisconnectError.
                    if (response.isSuccessful()) {
                        if ("facebook_user_id".equals(key)) {
                            listener.onPositionChanged(R.string.facebook_disconnected);
                            // Local cleanup runs only after the server confirms: the SDK session
                            // is logged out and the stored profile fields listed here are removed.
                            LoginManager.getInstance().logOut();

                            CoreApplication.instance.getWineListPreferences().edit()
                                    .remove("facebook_user_name")
                                    .remove("facebook_user_lastname")
                                    .remove("facebook_user_id")
                                    .remove("facebook_user_locale")
                                    .remove("facebook_user_picture")
                                    .remove("facebook_user_hometown")
                                    .remove("facebook_email")
                                    .remove("facebook_publish_permission_allowed")
                                    .apply();
                        } else if ("twitter_user_name".equals(key)) {
                            listener.onPositionChanged(R.string.twitter_disconnected);
                            CoreApplication.instance.getWineListPreferences().edit()
                                    .remove("twitter_user_name")
                                    .apply();
                            TwitterClientProvider.getInstance().client.logout();
                        } else if ("googleplus_user_id".equals(key)) {
                            listener.onPositionChanged(R.string.googleplus_disconnected);
                            // The access token is cleared together with the account fields.
                            CoreApplication.instance.getWineListPreferences().edit()
                                    .remove("googleplus_response")
                                    .remove("googleplus_user_id")
                                    .remove("googleplus_user_username")
                                    .remove("gmail_access_token")
                                    .apply();
                        }
                    } else {
                        showDisconnectError();
                    }
                }

                @Override
                public final void onFailure(Call<Void> call, Throwable t) {
                    showDisconnectError();
                }

                // Maps the key to its network-specific error string; unknown keys produce no
                // message.
                public final void showDisconnectError() {
                    if ("facebook_user_id".equals(key)) {
                        listener.onPositionChanged(R.string.error_disconnecting_facebook);
                    } else if ("twitter_user_name".equals(key)) {
                        listener.onPositionChanged(R.string.error_disconnecting_twitter);
                    } else if ("googleplus_user_id".equals(key)) {
                        listener.onPositionChanged(R.string.error_disconnecting_googeplus);
                    }
                }
            };

            // The request is queued, so the callback runs later, after this method returns.
            if ("facebook_user_id".equals(key)) {
                // Each network maps to its SocialNetwork constant for the same disconnect call,
                // and the shared callback reads key to know which local data to clear.
                f_2.restInterface()
                        .disconnectFromSocialNetwork(SocialNetwork.facebook)
                        .enqueue(callback);
            } else if ("twitter_user_name".equals(key)) {
                f_2.restInterface()
                        .disconnectFromSocialNetwork(SocialNetwork.twitter)
                        .enqueue(callback);
            } else if ("googleplus_user_id".equals(key)) {
                f_2.restInterface()
                        .disconnectFromSocialNetwork(SocialNetwork.google)
                        .enqueue(callback);
            }
        }
    }

    /**
     * Nothing is persisted on close; all effects come from onClick and the network callback.
     */
    @Override
    public final void onDialogClosed(boolean positiveResult) {

    }
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        final String key = (String) getArguments().get("key");
        if ("facebook_user_id".equals(key)) {
            // An absent stored id means not connected. Instead of showing a disconnect prompt, the
            // dialog dismisses and the host starts linking with FB.
            if (CoreApplication.instance.getWineListPreferences().getString("facebook_user_id", null) == null) {
                dismiss();
                listener.onShareTargetSelected(SocialProvider.FB);
            } else {
                dialog.setTitle(R.string.disconnect_from_facebook);
            }
        } else if ("twitter_user_name".equals(key)) {
            // The other networks follow the same pattern: any stored value, even an empty one,
            // counts as connected, because only null is tested.
            if (CoreApplication.instance.getWineListPreferences().getString("twitter_user_name", null) == null) {
                dismiss();
                listener.onShareTargetSelected(SocialProvider.TWITTER);
            } else {
                dialog.setTitle(R.string.disconnect_from_twitter);
            }
        } else if ("googleplus_user_id".equals(key)) {
            if (CoreApplication.instance.getWineListPreferences().getString("googleplus_user_id", null) == null) {
                dismiss();
                listener.onShareTargetSelected(SocialProvider.GOOGLE);
            } else {
                dialog.setTitle(R.string.disconnect_from_googleplus);
            }
        }
        return dialog;
    }
    /**
     * Provider codes passed to onShareTargetSelected; this dialog uses only TWITTER, FB and
     * GOOGLE.
     */
    public enum SocialProvider {
        TWITTER, FB, GOOGLE, WEIXIN, WEIBO, QQ
    }
}
