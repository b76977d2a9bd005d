package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.listeners.DialogCloseListener;
import app.listeners.InjectableMagicLinkActivity;
import app.listeners.SaveProfileTask;
import app.network3.UserSession;
import app.util2.SettingsStore;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * The magic link sign-in screen, opened by the link in a sign-in mail
 * (https://www.soltator.com/magic_link?token=...; flow=reminder for the reset-password mail). The
 * link's token is exchanged for an OAuth token, the user is loaded, and its bases save the
 * signed-in profile; the activity component fills the fields below.
 */
public class MagicLinkActivity extends InjectableMagicLinkActivity {

    public SoltatorGoRestInterface repository;
    public SettingsStore magicLinkAnalysis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        String token = link == null ? null : link.getQueryParameter("token");
        if (token == null) {
            onDialogDismissed();
            return;
        }
        final boolean passwordReset = "reminder".equals(link.getQueryParameter("flow"));
        repository.requestOAuthTokenMagicLink("magic_link", token, UserSession.CLIENT_ID, UserSession.CLIENT_SECRET).enqueue(new Callback<OAuth>() {
            @Override
            public void onResponse(Call<OAuth> call, Response<OAuth> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    showError();
                    return;
                }
                authToken = response.body();
                // users/me is asked for as the link's user.
                UserSession.storeOAuth(authToken);
                repository.getUser(null).enqueue(new Callback<UserBackend>() {
                    @Override
                    public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            showError();
                            return;
                        }
                        user = response.body();
                        email = user.email;
                        hasAccount = email != null;
                        new SaveProfileTask(MagicLinkActivity.this, passwordReset).execute();
                    }

                    @Override
                    public void onFailure(Call<UserBackend> call, Throwable t) {
                        showError();
                    }
                });
            }

            @Override
            public void onFailure(Call<OAuth> call, Throwable t) {
                showError();
            }
        });
    }

    /**
     * A link that signs nobody in: the error dialog, whose closing starts the app over.
     */
    public void showError() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.oops_error)
                .setMessage(R.string.something_went_wrong_please_try_again_later)
                .setPositiveButton(android.R.string.ok, new DialogCloseListener(1))
                .setOnDismissListener(dialog -> onDialogDismissed())
                .show();
    }
}
