package app.util2;

import com.soltator.restmanager.vivinomodels.ContentWidget;

/**
 * Receives the outcome of a content widget load: the widget chosen for the page, or a failure when
 * none is left to show.
 */
public interface ContentWidgetListener {
    void onWidgetLoaded(ContentWidget contentWidget);

    void onFailure();
}
