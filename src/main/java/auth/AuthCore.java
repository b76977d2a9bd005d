package auth;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Shared objects of the sign-in code: its logger.
 */
public final class AuthCore {

    private static final Logger LOGGER = LoggerFactory.getLogger(AuthCore.class, "Auth");

    private AuthCore() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
