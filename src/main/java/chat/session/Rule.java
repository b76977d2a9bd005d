package chat.session;

import java.util.regex.Pattern;

/**
 * A rule with an identifier, a name, patterns and an action.
 */
public interface Rule {

    /**
     * The name of the rule.
     */
    String getName();

    /**
     * Identifier of the rule.
     */
    String getId();

    /**
     * The regular expression patterns of the rule.
     */
    Pattern[] getPatterns();

    /**
     * The action of the rule.
     */
    String getAction();

    /**
     * The regular expression of the rule.
     */
    String getRegex();

    /**
     * The text that replaces a match when the action is Replace.
     */
    String getReplacement();
}
