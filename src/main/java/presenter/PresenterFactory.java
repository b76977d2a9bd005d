package presenter;

import session.ChatSession;

/**
 * Builds the presenter of one minimized chat style; the key names that style.
 */
public interface PresenterFactory {

    int getKey();

    PresenterFactory withSession(ChatSession session);

    Model build();
}
