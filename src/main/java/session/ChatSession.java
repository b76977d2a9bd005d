package session;

import android.app.Activity;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import agent.AgentInfo;
import api.ApiModule;
import app.activity.holder.ActivityTracker;
import app.activity.holder.NullActivityHolder;
import app.chat.ui.ChatUiController;
import app.lifecycle.ForegroundTracker;
import app.lifecycle.Settings2;
import cache.CacheProvider;
import cache.CacheStore;
import chat.ui.images.ImageLoader;
import chatconfig.ChatService;
import chat.ChatActivityListener;
import chat.ChatOptions;
import com.salesforce.android.chat.core.ChatConfiguration;
import images.ImageLoaderFactory;
import logging.Logger;
import messaging.ChatNotifications;
import notifier.Notifier;
import policies.BackoffPolicy;
import policies.RetryPolicy;
import policies.TimeoutPolicy;
import queue.PositionListener;
import sharing.Sharing;

/**
 * One chat of the user with the support agents: its configuration, its state (place in the queue,
 * agent) and the presenters of its minimized views.
 */
public class ChatSession implements ChatActivityListener {

    public final ChatOptions options;
    public final ChatConfiguration configuration;
    public final ForegroundTracker foregroundTracker;
    public final State state = new State();
    public final ChatHost chatHost = new ChatHost();
    public NullActivityHolder<Activity> activityHolder = new NullActivityHolder<>(null);

    public ChatSession(Builder builder) {
        this.options = builder.options;
        this.configuration = builder.options.configuration;
        this.foregroundTracker = builder.foregroundTracker;
    }

    /**
     * Keeps the activity the chat opens over.
     */
    @Override
    public void attach(Activity activity) {
        activityHolder = new NullActivityHolder<>(activity);
    }

    /**
     * Where the chat stands: its place in the queue and the agent who answers.
     */
    public static final class State {
        public int queuePosition;
        public AgentInfo agentInfo;
    }

    /**
     * The presenters shown while the chat waits in the queue.
     */
    public static final class ChatHost {
        public final Set<PositionListener> badgePresenters = new CopyOnWriteArraySet<>();
    }

    public static final class Builder {
        public Activity activity;
        public ChatOptions options;
        public ForegroundTracker foregroundTracker;
        public ChatUiController.ChatUiConfig chatUiConfig;
        public Logger.Builder logger;
        public ChatNotifications chatNotifications;
        public Settings2 settings;
        public ChatService chatService;
        public ImageLoaderFactory imageLoaderFactory;
        public ImageLoader imageLoader;
        public CacheStore cacheStore;
        public CacheProvider cacheProvider;
        public Sharing.Builder sharing;
        public ActivityTracker activityHolder;
        public Notifier.Builder notifier;
        public ApiModule apiModule;
        public TimeoutPolicy timeoutPolicy;
        public RetryPolicy retryPolicy;
        public BackoffPolicy backoffPolicy;
    }
}
