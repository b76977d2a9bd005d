/*
 * Builds a chat session for an activity when chat is to be shown, or opens a case form when it is
 * to be hidden. showView wraps the configuration in ChatOptions, then fills each session
 * dependency that is still null with a default. It nests smaller builders for notifications and
 * for the API module. Order matters because later defaults reuse earlier ones: the settings, cache
 * store, activity holder, HTTP client and session store. The finished ChatSession becomes the
 * result of a task whose success listener attaches the activity to the chat UI.
 */
package listeners;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.activity.holder.ActivityTracker;
import tallelia.TalleLiaProvider;
import app.chat.client.ChatClient;
import app.chat.ui.ChatUiController;
import app.lifecycle.ForegroundTracker;
import app.lifecycle.Settings2;
import app.tasks3.TaskImpl;

import time.ClockProvider;
import com.salesforce.android.chat.ui.R;

import notifications.ChannelManager;
import notifications.NotificationChannelConfig;
import notifications.NotificationCreator;
import resources.DrawableLoader;
import clock.Clock;
import messaging.ChatNotifications;
import notifier.Notifier;
import concurrency.ExecutorWrapper;
import concurrency.NamedThreadFactory;
import logging.Logger;
import chat.ui.images.ImageLoader;
import images.ImageLoaderFactory;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import patterns.Patterns2;
import chatservice.ChatServiceModule;
import sharing.Sharing;
import chat.ChatOptions;
import androidx.core.app.NotificationCompat;
import session.ChatSession;
import com.salesforce.android.chat.core.ChatConfiguration;
import chatconfig.ChatService;
import api.ApiModule;
import api.ApiService;
import api.ContentApi;
import api.DefaultConverter;
import api.HttpClient;
import api.LocalStore;
import api.SessionStore;
import policies.BackoffPolicy;
import policies.RetryPolicy;
import policies.TimeoutPolicy;
import cache.CacheProvider;
import cache.CacheStore;
import values.ValueHolder;

/**
 * PermissionResultCallback calls showView or hideView on this class depending on the code derived
 * from a ranked result.
 */
public final class ChatStarter implements SalesforceHelper.VisibilityCallback {

    @Override
    public final void showView(ChatConfiguration configuration, Activity activity) {
        // The options carry the configuration and are created with enabled set to false. The
        // configuration null check runs after the builder assignment but before ChatOptions is
        // constructed, so a null configuration fails with a descriptive message.
        ChatOptions.Builder optionsBuilder = new ChatOptions.Builder();
        optionsBuilder.configuration = configuration;
        optionsBuilder.enabled = false;
        Pattern pattern = Patterns2.DEFAULT_PATTERN;
        if(configuration == null) {
            throw new NullPointerException("Please provide a ChatConfiguration instance.");
        }

        ChatOptions options = new ChatOptions(optionsBuilder);
        // sessionTask is created up front and is completed at the end of this method with the
        // built session.
        ChatSession.Builder sessionBuilder = new ChatSession.Builder();
        TaskImpl sessionTask = new TaskImpl();
        sessionBuilder.activity = activity;
        sessionBuilder.options = options;
        // The activity and options are checked before any default is built, because several
        // defaults are derived from the activity: the image loader, the notification context and
        // the API context.
        if(activity == null) {
            throw new NullPointerException();
        }

        if(sessionBuilder.options == null) {
            throw new NullPointerException();
        }

        // Settings must be filled in before the notification block, whose pending-intent branch
        // throws if the settings are still null.
        if(sessionBuilder.settings == null) {
            sessionBuilder.settings = new Settings2();
        }

        // The chat service gets its own new Settings2 and ClockProvider rather than
        // sessionBuilder.settings, and it is built from the configuration stored in the options.
        if(sessionBuilder.chatService == null) {
            ChatConfiguration chatConfiguration = sessionBuilder.options.configuration;
            ChatClient.Builder clientBuilder = new ChatClient.Builder();
            Settings2 settings = new Settings2();
            ClockProvider clockProvider = new ClockProvider();
            ChatServiceModule serviceModule = new ChatServiceModule(clientBuilder, settings, clockProvider);
            sessionBuilder.chatService = new ChatService(chatConfiguration, serviceModule);
        }

        if(sessionBuilder.imageLoaderFactory == null) {
            sessionBuilder.imageLoaderFactory = new ImageLoaderFactory();
        }

        if(sessionBuilder.imageLoader == null) {
            sessionBuilder.imageLoader = new ImageLoader(sessionBuilder.activity);
        }

        // The cache store must exist before the cache provider and the notification builder are
        // built, because both copy this same instance and throw if it is null.
        if(sessionBuilder.cacheStore == null) {
            sessionBuilder.cacheStore = new CacheStore();
        }

        if(sessionBuilder.cacheProvider == null) {
            CacheProvider.Builder cacheProviderBuilder = new CacheProvider.Builder();
            cacheProviderBuilder.cacheStore = sessionBuilder.cacheStore;
            if(cacheProviderBuilder.cacheStore == null) {
                throw new NullPointerException();
            }

            sessionBuilder.cacheProvider = new CacheProvider(cacheProviderBuilder);
        }

        if(sessionBuilder.logger == null) {
            sessionBuilder.logger = new Logger.Builder();
        }

        if(sessionBuilder.sharing == null) {
            sessionBuilder.sharing = new Sharing.Builder();
        }

        // The activity holder is created before the foreground tracker and the notifications,
        // because both are derived from it.
        if(sessionBuilder.activityHolder == null) {
            sessionBuilder.activityHolder = new ActivityTracker();
        }

        if(sessionBuilder.chatUiConfig == null) {
            sessionBuilder.chatUiConfig = new ChatUiController.ChatUiConfig();
        }

        if(sessionBuilder.notifier == null) {
            sessionBuilder.notifier = new Notifier.Builder();
        }

        if(sessionBuilder.foregroundTracker == null) {
            sessionBuilder.foregroundTracker = ForegroundTracker.create(sessionBuilder.activityHolder);
        }

        if(sessionBuilder.chatNotifications == null) {
            // Calling getClass() here only dereferences options, so a null options object throws
            // NullPointerException. The same idiom recurs before the API module and before each
            // policy.
            sessionBuilder.options.getClass();
            ChatNotifications.Builder notificationsBuilder = new ChatNotifications.Builder();
            notificationsBuilder.cacheStore = sessionBuilder.cacheStore;
            notificationsBuilder.activityHolder = sessionBuilder.activityHolder;
            notificationsBuilder.settings = sessionBuilder.settings;
            notificationsBuilder.context = sessionBuilder.activity;
            if(notificationsBuilder.context == null) {
                throw new NullPointerException();
            }

            if(notificationsBuilder.cacheStore == null) {
                throw new NullPointerException();
            }

            if(notificationsBuilder.activityHolder == null) {
                throw new NullPointerException();
            }

            // The notification builder gets a foreground tracker from its own
            // ForegroundTracker.create call on the shared activity holder, separate from the call
            // that filled sessionBuilder.foregroundTracker.
            if(notificationsBuilder.foregroundTracker == null) {
                notificationsBuilder.foregroundTracker = ForegroundTracker.create(notificationsBuilder.activityHolder);
            }

            if(notificationsBuilder.channelConfig == null) {
                // The channel id and channel name both come from string resources of the chat UI
                // library.
                String channelId = notificationsBuilder.context.getString(R.string.chat_message_notification_channel_id);
                String channelName = notificationsBuilder.context.getString(R.string.chat_message_notification_channel_name);
                notificationsBuilder.channelConfig = new NotificationChannelConfig(channelId, channelName, 4);
            }

            if(notificationsBuilder.channelManager == null) {
                notificationsBuilder.channelManager = new ChannelManager(notificationsBuilder.context);
            }

            // On API level 26 and above, a missing channel id falls back to "miscellaneous"; below
            // 26 the id may stay null. Because channelConfig is filled just above, this fallback
            // applies only when getId() returns null.
            if(notificationsBuilder.notificationCreator == null) {
                NotificationChannelConfig channelConfig = notificationsBuilder.channelConfig;
                String notificationChannelId = channelConfig != null ? channelConfig.getId() : null;
                String fallbackChannelId = "miscellaneous";
                if(notificationChannelId == null && Build.VERSION.SDK_INT >= 26) {
                    notificationChannelId = fallbackChannelId;
                }

                notificationsBuilder.notificationCreator = new NotificationCreator(new NotificationCompat.Builder(notificationsBuilder.context, notificationChannelId));
            }

            // The avatar is the agent avatar drawable, or the chat service icon if that drawable
            // fails to load. It is drawn onto an ARGB_8888 bitmap at its intrinsic size: for
            // example, a 48x48 drawable gets bounds 0,0,48,48 on a 48x48 bitmap.
            if(notificationsBuilder.avatar == null) {
                Drawable avatarDrawable = DrawableLoader.load(notificationsBuilder.context, R.drawable.salesforce_agent_avatar);
                if(avatarDrawable == null) {
                    avatarDrawable = DrawableLoader.load(notificationsBuilder.context, R.drawable.salesforce_chat_service_icon);
                }

                Bitmap bitmap = Bitmap.createBitmap(avatarDrawable.getIntrinsicWidth(), avatarDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                avatarDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                avatarDrawable.draw(canvas);
                notificationsBuilder.avatar = bitmap;
            }

            if(notificationsBuilder.pendingIntent == null) {
                // The pending intent relaunches this app's own launch activity, using request code
                // 0.
                Intent launchIntent = notificationsBuilder.context.getPackageManager().getLaunchIntentForPackage(notificationsBuilder.context.getPackageName());
                // Settings are required here even though the pending intent does not use them; they
                // come from the session builder, as the cache store and activity holder do.
                Settings2 notificationSettings = notificationsBuilder.settings;
                if(notificationSettings == null) {
                    throw new NullPointerException();
                }

                notificationsBuilder.pendingIntent = PendingIntent.getActivity(notificationsBuilder.context, 0, launchIntent, 201326592);
            }

            sessionBuilder.chatNotifications = new ChatNotifications(notificationsBuilder);
        }

        if(sessionBuilder.apiModule == null) {
            // The API module is built with a null base URL, which later reaches ContentApi through
            // its ValueHolder.
            ApiModule.Builder apiBuilder = new ApiModule.Builder();
            sessionBuilder.options.getClass();
            apiBuilder.context = sessionBuilder.activity;
            apiBuilder.baseUrl = null;
            if(apiBuilder.context == null) {
                throw new NullPointerException();
            }

            // One SessionStore instance is shared by the HTTP client and the API service, which
            // both copy it from apiBuilder.
            if(apiBuilder.sessionStore == null) {
                apiBuilder.sessionStore = new SessionStore();
            }

            if(apiBuilder.httpClient == null) {
                HttpClient.Builder httpClientBuilder = new HttpClient.Builder();
                httpClientBuilder.context = apiBuilder.context;
                httpClientBuilder.sessionStore = apiBuilder.sessionStore;
                if(httpClientBuilder.context == null) {
                    throw new NullPointerException();
                }

                if(httpClientBuilder.sessionStore == null) {
                    throw new NullPointerException();
                }

                // HTTP work runs on a cached thread pool, which creates threads on demand and
                // reuses idle ones; NamedThreadFactory creates the threads.
                if(httpClientBuilder.executor == null) {
                    httpClientBuilder.executor = new ExecutorWrapper(Executors.newCachedThreadPool(new NamedThreadFactory()));
                }

                apiBuilder.httpClient = new HttpClient(httpClientBuilder);
            }

            if(apiBuilder.contentApi == null) {
                ContentApi.Builder contentApiBuilder = new ContentApi.Builder();
                contentApiBuilder.context = apiBuilder.context;
                contentApiBuilder.valueHolder = new ValueHolder(apiBuilder.baseUrl);
                if(contentApiBuilder.context == null) {
                    throw new NullPointerException();
                }

                // LocalStore is built from its own builder, which gets a new Store when none is
                // set.
                if(contentApiBuilder.localStore == null) {
                    LocalStore.Builder localStoreBuilder = new LocalStore.Builder();
                    if(localStoreBuilder.store == null) {
                        localStoreBuilder.store = new LocalStore.Store();
                    }

                    contentApiBuilder.localStore = new LocalStore(localStoreBuilder);
                }

                if(contentApiBuilder.contentResolver == null) {
                    contentApiBuilder.contentResolver = contentApiBuilder.context.getContentResolver();
                }

                if(contentApiBuilder.talleLiaProvider == null) {
                    contentApiBuilder.talleLiaProvider = new TalleLiaProvider();
                }

                if(contentApiBuilder.clock == null) {
                    contentApiBuilder.clock = new Clock();
                }

                if(contentApiBuilder.defaultConverter == null) {
                    contentApiBuilder.defaultConverter = new DefaultConverter();
                }

                apiBuilder.contentApi = new ContentApi(contentApiBuilder);
            }

            // The API service comes last because it needs the HTTP client and session store built
            // above, and it throws if either is null.
            if(apiBuilder.apiService == null) {
                ApiService.Builder apiServiceBuilder = new ApiService.Builder();
                apiServiceBuilder.sessionStore = apiBuilder.sessionStore;
                apiServiceBuilder.httpClient = apiBuilder.httpClient;
                if(apiServiceBuilder.httpClient == null) {
                    throw new NullPointerException();
                }

                if(apiServiceBuilder.sessionStore == null) {
                    throw new NullPointerException();
                }

                apiBuilder.apiService = new ApiService(apiServiceBuilder);
            }

            sessionBuilder.apiModule = new ApiModule(apiBuilder);
        }

        // Timeout, retry and backoff all use default policy instances, each built only after
        // options is dereferenced.
        if(sessionBuilder.timeoutPolicy == null) {
            sessionBuilder.options.getClass();
            sessionBuilder.timeoutPolicy = new TimeoutPolicy();
        }

        if(sessionBuilder.retryPolicy == null) {
            sessionBuilder.options.getClass();
            sessionBuilder.retryPolicy = new RetryPolicy();
        }

        if(sessionBuilder.backoffPolicy == null) {
            sessionBuilder.options.getClass();
            sessionBuilder.backoffPolicy = new BackoffPolicy();
        }

        // The session is set as the task's result before the listener is added. ActivityCallback
        // with type 1 takes its chat branch and casts the result to ChatActivityListener, so
        // ChatSession must be of that type.
        sessionTask.trySetResult(new ChatSession(sessionBuilder));
        sessionTask.addSuccessListener(new ActivityCallback(activity, 1));
    }

    @Override
    public final void hideView(Activity activity, String name) {
        // Hiding chat opens the case form for the given name in this activity, with null as the
        // third argument.
        SalesforceHelper.startCaseForm(name, activity, null);
    }
}
