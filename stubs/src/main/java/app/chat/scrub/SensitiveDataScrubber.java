package app.chat.scrub;

import java.util.ArrayList;
import java.util.List;

import chat.session.Rule;
import logging.Logger;
import logging.LoggerFactory;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served): no server, nothing goes on the network.
 * Stands in for the holder of the sensitive data rules the chat deployment names, applied in order.
 */
public final class SensitiveDataScrubber {
    public static final Logger LOG = LoggerFactory.getLogger(SensitiveDataScrubber.class, null);

    public final List<Rule> rules = new ArrayList<>();
}
