package app.chat.errors;

import chat.session.Rule;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the failure of sending an empty chat message; it carries the sensitive data rules
 * that emptied it, if any.
 */
public final class EmptyMessageException extends Exception {
    public final Rule[] appliedRules;

    public EmptyMessageException() {
        this(new Rule[0]);
    }

    public EmptyMessageException(Rule[] appliedRules) {
        super("Chat message is empty");
        this.appliedRules = appliedRules;
    }
}
