package com.salesforce.android.knowledge.ui;

import androidx.annotation.NonNull;

import core.ArticleContentFactory;
import core.ArticleEventHandler;

import support.Request;

import link.LinkHandler;

/**
 * Configurable configuration object used to configure how an {@link ArticleWebView} of {@link ArticleDetailPresenter} will display and interact with an
 * {@link ArticleDetail}.  The configuration is immutable.
 *
 * See {@link ArticleWebViewConfiguration.Builder} to construct your configuration.
 */
public final class ArticleWebViewConfiguration {

    /**
     * Builder helper object to facilitate the dynamic construction of an immutable {@link ArticleWebViewConfiguration}.
     * This class allows the client to pick and mix optional components from the larger set of configurable settings.
     */
    public final static class Builder {

        /* Mutable Builder Property Variables */
        public ArticleContentFactory contentFactory;
        /**
         * Optional parts are set directly on the public fields and may stay null.
         */
        public ArticleEventHandler eventHandler;
        public LinkHandler linkHandler;

        /**
         * The only required part; it is supplied through the constructor.
         */
        public Request articleManager;

        /**
         * Constructs a new Builder with required parameter for knowledge managers.
         *
         * @param displayer to display the article data to the ui
         */
        public Builder(@NonNull Request displayer) {
            // The @NonNull annotation is not checked at run time; a null here reaches the
            // configuration unchanged.
            articleManager = displayer;
        }
    }

    /**
     * The fields are final, but the objects are the same references the builder holds, not copies.
     */
    public final Request articleManager;

    public final ArticleContentFactory contentFactory;
    public final ArticleEventHandler eventHandler;
    /**
     * Typed as LinkCallbacks while the builder holds a LinkHandler, so the assignment compiles
     * only if LinkHandler is a LinkCallbacks.
     */
    public final ArticleWebView.LinkCallbacks linkHandler;

    /**
     * Constructs the {@link ArticleWebViewConfiguration} immutable object from the {@link ArticleWebViewConfiguration.Builder}.  Every property
     * on this class is final and should be passed non-null from the Builder.
     *
     * @param builder for data
     */
    public ArticleWebViewConfiguration(Builder builder) {
        // Required
        articleManager = builder.articleManager;

        // Optional
        contentFactory = builder.contentFactory;
        eventHandler = builder.eventHandler;
        linkHandler = builder.linkHandler;
    }

}
