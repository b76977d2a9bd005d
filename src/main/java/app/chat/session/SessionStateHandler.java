/*
 * Drives a chat session through its phases. The session state machine reports each phase change to
 * onStateChanged, which starts that phase's work and then forwards the change to the dispatcher.
 * Work that finishes later re-enters the machine by triggering an event and calling process. This
 * happens either in SessionController and EndController or in the SuccessCallback, ErrorCallback
 * and ServerSwitchCallback attached to the verification task. Timeouts and verification failures
 * trigger no event. Instead they overwrite the current state with the default, EndingSession,
 * which the constructor sets.
 */
package app.chat.session;

import android.content.Context;

import app.auth.OAuthToken;
import app.auth.RequestFactory;
import app.auth.SessionToken;
import app.chat.ChatConfig;
import app.chat.events.AgentDisconnect;
import app.chat.events.AgentNotTyping;
import app.chat.events.AgentTyping;
import app.chat.events.ChatEnded;
import app.chat.events.ChatEstablished;
import app.chat.events.ChatMessage;
import app.chat.events.ChatRequestFail;
import app.chat.events.ChatRequestSuccess;
import app.chat.events.ChatResumedAfterTransfer;
import app.chat.events.ChatTransferred;
import app.chat.events.FileTransfer;
import app.chat.events.QueueUpdate;
import app.chat.events.TransferToBotInitiated;
import app.chat.events.TransferToButtonInitiated;
import app.chat.events.TransferToQueueInitiated;
import app.chat.events.TransferToSbrSkillInitiated;
import app.chat.state.SessionEvent;
import app.chat.state.SessionPhase;
import app.chat.tasks.ChatSessionTask;
import events.Event;
import app.rendavan.ChatEndRequest;
import app.rendavan.RendaVanConfig;
import app.rendavan.StartChatRequest;
import logging.Logger;
import logging.LoggerFactory;
import app.message.CodedMessage;
import app.model.names.ListItemLabel;
import app.model.names.ListItemName;
import app.rich.RichMessage;
import app.session.ChatController;
import app.session.EndController;
import app.session.SessionController;
import app.session.SessionFactory;
import app.session.TransferController;
import app.session.state.SessionState;
import app.session.state.SessionStateEvent;
import app.tasks3.TaskImpl;
import app.verify.VerifyListener;
import app.verify.Verifier;
import messaging.registry.ConnectionSettings;
import messaging.registry.ContentTypeRegistry;
import messaging.registry.HttpClient;
import retry.RequestExecutor;
import statemachine.StateListener;
import statemachine.StateMachine;
import subscription.ArticleSubscriber;

public final class SessionStateHandler implements StateListener {
    public static final Logger log = LoggerFactory.getLogger(SessionStateHandler.class, null);
    public final SessionFactory sessionFactory;
    public final SessionEventDispatcher dispatcher;
    public final EndController endController;
    public final SessionController sessionController;
    public final HttpClient httpClient;
    /**
     * The callbacks in this package read this machine through their public handler field rather
     * than holding a reference of their own.
     */
    public final StateMachine<SessionPhase, SessionEvent> stateMachine;
    public final Verifier verifier;
    public final ArticleSubscriber agentProvider;

    public SessionStateHandler(SessionComponents sessionComponents) {
        this.httpClient = sessionComponents.httpClient;
        this.dispatcher = sessionComponents.dispatcher;
        this.sessionController = sessionComponents.sessionController;
        this.sessionFactory = sessionComponents.sessionFactory;
        this.agentProvider = sessionComponents.agentProvider;
        this.endController = sessionComponents.endController;
        this.verifier = sessionComponents.verifier;

        // Writes into the machine held by the components bundle, so any other holder of that
        // machine also sees EndingSession as its default.
        sessionComponents.stateMachine.defaultState = SessionPhase.EndingSession;
        this.stateMachine = sessionComponents.stateMachine;
        // This registration is what routes phase changes and timeouts from the machine into
        // onStateChanged and onTimeout.
        this.stateMachine.stateListeners.add(this);

    }

    @Override
    public final void onTimeout(Enum event) {
        SessionEvent sessionEvent = (SessionEvent) event;
        StateMachine<SessionPhase, SessionEvent> stateMachine = this.stateMachine;
        stateMachine.currentState = stateMachine.defaultState;
        stateMachine.process();
    }

    @Override
    public final void onStateChanged(Enum current, Enum previous) {
        SessionPhase newState = (SessionPhase) current;
        SessionPhase oldState = (SessionPhase) previous;
        // Cases are keyed by the phase ordinal, so reordering the SessionPhase constants changes
        // which branch runs. Phases with no case, such as ordinal 0, reach only the dispatcher
        // call after the switch.
        switch (newState.ordinal()) {
            case 8:
                log.log(3, "Ended RendaVan Chat Session");
                EndController endController = this.endController;
                // The reason stored on EndController is logged and then handed to onEventReceived
                // listeners through EndController's own dispatcher.
                EndController.log.logFormatted(2, "Ended RendaVan Chat Session with reason: {}", new Object[]{endController.reason});
                endController.dispatcher.onEventReceived(endController.reason);
                break;
            case 7:
                log.log(3, "Ending the RendaVan Chat Session...");
                EndController endController2 = this.endController;
                EndController.log.log(2, "Preparing to end the RendaVan Chat Session");
                // The ending path depends on the stored reason's ordinal. Ordinal 1 may need a
                // server-side end request, ordinals 0 and 2 to 4 only notify the session listener,
                // and any other ordinal fires SessionDeleted instead.
                switch (endController2.reason.ordinal()) {
                    case 1:
                        Event chatEvent = endController2.event;
                        // Without a recorded event there is no session key or affinity token to
                        // send, so the listener is told at once that the chat ended.
                        if (chatEvent == null) {
                            endController2.sessionListener.onChatEnded();
                            break;
                        } else {
                            RequestExecutor requestExecutor = endController2.requestExecutor;
                            // The end request is built from the event's sessionKey and
                            // affinityToken. EndController listens for both completion and failure
                            // of that task.
                            TaskImpl<ChatSessionTask> chatTask = requestExecutor.execute(new ChatEndRequest((String) chatEvent.sessionKey, (String) chatEvent.affinityToken), ChatSessionTask.class);
                            chatTask.addCompleteListener(endController2);
                            chatTask.addFailureListener(endController2);
                            break;
                        }
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                        endController2.sessionListener.onChatEnded();
                        break;
                    default:
                        StateMachine<SessionPhase, SessionEvent> stateMachine = endController2.stateMachine;
                        // Firing SessionDeleted lets the machine move on without any request or
                        // listener call for this reason.
                        stateMachine.trigger(SessionEvent.SessionDeleted, true);
                        stateMachine.process();
                        break;
                }
                break;
            case 2:
                log.log(3, "Initializing RendaVan Session...");
                SessionController sessionController = this.sessionController;
                SessionController.log.log(2, "Initializing RendaVan Session");
                // Each registration pairs an event class with the type name string it is
                // registered under. The machine advances with SessionInitialized only after all of
                // them are in the registry.
                sessionController.registry.registerContentType(AgentNotTyping.class, "AgentNotTyping");
                sessionController.registry.registerContentType(AgentTyping.class, "AgentTyping");
                sessionController.registry.registerContentType(ChatEnded.class, "ChatEnded");
                sessionController.registry.registerContentType(ChatEstablished.class, "ChatEstablished");
                sessionController.registry.registerContentType(ChatTransferred.class, "ChatTransferred");
                sessionController.registry.registerContentType(TransferToButtonInitiated.class, "TransferToButtonInitiated");
                sessionController.registry.registerContentType(TransferToSbrSkillInitiated.class, "TransferToSbrSkillInitiated");
                sessionController.registry.registerContentType(TransferToQueueInitiated.class, "TransferToQueueInitiated");
                sessionController.registry.registerContentType(TransferToBotInitiated.class, "TransferToBotInitiated");
                sessionController.registry.registerContentType(ChatResumedAfterTransfer.class, "ChatResumedAfterTransfer");
                sessionController.registry.registerContentType(ChatMessage.class, "ChatMessage");
                sessionController.registry.registerContentType(ChatRequestFail.class, "ChatRequestFail");
                sessionController.registry.registerContentType(ChatRequestSuccess.class, "ChatRequestSuccess");
                sessionController.registry.registerContentType(QueueUpdate.class, "QueueUpdate");
                sessionController.registry.registerContentType(AgentDisconnect.class, "AgentDisconnect");
                sessionController.registry.registerContentType(FileTransfer.class, "FileTransfer");
                sessionController.registry.registerContentType(RichMessage.class, "RichMessage");
                // ListItemName and ListItemLabel are registered under the conference type names,
                // not under their own class names.
                sessionController.registry.registerContentType(ListItemName.class, "AgentJoinedConference");
                sessionController.registry.registerContentType(ListItemLabel.class, "AgentLeftConference");
                StateMachine<SessionPhase, SessionEvent> stateMachine2 = sessionController.stateMachine;
                // Triggering from inside this listener asks the machine for the next phase while
                // the current change is still being handled.
                stateMachine2.trigger(SessionEvent.SessionInitialized, true);
                stateMachine2.process();
                break;
            case 3:
                log.log(3, "Creating RendaVan Session...");
                SessionController sessionController2 = this.sessionController;
                SessionController.log.log(2, "Creating RendaVan Session");
                // This is a second machine, owned by sessionStateHolder and typed on SessionState.
                // It is separate from the chat phase machine this class listens to.
                StateMachine<SessionState, SessionStateEvent> stateMachine3 = sessionController2.sessionStateHolder.stateMachine;
                stateMachine3.trigger(SessionStateEvent.Initiated, true);
                stateMachine3.process();
                break;
            case 6:
                log.log(3, "Agent has joined the RendaVan Chat Session.");
                break;
            case 5:
                log.log(3, "In Queue...");
                break;
            case 4:
                log.log(3, "Requesting a new RendaVan Chat Session...");
                SessionController sessionController3 = this.sessionController;
                // startEvent supplies the session id, key and affinity token. If it is null, only
                // an error is logged and no event is triggered, so the phase stays where it is.
                Event sessionEvent = sessionController3.startEvent;
                if (sessionEvent == null) {
                    SessionController.log.log(5, "Unable to initialize Chat session. RendaVan session does not exist.");
                    break;
                } else {
                    // The returned task is neither kept nor given listeners here.
                    sessionController3.requestExecutor.execute(
                            new StartChatRequest(
                                    sessionController3.chatConfig,
                                    (String) sessionEvent.sessionId, (String) sessionEvent.sessionKey, (String) sessionEvent.affinityToken),
                            ChatSessionTask.class);
                    break;
                }
            case 1:
                log.log(3, "Verifying Live Agent Connection Information...");
                Verifier verifier = this.verifier;
                // Created before the try so the callbacks below always have a task to attach to,
                // whether the request goes out or the fallback replaces it.
                TaskImpl<CodedMessage> verifyTask = new TaskImpl<>();
                try {
                    HttpClient httpClient = verifier.clientFactory.create();
                    // VerifyListener receives the same task instance that the three callbacks are
                    // attached to below, unless the catch replaces it.
                    VerifyListener verifyListener = new VerifyListener(verifier.connectionInfo, verifyTask);
                    RendaVanConfig rendaVanConfig = verifier.rendaVanConfig;
                    OAuthToken oauthToken = httpClient.oauthToken;
                    SessionToken sessionToken = httpClient.createToken(rendaVanConfig, 0);
                    // Pairs the client's existing OAuth token with a fresh session token, targets
                    // the client's serviceUrl and hands the response to VerifyListener.
                    httpClient.transport.send(RequestFactory.build(
                            oauthToken, sessionToken,
                            CodedMessage.class, httpClient.serviceUrl))
                            .addListener(verifyListener);
                } catch (Exception exception) {
                    // Fall back to a result carrying the configured connection message
                    verifyTask = TaskImpl.forResult(new CodedMessage(3, verifier.connectionInfo.message));
                }
                // On success the result goes to httpClient.connect, on failure the error is
                // reported and EndingSession is forced, and on completion ServerSwitchChecked
                // fires. With the fallback, the task already holds its result when these are
                // attached.
                verifyTask.addSuccessListener(new SuccessCallback(this));
                verifyTask.addFailureListener(new ErrorCallback(this));
                verifyTask.addCompleteListener(new ServerSwitchCallback(this));
                break;
        }
        // Runs for every phase change, after that phase's work has been started, so dispatcher
        // listeners see transitions even for phases with no case above.
        this.dispatcher.onStateChanged(newState, oldState);
    }

    /**
     * Mutable bundle with public fields, filled by callers before SessionStateHandler is
     * constructed. The constructor copies eight of its fields, including the stateMachine it
     * modifies, and keeps no reference to the bundle itself.
     */
    public static final class SessionComponents {
        public Context context;
        public SessionEventDispatcher dispatcher;
        public ArticleSubscriber agentProvider;
        public SessionFactory sessionFactory;
        public ContentTypeRegistry restClient;
        public SessionController sessionController;
        public EndController endController;
        public TransferController transferController;
        public ChatConfig chatConfig;
        public Verifier verifier;
        public RequestExecutor requestExecutor;
        public HttpClient httpClient;
        public ChatController chatController;
        public StateMachine<SessionPhase, SessionEvent> stateMachine;
        public ConnectionSettings connectionSettings;
    }
}
