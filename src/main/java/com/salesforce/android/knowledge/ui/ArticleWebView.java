package com.salesforce.android.knowledge.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.paging.StringPageRequest;

import utils.ErrorParser;

import articledetail.ArticleDetailPresenter;

import app.model.WineInfo;

import app.tasks3.Task;
import app.tasks3.TaskImpl;

import link.ArticleLinkInterceptor;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A view presenting an article's HTML content and handles click events on it.
 */
public class ArticleWebView extends WebView {

    /**
     * Marker for the link callbacks supplied through the configuration.
     */
    public interface LinkCallbacks { }

    /**
     * Listener notified when a link inside the article is selected.
     */
    public interface OnLinkSelectedListener { }

    /**
     * Null until an article is shown; getArticleDetails returns it unchanged.
     */
    @Nullable
    public WineInfo articleDetails;

    /**
     * Must be set before a link is selected while a listener is set, because the link handler
     * reads articleManager from it without a null check.
     */
    @Nullable
    public ArticleWebViewConfiguration articleConfiguration;

    /**
     * When null, links open through ACTION_VIEW. When set, it is cast to ArticleDetailPresenter,
     * so any other implementation throws ClassCastException.
     */
    @Nullable
    public OnLinkSelectedListener linkSelectedListener;

    @Nullable
    public LinkCallbacks linkCallbacks;

    /**
     * Pending Request to get article from content manager
     */
    public TaskImpl<Void> pendingRequest;

    /**
     * Constructor for {@link ArticleWebView} sub-class.
     *
     * @param context for {@link android.content.res.Resources} and {@link android.content.res.Configuration} access.
     */
    public ArticleWebView(Context context) {
        this(context, null);
    }

    /**
     * Constructor for {@link ArticleWebView} sub-class.
     *
     * @param context for {@link android.content.res.Resources} and {@link android.content.res.Configuration} access.
     * @param attrs An {@link AttributeSet} to use.
     */
    public ArticleWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Constructor for {@link ArticleWebView} sub-class.
     *
     * @param context for {@link android.content.res.Resources} and {@link android.content.res.Configuration} access.
     * @param attrs An {@link AttributeSet} to use.
     * @param style for default style
     */
    public ArticleWebView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        // Enable NestedScrolling
        setNestedScrollingEnabled(true);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Read the field once so the check and the cancel act on the same task. The field is
        // cleared either way, so a later detach does nothing.
        final TaskImpl<Void> request = pendingRequest;
        if (request != null && !request.completed) {
            request.cancel();
        }
        pendingRequest = null;
    }

    /**
     * @return the {@link ArticleWebViewConfiguration} used to display and interact with the current article.
     */
    @Nullable
    public ArticleWebViewConfiguration getArticleConfiguration() {
        return articleConfiguration;
    }

    /**
     * @return Currently displayed {@link WineInfo}, or null if there is none.
     */
    @Nullable
    public WineInfo getArticleDetails() {
        return articleDetails;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        // Work on a copy because offsetLocation changes the event, and the caller's event must
        // stay as delivered.
        final MotionEvent motionEvent = MotionEvent.obtain(event);
        final int action = motionEvent.getAction();
        boolean handledTouchEvent = false;

        // If we're resetting the recent touches, clear the scroll offset
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts from zero so the offset left by the last gesture does not shift
            // it.
            nestedScrollOffset = 0;
        }

        // Taken before the offset is applied, so lastTouchY follows the finger as delivered, not
        // as shifted.
        final int currentTouchY = (int) motionEvent.getY();
        // Shift by how far the view has moved with its parent, so the web view sees a steady
        // finger position.
        motionEvent.offsetLocation(0, nestedScrollOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                handledTouchEvent = super.onTouchEvent(motionEvent);
                lastTouchY = currentTouchY;
                startNestedScroll(View.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handledTouchEvent = super.onTouchEvent(motionEvent);
                stopNestedScroll();
                break;

            case MotionEvent.ACTION_MOVE:
                // Offer the scroll to the nested scrolling parent first.
                int dy = lastTouchY - currentTouchY;
                // dy is positive when the finger moves up. For example, last 500 and current 470
                // give dy 30, and if the parent consumes 10, dy becomes 20. windowOffset[1] is how
                // far this view moved, so the next delta does not count that movement again.
                if (dispatchNestedPreScroll(0, dy, consumedScroll, windowOffset)) {
                    dy -= consumedScroll[1];
                    lastTouchY = currentTouchY - windowOffset[1];
                    motionEvent.offsetLocation(0, -windowOffset[1]);
                    nestedScrollOffset += windowOffset[1];
                }

                handledTouchEvent = super.onTouchEvent(motionEvent);
                // Once the web view has scrolled away from its top, the rest of the drag stays
                // inside it and the parent gets no unconsumed scroll.
                final int webViewZero = computeVerticalScrollOffset();
                if (0 != webViewZero) {
                    motionEvent.recycle();
                    return false;
                }

                // Pass the scroll on to the parent only while the web view is at its top.
                if (dispatchNestedScroll(0, windowOffset[1], 0, dy, windowOffset)) {
                    // Same correction as above, for movement caused by the parent's scroll.
                    motionEvent.offsetLocation(0, windowOffset[1]);
                    nestedScrollOffset += windowOffset[1];
                    lastTouchY -= windowOffset[1];
                }
                break;
        }
        motionEvent.recycle();
        return handledTouchEvent;
    }
    /**
     * Y of the previous event, corrected for view movement; meaningful only between ACTION_DOWN
     * and ACTION_UP or ACTION_CANCEL.
     */
    public int lastTouchY;
    public int nestedScrollOffset;
    /**
     * Reused on every move to avoid allocation; index 1 holds the vertical value.
     */
    public final int[] consumedScroll = new int[2];
    public final int[] windowOffset = new int[2];

    /**
     * Assigns a listener to capture link hits.
     *
     * @param listener to handle callbacks from specific article links, may be null.
     */
    public void setOnLinkSelectedListener(@Nullable OnLinkSelectedListener listener) {
        linkSelectedListener = listener;
    }

    /**
     * Handles links selected inside the article.
     */
    public final class LinkClickHandler implements ArticleLinkInterceptor.Callback {

        @Override
        public final void onLinkSelected(Uri articleUri) {

            // No listener: hand the link to the system. If no activity can handle the URI,
            // startActivity throws ActivityNotFoundException.
            if (linkSelectedListener == null) {
                // Provide default behavior for when no catcher is provided.
                Intent intent = new Intent(Intent.ACTION_VIEW, articleUri);
                getContext().startActivity(intent);
                return;
            }

            // Ensure that the link is pointing to the application for code to process it as an article click.
            String articleLocale = articleConfiguration.articleManager.getLocale();
            // A link counts as an article only if its full string starts with the manager's locale
            // string and its path starts with "/articles/". Anything else goes to
            // openExternalLink.
            String cleanUriString = articleUri.toString();
            if (cleanUriString.startsWith(articleLocale) && articleUri.getPath().startsWith("/articles/")) {
                // This link is pointing to an article, so let's see if we can display it before callbacks are fired.

                final AtomicBoolean success = new AtomicBoolean();
                // The last path segment is used as the article number; for example,
                // "/articles/abc" gives "abc".
                final String articleNumber = articleUri.getLastPathSegment();

                // The flag is true only when ErrorParser does not report the device as offline.
                StringPageRequest.StringPageRequestBuilder builder = (StringPageRequest.StringPageRequestBuilder)
                        new StringPageRequest.StringPageRequestBuilder(articleNumber).setFlagged(!ErrorParser.isOffline(getContext()));
                StringPageRequest request = new StringPageRequest(builder);
                Task<WineInfo> articleTask = articleConfiguration.articleManager.loadDetails(request);

                // The AtomicBoolean is a mutable holder the anonymous listeners can share. The
                // complete listener reads it to tell whether a result arrived.
                TaskImpl<WineInfo> resultTask = (TaskImpl<WineInfo>) articleTask.addSuccessListener(new Task.SuccessListener<WineInfo>() {
                    @Override
                    public void onSuccess(Task<?> task, @NonNull WineInfo article) {
                        success.set(true);
                        // Checked again because the listener may be cleared between the click and
                        // the result.
                        if (linkSelectedListener != null) {
                            ((ArticleDetailPresenter) linkSelectedListener).model.openArticle(article);
                        }
                    }
                });

                resultTask.addCompleteListener(new Task.CompleteListener() {
                    @Override
                    public void onComplete(@NonNull Task<?> task) {
                        // A completion without a success result is reported as an uncached
                        // article.
                        if (!success.get()) {
                            handleLinkError(new Exception("Article is not cached."));
                        }
                    }
                });

                resultTask.addFailureListener(new Task.FailureListener() {
                    @Override
                    public void onFailure(@NonNull Throwable error) {
                        handleLinkError(error);
                    }
                });
            } else {
                // External link, broadcast callback.
                if (linkSelectedListener != null) {
                    ((ArticleDetailPresenter) linkSelectedListener).model.openExternalLink(articleUri);
                }
            }
        }

    }

    /**
     * Logs a link that could not be opened and lets the listener show the error state.
     */
    public final void handleLinkError(@NonNull Throwable error) {
        // Does nothing without a listener. The listener must be an ArticleDetailPresenter, as in
        // the link handler.
        if (linkSelectedListener != null) {
            ArticleDetailPresenter presenter = (ArticleDetailPresenter) linkSelectedListener;
            ArticleDetailPresenter.LOGGER.log(5, "Could not open selected link {}", new Object[]{error.getMessage()});
            presenter.setState(3);
        }
    }

}
