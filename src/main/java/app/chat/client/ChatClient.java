/*
 * Exposes the chat operations a user triggers: sending a message, reporting typing, sending text
 * while typing, ending the session and choosing bot menu items, buttons and footer items. Each
 * operation checks for a session and builds a request carrying the session id and token. It sends
 * the request through the manager's client and returns a new Task, which the service listener
 * adapters settle from the request's outcome. The constructor hands one ChatListenerBroadcaster to
 * the service connector and to serviceConfig and registers this client on it, so lifecycle events
 * come back here. The add methods put listeners into the broadcaster's sets and return this for
 * chaining.
 */
package app.chat.client;

import app.analytics2.Analytics;

import app.chat.listener.GeneralListener;

import app.chat.errors.ChatNotReadyException;
import app.chat.errors.EmptyMessageException;

import app.chat.listener.ChatApi;
import app.chat.listener.FileListener;
import app.chat.listener.MessageListener;
import app.chat.listener.PositionListener;
import app.chat.listener.SessionStateListener;
import app.chat.listener.StatusListener;

import app.chat.manager.ChatSessionManager;
import app.chat.manager.SendCompleteListener;
import app.chat.manager.SendFailureListener;

import app.chat.model.SensitiveDataResult;

import app.chat.scrub.SensitiveDataScrubber;

import app.chat.service.ChatServiceConnector;
import app.chat.service.SelectFooterComplete;
import app.chat.service.SelectFooterFailure;
import app.chat.service.SelectWindowButtonComplete;
import app.chat.service.SelectWindowButtonFailure;
import app.chat.service.SelectWindowMenuComplete;
import app.chat.service.SelectWindowMenuFailure;
import app.chat.service.SendMessageComplete;
import app.chat.service.SendMessageFailure;
import app.chat.service.SendMessageSuccess;
import app.chat.service.SendTypingTextComplete;
import app.chat.service.SendTypingTextFailure;
import app.chat.service.SetTypingComplete;
import app.chat.service.SetTypingFailure;

import app.chatbot.ChatBotManager;

import app.rendavan.richmessage.RichMessageFooterRequest;
import app.rendavan.richmessage.RichMessageButtonRequest;
import app.rendavan.richmessage.RichMessageMenuRequest;

import app.common.SessionInfo;

import app.rendavan.ChatMessageRequest;
import app.rendavan.NotTypingRequest;
import app.rendavan.SensitiveDataRequest;
import app.rendavan.SneakPeekRequest;
import app.rendavan.TypingRequest;

import operations.Operation;

import app.responses.BasicResponse;

import app.tasks3.Task;
import app.tasks3.TaskImpl;

import chat.session.ChatButton;
import chat.session.Checkable;
import chat.session.ChoiceItem;
import chat.session.ConnectionState;
import chat.session.EndReason;
import chat.session.IndexedLabel;
import chat.session.Rule;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChatClient implements ChatApi, SessionStateListener {

    /**
     * Starts as Ready; within this class it changes only in onLifecycleChanged, and
     * getLifecycleState reports it.
     */
    public ConnectionState lifecycleState = ConnectionState.Ready;

    public final com.salesforce.android.chat.core.internal.service.b_2 serviceConfig;
    public final ChatServiceConnector chatService;
    public final ChatListenerBroadcaster listeners;

    public ChatClient(ChatServiceConnector chatService,
                      com.salesforce.android.chat.core.internal.service.b_2 serviceConfig,
                      ChatListenerBroadcaster listeners) {
        this.chatService = chatService;
        this.serviceConfig = serviceConfig;
        this.listeners = listeners;
        // Registering this client among the session listeners is what routes the broadcaster's
        // onLifecycleChanged and onSessionEnded calls into this class.
        this.listeners.menuListeners.add(this);
        // The connector and serviceConfig get the same broadcaster, so the events they raise reach
        // every listener added through the add methods below.
        this.chatService.broadcaster = listeners;
        this.serviceConfig.c = listeners;
    }

    public static final class Builder {

        public ChatListenerBroadcaster listeners;
    }

    @Override
    public final Task<Checkable> sendMessage(String text) {
        Analytics.track("CHAT_USER_SEND_MESSAGE");
        TaskImpl<Checkable> task = new TaskImpl<>();
        ChatSessionManager manager = serviceConfig.b.f;
        TaskImpl sent;
        // Without a session nothing is scrubbed or sent, and sent fails with
        // ChatNotReadyException.
        if (manager.session == null) {
            sent = TaskImpl.forException(new ChatNotReadyException());
        } else {
            sent = new TaskImpl<>();
            SensitiveDataScrubber scrubber = manager.scrubber;
            ArrayList<Rule> appliedRules = new ArrayList<>();
            // Apply each sensitive data rule in turn and remember the rules that changed the text.
            String scrubbed = text;
            // Rules run in the scrubber's list order and each one sees the text left by the rules
            // before it; within a rule, its patterns are chained the same way.
            for (Rule rule : scrubber.rules) {
                String ruleResult = scrubbed;
                for (Pattern pattern : rule.getPatterns()) {
                    Matcher matcher = pattern.matcher(ruleResult);
                    // The action is matched exactly, so a rule with any other action leaves the
                    // text untouched and is never recorded as applied.
                    if (rule.getAction().equals("Replace")) {
                        try {
                            // Matcher.replaceAll treats group references such as "$2" and
                            // backslashes in the replacement specially. A replacement "$2" against
                            // a pattern with one group throws, and the catch retries with the
                            // replacement escaped.
                            ruleResult = matcher.replaceAll(rule.getReplacement());
                        } catch (Exception e) {
                            SensitiveDataScrubber.LOG.log(4,
                                    String.format("Replacement string is not a valid Regular Expression replacement.\n%s\n%s",
                                    rule, e));
                            // Escape backslashes and dollar signs so the replacement is taken literally.
                            ruleResult = matcher.replaceAll(rule.getReplacement().replaceAll("\\\\", "\\\\\\\\").replaceAll("\\$", "\\\\\\$"));
                        }
                    } else if (rule.getAction().equals("Remove")) {
                        ruleResult = matcher.replaceAll("");
                    }
                }
                // A rule is recorded only if it changed the text. For "call 555" and a Remove rule
                // for digits, the text becomes "call " and the rule is recorded; a rule whose
                // patterns match nothing is not recorded.
                if (!ruleResult.equals(scrubbed)) {
                    appliedRules.add(rule);
                }
                scrubbed = ruleResult;
            }
            Rule[] rules = appliedRules.toArray(new Rule[0]);
            SensitiveDataResult result = new SensitiveDataResult(text, scrubbed, rules);
            // When rules were applied, their ids and names are reported in a SensitiveDataRequest.
            // Its returned task gets no listeners here, so its outcome does not affect sent.
            if (result.hasAppliedRules()) {
                SessionInfo session = manager.session;
                if (session != null) {
                    ArrayList<SensitiveDataRequest.Entry> entries = new ArrayList<>();
                    for (Rule rule : rules) {
                        entries.add(new SensitiveDataRequest.Entry(rule.getId(), rule.getName()));
                    }
                    SensitiveDataRequest.Entry[] entryArray = entries.toArray(new SensitiveDataRequest.Entry[0]);
                    manager.client.send(new SensitiveDataRequest((String) session.sessionId, (String) session.sessionToken, entryArray),
                            BasicResponse.class);
                }
            }
            // Example: the message "1234" with a Remove rule for digits leaves "" and one applied
            // rule. Sent then fails with an EmptyMessageException carrying that rule and no chat
            // message is sent, although the SensitiveDataRequest above has already been sent.
            if (result.scrubbedText.isEmpty() && result.appliedRules.length > 0) {
                ChatSessionManager.LOG.log(4,
                        "Chat message is empty as a result of applying Sensitive Data Rules. Message failed to send.");
                sent.trySetException(new EmptyMessageException(result.appliedRules));
            } else if (result.scrubbedText.isEmpty()) {
                ChatSessionManager.LOG.log(4, "Unable to send an empty chat message.");
                sent.trySetException(new EmptyMessageException());
            } else {
                SessionInfo session = manager.session;
                // Only the scrubbed text is sent; the original text stays in the
                // SensitiveDataResult.
                TaskImpl request = manager.client.send(
                        new ChatMessageRequest(result.scrubbedText, (String) session.sessionId, (String) session.sessionToken),
                        BasicResponse.class);
                // The complete listener receives both sent and the scrub result; the failure
                // listener receives only sent.
                request.addCompleteListener(new SendCompleteListener(sent, result));
                request.addFailureListener(new SendFailureListener(sent));
            }
        }
        // These adapters are attached in every branch, including the already failed task, so
        // errors also reach the returned task.
        sent.addSuccessListener(new SendMessageSuccess(task));
        sent.addCompleteListener(new SendMessageComplete(task));
        sent.addFailureListener(new SendMessageFailure(task));
        return task;
    }

    @Override
    public final Task<Void> setTyping(boolean isTyping) {
        if (isTyping) {
            Analytics.track("CHAT_USER_IS_TYPING");
        } else {
            Analytics.track("CHAT_USER_HAS_FINISHED_TYPING");
        }
        TaskImpl<Void> task = new TaskImpl<>();
        ChatSessionManager manager = serviceConfig.b.f;
        SessionInfo session = manager.session;
        TaskImpl request;
        if (session == null) {
            request = TaskImpl.forException(new ChatNotReadyException());
        } else if (isTyping == manager.isTyping) {
            request = TaskImpl.create();
        } else {
            // The flag is set before the request is sent and is not reset here if the request
            // fails.
            manager.isTyping = isTyping;
            Operation typingRequest;
            if (isTyping) {
                typingRequest = new TypingRequest((String) session.sessionId, (String) session.sessionToken);
            } else {
                typingRequest = new NotTypingRequest(0, (String) session.sessionId, (String) session.sessionToken);
            }
            request = manager.client.send(typingRequest, BasicResponse.class);
        }
        request.addCompleteListener(new SetTypingComplete(task));
        request.addFailureListener(new SetTypingFailure(task));
        return task;
    }

    @Override
    public final Task<Void> selectFooterMenuItem(ChoiceItem item) {
        int index = item.getIndex();
        String text = item.getText();
        String value = item.getValue();
        TaskImpl<Void> task = new TaskImpl<>();
        ChatBotManager chatBot = serviceConfig.b.h;
        TaskImpl request;
        // Without a chat bot session the returned task fails with a RuntimeException rather than
        // ChatNotReadyException.
        if (chatBot.session == null) {
            request = TaskImpl.forException(new RuntimeException("Session does not exist"));
        } else {
            ChatBotManager.LOG.logFormat(1, "Queuing footer menu selection: {}, {}", new Object[]{index, value});
            SessionInfo session = chatBot.session;
            request = chatBot.client.send(
                    new RichMessageFooterRequest(index, text, value, (String) session.sessionId, (String) session.sessionToken),
                    BasicResponse.class);
        }
        request.addCompleteListener(new SelectFooterComplete(task));
        request.addFailureListener(new SelectFooterFailure(task));
        return task;
    }

    @Override
    public final void onLifecycleChanged(ConnectionState lifeCycleState) {
        Analytics.track("CHAT_RESPONSE_LIFECYCLE_CHANGE",
                "CHAT_DATA_CURRENT_LIFECYCLE_STATE", lifeCycleState,
                "CHAT_DATA_PREVIOUS_LIFECYCLE_STATE", lifecycleState);
        lifecycleState = lifeCycleState;

        // A Disconnected state unbinds the service connector, passing serviceConfig.a.
        if (lifeCycleState == ConnectionState.Disconnected) {
            this.chatService.unbind(serviceConfig.a);
        }
    }

    @Override
    public final void onSessionEnded(EndReason reason) {
        Analytics.track("CHAT_RESPONSE_SESSION_ENDED", "CHAT_DATA_END_REASON", reason);
    }

    @Override
    public final Task<Void> selectWindowButton(ChatButton button) {
        // The button must be a ChatWindowButtonMenuMessage.Button; otherwise the cast throws
        // ClassCastException before any task is created.
        com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage.Button b =
                (com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage.Button) button;
        int index = b.getIndex();
        String label = b.getLabel();
        TaskImpl<Void> task = new TaskImpl<>();
        ChatBotManager chatBot = serviceConfig.b.h;
        TaskImpl request;
        if (chatBot.session == null) {
            request = TaskImpl.forException(new RuntimeException("Session does not exist"));
        } else {
            ChatBotManager.LOG.logFormat(1, "Queuing window button selection: {}", new Object[]{index, label});
            SessionInfo session = chatBot.session;
            request = chatBot.client.send(
                    new RichMessageButtonRequest(label, index, (String) session.sessionId, (String) session.sessionToken),
                    BasicResponse.class);
        }
        request.addCompleteListener(new SelectWindowButtonComplete(task));
        request.addFailureListener(new SelectWindowButtonFailure(task));
        return task;
    }

    @Override
    public final Task<Void> selectWindowMenuItem(IndexedLabel item) {
        int index = item.getIndex();
        String label = item.getLabel();
        TaskImpl<Void> task = new TaskImpl<>();
        ChatBotManager chatBot = serviceConfig.b.h;
        TaskImpl request;
        if (chatBot.session == null) {
            request = TaskImpl.forException(new RuntimeException("Session does not exist"));
        } else {
            ChatBotManager.LOG.logFormat(1, "Queuing window menu selection: {}", new Object[]{index, label});
            SessionInfo session = chatBot.session;
            request = chatBot.client.send(
                    new RichMessageMenuRequest(label, index, (String) session.sessionId, (String) session.sessionToken),
                    BasicResponse.class);
        }
        request.addCompleteListener(new SelectWindowMenuComplete(task));
        request.addFailureListener(new SelectWindowMenuFailure(task));
        return task;
    }

    @Override
    public final void endSession() {
        Analytics.track("CHAT_USER_END_SESSION");
        serviceConfig.b.e.e(EndReason.EndedByClient);
    }

    @Override
    public final Task<Void> sendTypingText(String text) {
        TaskImpl<Void> task = new TaskImpl<>();
        ChatSessionManager manager = serviceConfig.b.f;
        SessionInfo session = manager.session;
        TaskImpl request;
        if (session == null) {
            request = TaskImpl.forException(new ChatNotReadyException());
        } else {
            request = manager.client.send(
                    new SneakPeekRequest(text, (String) session.sessionId, (String) session.sessionToken),
                    BasicResponse.class);
        }
        request.addCompleteListener(new SendTypingTextComplete(task));
        request.addFailureListener(new SendTypingTextFailure(task));
        return task;
    }

    @Override
    public final ChatClient addChatListener(GeneralListener listener) {
        this.listeners.generalListeners.add(listener);

        return this;
    }

    @Override
    public final ChatClient addFileListener(FileListener fileListener) {
        this.listeners.fileListeners.add(fileListener);

        return this;
    }

    public final ChatClient addMessageListener(MessageListener listener) {
        this.listeners.messageListeners.add(listener);

        return this;
    }

    @Override
    public final ChatClient addSessionListener(SessionStateListener listener) {
        // Session listeners share menuListeners with this client, so they receive the same
        // lifecycle and session-end events.
        this.listeners.menuListeners.add(listener);

        return this;
    }


    @Override
    public final ChatClient addStatusListener(StatusListener listener) {
        this.listeners.statusListeners.add(listener);

        return this;
    }

    /**
     * Transcript listeners go into typingListeners, the set that receives onTypingIndicatorShown
     * and onProgressChanged.
     */
    public final ChatClient addTranscriptListener(PositionListener listener) {
        this.listeners.typingListeners.add(listener);

        return this;
    }

    @Override
    public final ConnectionState getLifecycleState() {
        return lifecycleState;
    }
}
