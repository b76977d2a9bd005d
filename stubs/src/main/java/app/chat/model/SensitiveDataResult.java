package app.chat.model;

import chat.session.Rule;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the outcome of scrubbing a chat message: the original and scrubbed text and the
 * rules that changed it.
 */
public final class SensitiveDataResult {
    public final String originalText;
    public final String scrubbedText;
    public final Rule[] appliedRules;

    public SensitiveDataResult(String originalText, String scrubbedText, Rule[] appliedRules) {
        this.originalText = originalText;
        this.scrubbedText = scrubbedText;
        this.appliedRules = appliedRules;
    }

    public final boolean hasAppliedRules() {
        return appliedRules.length > 0;
    }
}
