/*
 * Builds and drives one knowledge UI session. The constructor wires everything up front: an
 * activity tracker, the fragment launcher, the minimized presenter, a telemetry EventRouter whose
 * handlers all share one random session id, a ServiceManager, and a SceneManager that notifies the
 * view attachers and the fragment launcher. launch registers the host for activity callbacks,
 * starts services on first use and opens KnowledgeActivity. onActivityCreated, onActivityReady and
 * onActivityDestroyed then track that activity, attach factory views and push a home scene onto an
 * empty stack. close reverses these steps, so a later launch starts afresh.
 */
package knowledge.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import analytics.events.BatteryEvent;
import analytics.events.DeviceEvent;
import app.activity.holder.ActivityTracker;
import app.activity.holder.NullActivityHolder;
import app.analytics2.Analytics;
import app.lifecycle.ForegroundTracker;
import app.ui.contracts.ModelHolder;
import util.Checks;
import app.config.ConnectionConfig;
import client.SessionClient;
import androidx.core.content.ContextCompat;
import device.BatteryLevel;
import device.DeviceInfo;
import knowledge.minimized.KnowledgeMinimizedPresenter;
import knowledge.ui.ClientConfig;
import knowledge.ui.Presenter;
import knowledge.ui.SceneType;
import knowledge.ui.ViewFactory;
import logging.Logger;
import logging.LoggerFactory;
import minimize.MinimizedCallbacks;
import minimize.MinimizedController;
import minimize.MinimizedView;
import minimize.MinimizedViewBinder;
import app.model.WineInfo;
import overlay.OverlayController;
import overlay.StatusTracker;
import overlay.ViewTracker;
import scenes.HomeScene;
import scenes.ThemeColor;
import support.Request;
import telemetry.ClientListener;
import telemetry.DeviceMonitor;
import telemetry.EventRouter;
import telemetry.ExpandedCategoryHandler;
import telemetry.LoadedArticleDetailHandler;
import telemetry.LoadedArticleListHandler;
import telemetry.LoadedCategoryDetailHandler;
import telemetry.LoadedMoreArticlesHandler;
import telemetry.MaximizeHandler;
import telemetry.MinimizeHandler;
import telemetry.NavigateBackHandler;
import telemetry.NavigationState;
import telemetry.ResponseLaunchedHandler;
import telemetry.SearchTermHandler;
import telemetry.SelectArticleDetailsHandler;
import telemetry.SelectArticleListHandler;
import telemetry.SelectCategoryDetailHandler;
import telemetry.ServiceManager;
import telemetry.SessionContext;
import telemetry.ShowMoreArticlesHandler;
import telemetry.UserCloseHandler;
import telemetry.UserLaunchHandler;
import transitions.DefaultTransition;
import ui.scene.SceneManager;
import ui.scene.SceneStack;

import com.salesforce.android.knowledge.ui.R;
import com.salesforce.android.knowledge.ui.internal.activity.KnowledgeActivity;
import com.salesforce.android.knowledge.ui.internal.activity.KnowledgeFragment;
import com.salesforce.android.service.common.utilities.internal.connectivity.ConnectivityTracker;
import com.salesforce.android.service.common.utilities.internal.device.OrientationTracker;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class KnowledgeHost implements
        Presenter, ActivityTracker.ReadyListener, ActivityTracker.DestroyListener,
        ActivityTracker.CreateListener {
    /**
     * Also feeds the ForegroundTracker built in the constructor; close removes both the host's and
     * that tracker's listeners from it.
     */
    public final ActivityTracker activityTracker;
    public final Request request;

    public final ClientConfig config;
    public final KnowledgeMinimizedPresenter sceneCoordinator;
    public final ModelHolder navigator;
    public final com.salesforce.android.knowledge.ui.internal.activity.a_2 fragmentLauncher;
    public final ServiceManager serviceManager;
    public final SceneManager sceneManager;
    public final ViewTracker viewTracker;
    public final StatusTracker statusTracker;
    public final OverlayController overlayController;

    /**
     * One attacher per distinct factory passed in; each also becomes a scene listener, so its view
     * is rebound on every scene change.
     */
    public final HashSet<SceneViewAttacher> viewHolders = new HashSet<SceneViewAttacher>();
    /**
     * Notified once per close, after the scene stack is emptied and before services stop.
     */
    public final Set<Presenter.CloseListener> listeners = android.support.v4.media.LogHelper.newConcurrentSet();
    /**
     * Empty until a KnowledgeActivity is created; launch refuses to start a second activity while
     * this holds one. It is cleared when that same activity is destroyed or when close finishes
     * it.
     */
    public NullActivityHolder<KnowledgeActivity> activityRef = (NullActivityHolder<KnowledgeActivity>) NullActivityHolder.NONE;

    static {
        LoggerFactory.getLogger(KnowledgeHost.class, null);
    }

    /**
     * viewFactories must hold only ViewFactory items, or the cast in the loop fails. Attachers are
     * built first because the scene listener set below copies them.
     */
    public KnowledgeHost(ClientConfig config, Request request, HashSet viewFactories, SessionOptions sessionOptions) {
        this.config = config;
        this.request = request;
        for (ViewFactory holder : (HashSet<ViewFactory>) viewFactories) {
            this.viewHolders.add(new SceneViewAttacher(holder));
        }

        activityTracker = new ActivityTracker();

        // Set up the fragment launch handler
        com.salesforce.android.knowledge.ui.internal.activity.a_2.c_2 builder =
                new com.salesforce.android.knowledge.ui.internal.activity.a_2.c_2();
        if (builder.a == null) {
            builder.a = new KnowledgeFragment.a_2();
        }

        fragmentLauncher = new com.salesforce.android.knowledge.ui.internal.activity.a_2(builder);

        sceneCoordinator = new KnowledgeMinimizedPresenter(this);

        navigator = new ModelHolder(this);

        // Telemetry: one handler per tracked UI event, all sharing the same session id
        String clientId = ((client.DefaultRequest) this.request).getId();
        ClientConfig clientConfig = this.config;
        String categoryGroup = clientConfig.categoryGroupName;
        String rootCategoryName = clientConfig.rootCategoryName;
        Logger serviceLogger = ServiceManager.logger;
        SessionContext sessionContext = new SessionContext(clientId, categoryGroup, rootCategoryName);
        // A new random id per host; every handler, the DeviceMonitor and the ServiceManager
        // receive it, and launch stamps it on the device and battery events.
        String sessionId = UUID.randomUUID().toString();
        EventRouter eventRouter = new EventRouter();
        // Shared only by the article-detail selection handler and the navigate-back handler, so
        // those two work on the same state.
        NavigationState navigationState = new NavigationState();
        eventRouter.register("KNOWLEDGE_UI_USER_LAUNCH", new UserLaunchHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_RESPONSE_LAUNCHED", new ResponseLaunchedHandler(sessionContext, sessionId));
        // close tracks this same event name before it detaches the router.
        eventRouter.register("KNOWLEDGE_UI_USER_CLOSE", new UserCloseHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_RESPONSE_EXPANDED_CATEGORY_HEADER", new ExpandedCategoryHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_USER_SELECT_ARTICLE_DETAILS", new SelectArticleDetailsHandler(navigationState, sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_RESPONSE_LOADED_ARTICLE_DETAIL_VIEW", new LoadedArticleDetailHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_USER_NAVIGATE_BACK", new NavigateBackHandler(navigationState, sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_USER_SELECT_CATEGORY_DETAIL", new SelectCategoryDetailHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_RESPONSE_LOADED_CATEGORY_DETAIL_VIEW", new LoadedCategoryDetailHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_USER_MINIMIZE", new MinimizeHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_USER_MAXIMIZE", new MaximizeHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_USER_SELECT_ARTICLE_LIST", new SelectArticleListHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_RESPONSE_LOADED_ARTICLE_LIST_VIEW", new LoadedArticleListHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_USER_SHOW_MORE_ARTICLES", new ShowMoreArticlesHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_RESPONSE_LOADED_MORE_ARTICLES", new LoadedMoreArticlesHandler(sessionContext, sessionId));
        eventRouter.register("KNOWLEDGE_UI_USER_INPUT_SEARCH_TERM", new SearchTermHandler(sessionContext, sessionId));
        // Built on the host's activity tracker; close removes it from that tracker's started and
        // stopped listeners.
        ForegroundTracker foregroundTracker = ForegroundTracker.create(activityTracker);
        DeviceMonitor deviceMonitor = new DeviceMonitor(foregroundTracker, sessionId);
        // Holds unbuilt DeviceInfo and SessionClient builders; launch builds from them the first
        // time it runs with no client.
        serviceManager = new ServiceManager(sessionId, deviceMonitor, eventRouter, new DeviceInfo.Builder(), new SessionClient.Builder());

        SceneManager.Builder sceneBuilder = new SceneManager.Builder(this);
        // This local set shadows the close-listener field of the same name; it only gathers the
        // attachers and the fragment launcher for the SceneManager builder.
        final HashSet<SceneManager.SceneListener> listeners = new HashSet<SceneManager.SceneListener>();
        listeners.addAll(viewHolders);
        listeners.add(fragmentLauncher);
        for (SceneManager.SceneListener listener : listeners) {
            sceneBuilder.listeners.add(listener);
        }

        // Defaults apply only where the builder left the stack or transition unset.
        if (sceneBuilder.stack == null) {
            sceneBuilder.stack = new SceneStack();
        }

        if (sceneBuilder.transition == null) {
            sceneBuilder.transition = new DefaultTransition();
        }
        sceneManager = new SceneManager(sceneBuilder);

        viewTracker = new ViewTracker();

        statusTracker = new StatusTracker(null);

        overlayController = new OverlayController(null);
    }

    @Override
    public void show(final Activity activity, WineInfo navigationRequest) {
        // launch may return early, because an activity is already held or a minimized session was
        // restored, but the article detail is still requested either way.
        launch(activity);
        sceneManager.showArticleDetail(navigationRequest);
    }

    @Override
    public void launch(final Activity activity) {
        if (activityRef.isPresent()) {
            return;
        }

        // A minimized session is restored instead of launching a new one
        if (sceneCoordinator.controller.isMinimized()) {
            MinimizedController controller = sceneCoordinator.controller;
            if (controller.isMinimized()) {
                MinimizedCallbacks callbacks = controller.callbacks;

                // Without registered callbacks a minimized session does nothing here, and launch
                // still returns without starting an activity.
                if (callbacks != null) {
                    callbacks.maximize(activity);
                }
            }

            return;
        }

        // The host registers for ready, destroy and create callbacks before startActivity, so the
        // new KnowledgeActivity's callbacks reach it.
        ActivityTracker tracker = activityTracker;
        tracker.readyListeners.add(this);
        tracker.destroyListeners.add(this);
        tracker.createdListeners.add(this);

        activityTracker.activityHolder = new NullActivityHolder<>(activity);

        activityTracker.registerCallbacks(activity.getApplicationContext());

        // Start services on first launch
        ServiceManager manager = this.serviceManager;
        Context applicationContext = activity.getApplicationContext();
        // A null client means services are not running: true on the first launch and again after
        // close, which nulls it.
        if (manager.client == null) {
            DeviceInfo.Builder deviceInfoBuilder = manager.deviceInfoBuilder;
            deviceInfoBuilder.context = applicationContext;
            DeviceInfo deviceInfo = deviceInfoBuilder.build();
            ConnectionConfig connectionConfig = new ConnectionConfig.Builder().build();
            SessionClient.Builder clientBuilder = manager.clientBuilder;
            clientBuilder.config = connectionConfig;
            (manager.client = clientBuilder.build()).connect(applicationContext).addListener(new ClientListener(manager));
            String eventSessionId = manager.sessionId;
            String osVersion = deviceInfo.osVersion;
            String manufacturer = deviceInfo.manufacturer;
            String model = deviceInfo.model;
            String carrier = deviceInfo.carrier;
            // Device details and battery level are sent once per service start, tagged with the
            // shared session id.
            manager.send(new DeviceEvent("KB", eventSessionId, "4.3.7+android", osVersion, manufacturer, model, carrier));
            BatteryLevel.Builder batteryBuilder = new BatteryLevel.Builder();
            batteryBuilder.context = applicationContext;
            BatteryLevel batteryLevel = batteryBuilder.build();
            String batterySessionId = manager.sessionId;
            int level = batteryLevel.getBatteryLevel();
            manager.send(new BatteryEvent(level, "KB", batterySessionId));
            EventRouter eventRouter = manager.eventRouter;
            // Linking the router to the manager and adding it to Analytics.listeners is undone in
            // close, which nulls the link and removes the router.
            eventRouter.serviceManager = manager;
            Analytics.listeners.add(eventRouter);
            DeviceMonitor monitor = manager.deviceMonitor;
            // The monitor receives orientation and connectivity updates as their listener, and it
            // joins the foreground tracker's listeners before that tracker starts.
            monitor.serviceManager = manager;
            OrientationTracker.Builder orientationBuilder = new OrientationTracker.Builder();
            orientationBuilder.with(applicationContext);
            orientationBuilder.listener(monitor);
            monitor.orientationTracker = orientationBuilder.build();
            monitor.connectivityTracker = new ConnectivityTracker.Builder().build(applicationContext, monitor);
            monitor.foregroundTracker.listeners.add(monitor);
            monitor.foregroundTracker.start();
        }

        int activityStaticValue = KnowledgeActivity.NONE;
        Intent intent = new Intent(activity, KnowledgeActivity.class);
        // FLAG_ACTIVITY_NO_ANIMATION suppresses the system transition when the knowledge screen
        // opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityReady(final Activity activity) {
        // Other activities are ignored; only a KnowledgeActivity receives views, a home scene and
        // the fragment launch.
        if (activity instanceof KnowledgeActivity) {
            KnowledgeActivity knowledgeActivity = (KnowledgeActivity) activity;

            for (SceneViewAttacher viewHolder : viewHolders) {
                SceneStack stack = sceneManager.stack;
                if (!stack.isEmpty()) {
                    SceneType scene = ((SceneStack.SceneEntry) stack.peek()).scene;
                }

                // An attacher already holding this activity is skipped, so repeated ready
                // callbacks for the same activity do not add its view twice.
                if (viewHolder.activityRef.isHolding(knowledgeActivity)) continue;

                ViewGroup container = (ViewGroup) (knowledgeActivity.getWindow().getDecorView());
                View view = viewHolder.viewHolder.createView(knowledgeActivity, container);
                Checks.checkNotNull(view, "View addition cannot be null");
                ViewFactory viewHolder2 = viewHolder.viewHolder;
                // The factory is released before the new view is bound, the same order
                // SceneViewAttacher.refreshView uses.
                viewHolder2.release();
                viewHolder2.bindView(view);

                knowledgeActivity.addContentView(view, view.getLayoutParams());

                // A weak reference lets the attacher rebind on scene changes without keeping the
                // view alive; refreshView skips the work once the view is gone.
                viewHolder.viewRef = new WeakReference<View>(view);
                viewHolder.activityRef = new NullActivityHolder<KnowledgeActivity>(knowledgeActivity);
            }

            // An empty scene stack means we're at the root, so start with the home scene
            SceneManager sceneManager = this.sceneManager;
            String rootCategoryName = config.rootCategoryName;
            // The home scene is pushed only onto an empty stack. close empties the stack, so the
            // next session begins at home, while a recreated activity keeps the host's existing
            // scenes.
            if (sceneManager.stack.isEmpty()) {
                KnowledgeHost model = this.navigator.model;
                Logger homeLogger = HomeScene.logger;
                HomeScene.Builder builder = new HomeScene.Builder(model, rootCategoryName);
                // The home scene is themed with the salesforce_brand_primary color, resolved
                // against this activity.
                int color2 = ContextCompat.getColor(activity, R.color.salesforce_brand_primary);
                ThemeColor color = new ThemeColor(color2);
                builder.theme = color;
                HomeScene homeScene = new HomeScene(builder);
                sceneManager.pushScene(SceneType.SCENE_HOME, homeScene);
            }

            com.salesforce.android.knowledge.ui.internal.activity.a_2 listener = fragmentLauncher;
            listener.b = new NullActivityHolder<KnowledgeActivity>(knowledgeActivity);

            // The tag lookup skips this call when the activity's fragment manager already has a
            // fragment tagged KnowledgeFragment.
            if (knowledgeActivity.getSupportFragmentManager().findFragmentByTag("KnowledgeFragment") == null) {
                listener.c(knowledgeActivity, false);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof KnowledgeActivity) {
            NullActivityHolder<KnowledgeActivity> activityRef = this.activityRef;
            // Only the held activity clears the reference, so destruction of an older instance
            // cannot drop a newer one.
            if (activityRef.isHolding((KnowledgeActivity) activity)) {
                activityRef.clear();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity) {
        if (activity instanceof KnowledgeActivity) {
            KnowledgeActivity knowledgeActivity = (KnowledgeActivity) activity;

            // A weak back-reference lets the activity reach the host without keeping it alive.
            knowledgeActivity.presenterRef = new WeakReference<>(this);

            activityRef = new NullActivityHolder<KnowledgeActivity>(knowledgeActivity);
        }
    }

    public void close() {
        // Tracked first, while the router may still be registered with Analytics; the closed event
        // at the end comes after the router has been removed.
        Analytics.track("KNOWLEDGE_UI_USER_CLOSE");

        // Stop receiving activity callbacks
        ActivityTracker session2 = activityTracker;
        session2.readyListeners.remove(this);
        session2.destroyListeners.remove(this);
        session2.createdListeners.remove(this);
        Application application = session2.application;
        // The null check and reset make a second close skip the unregistering.
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(session2.lifecycleCallbacks);
            session2.application = null;
        }

        activityTracker.activityHolder = new NullActivityHolder<>(null);

        // Remove the minimized view, if any
        MinimizedViewBinder viewBinder = sceneCoordinator.controller.viewBinder;
        MinimizedView minimizedView = viewBinder.minimizedView;
        // The minimized view is detached from its parent if it has one; the binder then drops its
        // listeners and its activity so nothing from this session stays attached.
        if (minimizedView != null) {
            ViewGroup parent = (ViewGroup) minimizedView.view.getParent();
            if (parent != null) {
                parent.removeView(minimizedView.view);
            }
        }
        viewBinder.minimizedView = null;
        viewBinder.activityTracker.startedListeners.remove(viewBinder);
        viewBinder.activityTracker.resumedListeners.remove(viewBinder);
        viewBinder.listeners.clear();
        viewBinder.currentActivity = null;

        SceneManager scenes = sceneManager;
        // Popping every scene lets the next onActivityReady start again from the home scene.
        while (!scenes.stack.isEmpty()) {
            scenes.stack.pop();
        }

        for (CloseListener listener : listeners) {
            listener.onClose();
        }

        // Stop services
        ServiceManager manager = this.serviceManager;
        DeviceMonitor monitor = manager.deviceMonitor;
        // Teardown mirrors the start-up in launch: the monitor, trackers, router and client are
        // each detached or closed, and nulled where launch set them.
        monitor.serviceManager = null;
        ForegroundTracker foregroundTracker = monitor.foregroundTracker;
        ActivityTracker trackedLifecycle = foregroundTracker.activityTracker;
        trackedLifecycle.startedListeners.remove(foregroundTracker);
        trackedLifecycle.stoppedListeners.remove(foregroundTracker);
        OrientationTracker orientationTracker = monitor.orientationTracker;
        if (orientationTracker != null) {
            orientationTracker.teardown();
            monitor.orientationTracker = null;
        }
        ConnectivityTracker connectivityTracker = monitor.connectivityTracker;
        if (connectivityTracker != null) {
            connectivityTracker.teardown();
            monitor.connectivityTracker = null;
        }
        EventRouter eventRouter = manager.eventRouter;
        eventRouter.serviceManager = null;
        Analytics.listeners.remove(eventRouter);
        SessionClient client = manager.client;
        // Clearing the client is what lets a later launch start services again.
        if (client != null) {
            client.close();
            manager.client = null;
            manager.session = null;
        }

        // Finish the activity and clear the reference to it
        activityRef.ifPresent(new MinimizeRequest(this));

        Analytics.track("KNOWLEDGE_UI_RESPONSE_CLOSED");
    }
}
