/*
 * Listens to a session registry and keeps only the most recent event it receives. The constructor
 * copies its collaborators from a Builder and then registers itself with the Builder's registry,
 * so that field must be set first. State changes and errors are dropped.
 */
package subscription;

import app.chat.session.SessionEventDispatcher;

import events.Event;

import logging.Logger;
import logging.LoggerFactory;

import messaging.registry.SessionListener;
import messaging.registry.SessionRegistry;

import retry.RequestExecutor;

import scheduling.Scheduler;

import session.SessionState;

/**
 * Registers itself with the session registry and keeps the last event it receives.
 */
public final class ArticleSubscriber implements SessionListener {
    public static final Logger logger = LoggerFactory.getLogger(ArticleSubscriber.class, null);
    public final Scheduler dataSource;
    public final RequestExecutor client;
    public Event subscription;
    public final SessionEventDispatcher dispatcher;

    public ArticleSubscriber(Builder builder) {
        // The names cross over: the client field takes the Builder's RequestExecutor, and the
        // dataSource field takes its Scheduler.
        client = builder.dataSource;
        dataSource = builder.scheduler;
        dispatcher = builder.dispatcher;
        // Registration comes last, so every field is assigned before the registry can call back; a
        // null registry throws NullPointerException here.
        builder.client.addListener(this);
    }

    @Override
    public final void onMessage(Event output) {
        // Each event replaces the previous one, and no history is kept.
        subscription = output;
    }

    /** Ignores state changes. */
    @Override
    public final void onStateChanged(SessionState state, SessionState newState) {}

    /** Ignores errors. */
    @Override
    public final void onError(Throwable e) {}

    /**
     * The Builder has public fields and no build method; fill them in and pass it to the
     * constructor.
     */
    public static final class Builder {
        public SessionRegistry client;
        public RequestExecutor dataSource;
        public SessionEventDispatcher dispatcher;
        public Scheduler scheduler;
    }
}
