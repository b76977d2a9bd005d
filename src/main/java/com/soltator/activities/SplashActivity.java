package com.soltator.activities;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveDataObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soltator.CoreApplication;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.viewModels.SplashViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.events.StartMainPreference;
import app.listeners.SplashRunnable;
import app.network3.UserSession;
import app.observers.ObserverDispatcher;
import app.util2.AppConfig;
import soltator.web.app.R;

/**
 * Start screen: works out where the app opens (onboarding, sign in, user settings sync or the main
 * screen) through SplashViewModel's destination, and hands a launch deep link on to the next
 * screen.
 */
public class SplashActivity extends BaseActivity {

    // Read by callers only so that this class is initialised first.
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_FLAGS = 0;
    public static final int REQUEST_CODE = 1001;

    public SoltatorGoRestInterface restInterface;
    public SplashViewModel viewModel;
    public SplashBinding binding;
    public AlertDialog dialog;

    public boolean autoLoginPending;
    public boolean autoLoginStarted;
    public boolean oauthFixFinished;
    public boolean oauthFixFailed;
    public boolean registered = true;
    public boolean restoreDialogShown;

    // RedirectActivity asks the splash screen to close once it has taken over a deep link.
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * The splash layout's views that the start flow touches.
     */
    public static final class SplashBinding {
        public final View root;
        public final View loadingView;

        public SplashBinding(View root, View loadingView) {
            this.root = root;
            this.loadingView = loadingView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        binding = new SplashBinding(findViewById(android.R.id.content), findViewById(R.id.loading_view));

        restInterface = UserSession.getRestInterface();

        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        viewModel.getDestination().observe(this, new LiveDataObserver(this, 14));
        // On a plain launch the account checks run first; unless they start an automatic login or
        // the restore dialog (which go on by themselves), the start flow follows. After an upgrade
        // it goes on directly.
        viewModel.getInitialLaunchEvent().observe(this, new ObserverDispatcher(this, 13));
        viewModel.getInitialLaunchEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void ignored) {
                if (!autoLoginStarted && !restoreDialogShown) {
                    proceed();
                }
            }
        });
        viewModel.getUpgradeDoneEvent().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void ignored) {
                proceed();
            }
        });
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Picks the start destination. Without a stored user the app opens onboarding (or the new
     * sign-in flow where remote config turns it on); a stored user whose profile is not loaded yet
     * is synced first; otherwise the app starts.
     */
    public void proceed() {
        SplashViewModel.StartDestination next;
        if (CoreApplication.getUserId() <= 0L) {
            String sisu = AppConfig.getInstance().getString("new_app_sisu");
            if ("no_unverified_users".equals(sisu) || "with_unverified_users".equals(sisu)) {
                next = SplashViewModel.StartDestination.SiSuActivity;
            } else {
                next = SplashViewModel.StartDestination.OOTBActivity;
            }
        } else if (UserSession.getCurrentUser() == null) {
            next = SplashViewModel.StartDestination.LoadUserSettings;
        } else {
            next = SplashViewModel.StartDestination.GetStartedWithApp;
        }
        viewModel.getDestination().setValue(next);
    }

    /**
     * Goes on to the app.
     */
    public void continueStartup() {
        proceedToApp();
    }

    /**
     * Runs the launch flow (database upkeep, then the launch intents) off the main thread.
     */
    public void proceedToApp() {
        binding.loadingView.setVisibility(View.VISIBLE);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new SplashRunnable(this, 0));
        executor.shutdown();
    }

    /**
     * The screens to start, in order: the main screen, carrying the launch deep link and extras.
     */
    public ArrayList<Intent> buildLaunchIntents() {
        ArrayList<Intent> intents = new ArrayList<>();
        Intent main = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            main.putExtras(extras);
        }
        if (getIntent().getData() != null) {
            main.setData(getIntent().getData());
        }
        intents.add(main);
        return intents;
    }

    /**
     * The emails of the accounts this app keeps on the device.
     */
    public List<String> getKnownEmails() {
        List<String> emails = new ArrayList<>();
        for (Account account : AccountManager.get(this).getAccountsByType(getPackageName())) {
            if (account.name != null && account.name.contains("@")) {
                emails.add(account.name);
            }
        }
        return emails;
    }

    /**
     * The automatic login failed (called off the main thread): the start flow goes on as is.
     */
    public void onLoginFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                proceed();
            }
        });
    }

    /**
     * Restoring the registered account failed (called off the main thread): the start flow goes on
     * with the current account.
     */
    public void onOauthFixFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                proceed();
            }
        });
    }

    /**
     * Opens the main screen with the launch deep link.
     */
    public void onEventMainThread(StartMainPreference event) {
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getData() != null) {
            intent.setData(getIntent().getData());
        }
        startActivity(intent);
    }
}
