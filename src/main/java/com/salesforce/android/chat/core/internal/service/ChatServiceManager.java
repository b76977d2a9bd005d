/*
 * Ties a chat session's events to a foreground Android service. The constructor registers this
 * manager on the chat component's listener lists and promotes the service to the foreground with a
 * minimum-priority notification. Each callback may track an analytics event and then forwards to
 * the delegate when one is set, so events that arrive while there is no delegate are not
 * forwarded. Queue position, wait time and the current agent are kept between callbacks so that
 * later queue and transfer events can report them. The nested Builder supplies a default
 * notification config and assembles the component graph, then constructs the manager.
 */
package com.salesforce.android.chat.core.internal.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import c9.h7_2;

import ch.f_2;

import app.notification.NotificationChannelCompat;
import app.notification.NotificationHelper;
import notifications.NotificationCreator;

import com.google.gson.GsonBuilder;
import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.core.R;
import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatButtonDeserializer;
import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatFooterMenuDeserializer;
import com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowMenuDeserializer;
import com.salesforce.android.chat.core.internal.chatbot.response.message.RichMessageDeserializer;

import app.chat.session.g_2;

import okhttp3.Interceptor;

import app.analytics2.Analytics;

import logging.Logger;
import logging.LoggerFactory;

import java.security.GeneralSecurityException;
import java.util.concurrent.Executors;

import chat.session.ConnectionState;
import chat.session.RequestStatus;

import androidx.core.app.NotificationCompat;

import app.chat.state.SessionEvent;
import app.chat.state.SessionPhase;

import tg.i_2;
import tg.j_2;

public final class ChatServiceManager
        implements dh.a_2,
                   dh.c_2,
                   j_2,
                   i_2,
                   tg.b_2 {

    public static final Logger LOG = LoggerFactory.getLogger(ChatServiceManager.class, null);

    public final ChatService chatService;
    public final g_2 chatComponent;
    /**
     * Optional receiver of forwarded events; while it is null, callbacks still update fields and
     * track analytics but forward nothing, and e returns before logging.
     */
    public bh.a_2 delegate;

    /**
     * Last agent passed to b; null until the first join, and read by h to tell which kind of
     * transfer occurred.
     */
    public kh.a_2 currentAgent;
    /**
     * Holds -1 until the first update; both values are reported with the queue analytics event in
     * e.
     */
    public Integer estimatedWaitTime = -1;
    public Integer queuePosition = -1;

    public ChatServiceManager(ChatService chatService, ChatNotificationConfig config,
            g_2 chatComponent) {
        this.chatService = chatService;
        this.chatComponent = chatComponent;
        // Registers on each of five listener lists of the component so that the callbacks below
        // are delivered to this manager.
        chatComponent.c.b.add(this);
        chatComponent.c.a.add(this);
        chatComponent.c.c.add(this);
        chatComponent.c.d.add(this);
        chatComponent.c.e.add(this);

        // Assumes the factory is a NotificationCreator; any other type throws ClassCastException.
        NotificationCreator notificationBuilder = (NotificationCreator) config.notificationFactory;
        // These calls overwrite the icon, title and text on the creator's shared
        // NotificationCompat.Builder, replacing anything a caller set there.
        notificationBuilder.builder.setSmallIcon(R.drawable.salesforce_chat_service_icon);
        notificationBuilder.builder.setContentTitle(chatService.getString(R.string.chat_service_title));
        notificationBuilder.builder.setContentText(chatService.getString(R.string.chat_service_description));
        NotificationCompat.Builder compatBuilder = notificationBuilder.builder;
        // minimum notification priority
        compatBuilder.setPriority(-2);
        compatBuilder.setContentIntent(config.contentIntent);
        Notification persistentNotification = compatBuilder.build();
        // Foreground promotion happens inside the constructor, so building the manager is enough
        // to put the service in the foreground; 547 is the notification id passed with this
        // notification.
        chatService.startForeground(547,
                persistentNotification);
    }

    /**
     * Like most callbacks here, it only forwards when a delegate is set; menu and button messages
     * pass through unchanged.
     */
    @Override
    public final void B(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage chatButton) {
        if (delegate != null) {
            delegate.B(chatButton);
        }
    }

    @Override
    public final void J(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowMenuMessage chatWindowMenu) {
        if (delegate != null) {
            delegate.J(chatWindowMenu);
        }
    }

    @Override
    public final void K(int position) {
        queuePosition = position;
        if (delegate != null) {
            delegate.K(position);
        }
    }

    /**
     * Only the wait time is stored here; queuePosition is stored by K, so the two may come from
     * different updates.
     */
    @Override
    public final void M(int position, int estimatedTime) {
        estimatedWaitTime = estimatedTime;
        if (delegate != null) {
            delegate.M(position, estimatedTime);
        }
    }

    /**
     * Tracks the start or end of typing depending on the flag, then forwards to the delegate's l
     * rather than k.
     */
    @Override
    public final void k(boolean availability) {
        if (availability) {
            Analytics.track("CHAT_RESPONSE_AGENT_IS_TYPING");
        } else {
            Analytics.track("CHAT_RESPONSE_AGENT_HAS_FINISHED_TYPING");
        }

        if (delegate != null) {
            delegate.l(availability);
        }
    }

    @Override
    public final void m(RequestStatus requestStatus) {
        if (delegate != null) {
            delegate.m(requestStatus);
        }
    }

    @Override
    public final void n(f_2 endReason) {
        if (delegate != null) {
            delegate.n(endReason);
        }
    }

    /**
     * Forwards to the delegate's I, not c.
     */
    @Override
    public final void c(nh.b_2 chatMessage) {
        if (delegate != null) {
            delegate.I(chatMessage);
        }
    }

    @Override
    public final void a(h7_2 event) {
        // Records the session id taken from the event's c field, cast to String.
        Analytics.track("CHAT_RESPONSE_SESSION_CREATED", "CHAT_DATA_LIVE_AGENT_SESSION_ID", (String) event.c);
    }

    @Override
    public final void j(pc.b_2 chatbotEvent) {
        if (delegate != null) {
            delegate.y(chatbotEvent);
        }
    }

    @Override
    public final void b(kh.a_2 agentInfo) {
        // Stored before tracking so that later transfer callbacks compare against this agent; the
        // d flag selects the chatbot-joined event over the agent-joined one.
        currentAgent = agentInfo;
        if (currentAgent.d) {
            Analytics.track("CHAT_RESPONSE_CHATBOT_JOINED",
                            "CHAT_DATA_CURRENT_LIFECYCLE_STATE", ConnectionState.Connected,
                            "CHAT_DATA_AGENT_NAME", agentInfo.a,
                            "CHAT_DATA_AGENT_ID", agentInfo.b);
        } else {
            Analytics.track("CHAT_RESPONSE_AGENT_JOINED",
                            "CHAT_DATA_CURRENT_LIFECYCLE_STATE", ConnectionState.Connected,
                            "CHAT_DATA_AGENT_NAME", agentInfo.a,
                            "CHAT_DATA_AGENT_ID", agentInfo.b);
        }
        if (delegate != null) {
            delegate.b(agentInfo);
        }
    }

    @Override
    public final void f(kh.b_2 chatMessage) {
        // The message's d value is sent as the timestamp.
        Analytics.track("CHAT_RESPONSE_MESSAGE_RECEIVED", "CHAT_DATA_TIMESTAMP", chatMessage.d);
        if (delegate != null) {
            delegate.f(chatMessage);
        }
    }

    @Override
    public final void g(String message) {
        Analytics.track("CHAT_RESPONSE_AGENT_JOINED_CONFERENCE",
                        "CHAT_DATA_CURRENT_LIFECYCLE_STATE", ConnectionState.Connected);

        if (delegate != null) {
            delegate.g(message);
        }
    }

    @Override
    public final void h(kh.a_2 agentInfo) {
        // A move from a non-d agent to a non-d agent is tracked as an agent transfer, and from a d
        // agent to a non-d agent as a chatbot transfer; with no current agent, or when the new
        // agent has d set, nothing is tracked. currentAgent is left as is here; only b replaces
        // it.
        if ((currentAgent != null) && !currentAgent.d && !agentInfo.d) {
            Analytics.track("CHAT_RESPONSE_AGENT_TRANSFERRED_AGENT",
                            "CHAT_DATA_CURRENT_LIFECYCLE_STATE", ConnectionState.Connected,
                            "CHAT_DATA_AGENT_NAME", agentInfo.a,
                            "CHAT_DATA_AGENT_ID", agentInfo.b);
        } else if ((currentAgent != null) && currentAgent.d && !agentInfo.d) {
            Analytics.track("CHAT_RESPONSE_CHATBOT_TRANSFERRED_AGENT",
                            "CHAT_DATA_CURRENT_LIFECYCLE_STATE", ConnectionState.Connected,
                            "CHAT_DATA_AGENT_NAME", agentInfo.a,
                            "CHAT_DATA_AGENT_ID", agentInfo.b);
        }

        if (delegate != null) {
            delegate.h(agentInfo);
        }
    }

    @Override
    public final void i(String conferenceMessage) {
        Analytics.track("CHAT_RESPONSE_AGENT_LEFT_CONFERENCE",
                        "CHAT_DATA_CURRENT_LIFECYCLE_STATE", ConnectionState.Connected);

        if (delegate != null) {
            delegate.i(conferenceMessage);
        }
    }

    @Override
    public final void t(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatFooterMenuMessage chatFooterMenu) {
        if (delegate != null) {
            delegate.t(chatFooterMenu);
        }
    }

    @Override
    public final void p(String errorMessage) {
        if (delegate != null) {
            delegate.p(errorMessage);
        }
    }

    @Override
    public final void e(SessionPhase newState, SessionPhase oldState) {
        if (delegate == null) {
            return;
        }

        // Logs every phase change while a delegate is set.
        LOG.logFormatted(3, "Current RendaVanChat State: {}", new Object[]{newState});
        // the remaining states do not change the lifecycle state
        switch (newState.ordinal()) {
            // The mapping follows SessionPhase declaration order: ordinals 1, 2, 3, 5, 6, 7 and 8
            // map to ConnectionState values, while 0, 4 and any others report nothing, so
            // reordering the enum changes what the delegate receives.
            case 1:
                delegate.O(ConnectionState.Verification);
                break;
            case 2:
                delegate.O(ConnectionState.Initializing);
                break;
            case 3:
                delegate.O(ConnectionState.Connecting);
                break;
            case 5:
                // Queue entry reports the stored position and wait time, which are still -1 if no
                // update arrived before this phase.
                Analytics.track("CHAT_RESPONSE_QUEUE_POSITION",
                        "CHAT_DATA_CURRENT_LIFECYCLE_STATE", ConnectionState.InQueue,
                        "CHAT_DATA_QUEUE_POSITION", queuePosition,
                        "CHAT_DATA_QUEUE_ESTIMATED_WAIT_TIME", estimatedWaitTime);
                delegate.O(ConnectionState.InQueue);
                break;
            case 6:
                delegate.O(ConnectionState.Connected);
                break;
            case 7:
                delegate.O(ConnectionState.Ending);
                break;
            case 8:
                delegate.O(ConnectionState.Disconnected);
                break;
            default:
                break;
        }
    }

    @Override
    public final void d() {
        if (delegate != null) {
            delegate.d();
        }
    }

    /**
     * A builder for Chat Service Manager
     */
    public static final class Builder {
        /**
         * Either field may be preset; null ones are built with defaults in build and kept here, so
         * a second build call reuses the same config and component instead of making new ones.
         */
        public g_2 components;
        public ChatNotificationConfig config;

        /**
         * chatConfiguration is used only when no component is preset; with a preset component it
         * is ignored.
         */
        public final ChatServiceManager build(ChatService chatService, ChatConfiguration chatConfiguration)
                throws GeneralSecurityException {
            if (this.config == null) {
                // A fresh ChatNotificationConfig.Builder has channel, notificationManager,
                // contentIntent and notificationBuilder all null, so each null check below is
                // taken.
                ChatNotificationConfig.Builder configBuilder = new ChatNotificationConfig.Builder();
                if (configBuilder.channel == null) {
                    String channelId = chatService.getString(R.string.chat_service_notification_channel_id);
                    String channelName = chatService.getString(R.string.chat_service_notification_channel_name);
                    configBuilder.channel = new NotificationChannelCompat(channelId, channelName, 1);
                }
                if (configBuilder.notificationManager == null) {
                    configBuilder.notificationManager = new NotificationHelper(chatService);
                }
                if (configBuilder.contentIntent == null) {
                    // The notification opens the app's launcher activity; FLAG_IMMUTABLE keeps the
                    // intent from being altered by whoever fires it, and FLAG_UPDATE_CURRENT
                    // replaces the extras of an existing matching PendingIntent.
                    Intent launchIntent = chatService.getPackageManager()
                            .getLaunchIntentForPackage(chatService.getPackageName());
                    configBuilder.contentIntent = PendingIntent.getActivity(chatService, 0, launchIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                if (configBuilder.notificationBuilder == null) {
                    // The id is read from the configured channel so that the notification targets
                    // it; the null branch applies only when no channel is set.
                    NotificationChannelCompat channel = configBuilder.channel;
                    String id;
                    if (channel != null) {
                        id = channel.getId();
                    } else {
                        id = null;
                    }
                    // fall back to the default channel on Android O and above
                    String channelId = id == null && Build.VERSION.SDK_INT >= 26 ? "miscellaneous" : id;
                    NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(chatService, channelId);
                    configBuilder.notificationBuilder = new NotificationCreator(compatBuilder);
                }
                // Constructing the config registers the channel on Android O and later, so the
                // channel must already be set at this point.
                this.config = new ChatNotificationConfig(configBuilder);
            }

            // Each block fills one field of the component builder only if it is unset, and reads
            // fields filled by earlier blocks; for example, the connection block reads g from the
            // HTTP client block, so the blocks must keep this order.
            if (this.components == null) {
                g_2.a_2 componentBuilder = new g_2.a_2();
                componentBuilder.a = chatService;
                componentBuilder.b = chatConfiguration;

                // One interceptor instance is shared: it is installed in the HTTP client and also
                // passed to the connection below.
                final fk.a_2 affinityInterceptor = new fk.a_2();

                if (componentBuilder.f == null) {
                    componentBuilder.f = new ck.b_2();
                }
                if (componentBuilder.g == null) {
                    ck.a_2.a_3 httpClientBuilder = new ck.a_2.a_3();
                    // Gson gets custom deserializers for the rich message and menu types so that
                    // responses parse into those classes.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(zg.a_2.class, new RichMessageDeserializer());
                    gsonBuilder.registerTypeAdapter(
                            com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowMenuMessage.class, new ChatWindowMenuDeserializer());
                    gsonBuilder.registerTypeAdapter(
                            com.salesforce.android.chat.core.internal.chatbot.response.message.ChatFooterMenuMessage.class, new ChatFooterMenuDeserializer());
                    gsonBuilder.registerTypeAdapter(
                            com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage.class, new ChatButtonDeserializer());
                    httpClientBuilder.f = gsonBuilder;
                    // The HTTP client targets the pod from the chat configuration.
                    httpClientBuilder.a = componentBuilder.b.liveAgentPod;
                    httpClientBuilder.e = componentBuilder.f;
                    httpClientBuilder.g = new Interceptor[]{affinityInterceptor};
                    componentBuilder.g = httpClientBuilder.a();
                }
                if (componentBuilder.c == null) {
                    ck.d_2.a_2 connectionBuilder = new ck.d_2.a_2();
                    connectionBuilder.a = componentBuilder.a;
                    connectionBuilder.b = componentBuilder.g;
                    componentBuilder.c = connectionBuilder.a();
                    componentBuilder.c.c(affinityInterceptor);
                }
                // The request executor is built from the service and the connection made in the
                // previous block.
                if (componentBuilder.h == null) {
                    ek.b_2.c_2 requestExecutorBuilder = new ek.b_2.c_2();
                    requestExecutorBuilder.a = componentBuilder.a;
                    requestExecutorBuilder.d = componentBuilder.c;
                    componentBuilder.h = requestExecutorBuilder.a();
                }
                if (componentBuilder.d == null) {
                    // Typed by the SessionPhase and SessionEvent enum classes.
                    componentBuilder.d = new fl.a_2.a_3<>().a(SessionPhase.class, SessionEvent.class);
                }
                if (componentBuilder.e == null) {
                    componentBuilder.e = new dh.b_2();
                }
                if (componentBuilder.i == null) {
                    eh.d_2.a_2 sessionControllerBuilder = new eh.d_2.a_2();
                    sessionControllerBuilder.a = componentBuilder.b;
                    sessionControllerBuilder.e = componentBuilder.d;
                    sessionControllerBuilder.b = componentBuilder.c;
                    sessionControllerBuilder.c = componentBuilder.h;
                    sessionControllerBuilder.d = componentBuilder.f;
                    sessionControllerBuilder.g = componentBuilder.e;
                    // Fresh gh.h_2 and kh.c_2 instances are created for this builder; the factory
                    // and end-controller blocks create their own again.
                    if (sessionControllerBuilder.f == null) {
                        sessionControllerBuilder.f = new gh.h_2();
                    }
                    if (sessionControllerBuilder.h == null) {
                        sessionControllerBuilder.h = new kh.c_2();
                    }
                    componentBuilder.i = new eh.d_2(sessionControllerBuilder);
                }
                if (componentBuilder.j == null) {
                    // The session factory uses the same connection, request executor and e
                    // instance as the session controller.
                    eh.c_2.a_2 sessionFactoryBuilder = new eh.c_2.a_2();
                    sessionFactoryBuilder.a = componentBuilder.c;
                    sessionFactoryBuilder.b = componentBuilder.h;
                    sessionFactoryBuilder.c = componentBuilder.e;
                    if (sessionFactoryBuilder.d == null) {
                        sessionFactoryBuilder.d = new gh.h_2();
                    }
                    if (sessionFactoryBuilder.e == null) {
                        sessionFactoryBuilder.e = new kh.c_2();
                    }
                    if (sessionFactoryBuilder.f == null) {
                        sessionFactoryBuilder.f = new il.f_2.b_2();
                    }
                    if (sessionFactoryBuilder.g == null) {
                        lh.a_2.a_3 messageHandlerBuilder = new lh.a_2.a_3();
                        messageHandlerBuilder.a = sessionFactoryBuilder.e;
                        // messageHandlerBuilder.a was just copied from the factory builder's e,
                        // set above, so this fallback is not reached on this path and the handler
                        // shares that instance.
                        if (messageHandlerBuilder.a == null) {
                            messageHandlerBuilder.a = new kh.c_2();
                        }
                        sessionFactoryBuilder.g = new lh.a_2(messageHandlerBuilder);
                    }
                    componentBuilder.j = new eh.c_2(sessionFactoryBuilder);
                }
                if (componentBuilder.k == null) {
                    xg.a_2.a_3 agentProviderBuilder = new xg.a_2.a_3();
                    agentProviderBuilder.a = componentBuilder.c;
                    agentProviderBuilder.b = componentBuilder.h;
                    agentProviderBuilder.c = componentBuilder.e;
                    if (agentProviderBuilder.d == null) {
                        agentProviderBuilder.d = new g1.c_2();
                    }
                    componentBuilder.k = new xg.a_2(agentProviderBuilder);
                }
                if (componentBuilder.l == null) {
                    eh.e_2.a_2 endControllerBuilder = new eh.e_2.a_2();
                    endControllerBuilder.a = componentBuilder.c;
                    endControllerBuilder.d = componentBuilder.h;
                    endControllerBuilder.b = componentBuilder.d;
                    endControllerBuilder.c = componentBuilder.e;
                    if (endControllerBuilder.e == null) {
                        endControllerBuilder.e = new gh.h_2();
                    }
                    componentBuilder.l = new eh.e_2(endControllerBuilder);
                }
                if (componentBuilder.n == null) {
                    eh.f_2.a_2 chatControllerBuilder = new eh.f_2.a_2();
                    String organizationId = chatControllerBuilder.a = componentBuilder.b.organizationId;
                    chatControllerBuilder.b = componentBuilder.c;
                    chatControllerBuilder.c = componentBuilder.e;
                    jl.a_2.d(organizationId, "Invalid Organization ID");
                    if (chatControllerBuilder.d == null) {
                        chatControllerBuilder.d = new f_2.b_2();
                    }
                    if (chatControllerBuilder.e == null) {
                        // A cached thread pool creates threads on demand with no upper bound and
                        // reuses idle ones.
                        chatControllerBuilder.e = new il.d_2(Executors.newCachedThreadPool(new il.e_2()));
                    }
                    componentBuilder.n = new eh.f_2(chatControllerBuilder);
                }
                if (componentBuilder.o == null) {
                    vg.a_2.a_3 verifierBuilder = new vg.a_2.a_3();
                    verifierBuilder.a = componentBuilder.b;
                    componentBuilder.o = verifierBuilder.a();
                }
                if (componentBuilder.m == null) {
                    // Takes six fields built by earlier blocks, so it must stay after all of them.
                    componentBuilder.m = new eh.g_2(
                            componentBuilder.c,
                            componentBuilder.i,
                            componentBuilder.j,
                            componentBuilder.l,
                            componentBuilder.n,
                            componentBuilder.k);
                }

                this.components = new g_2(componentBuilder);
            }

            // The constructor registers listeners and starts the foreground notification, so each
            // build call, even with preset fields, creates a new manager that registers again.
            return new ChatServiceManager(
                    chatService,
                    this.config,
                    this.components);
        }
    }
}
