package app.util2;

import io.noties.markwon.html.HtmlPlugin;

// Callback with no behaviour of its own.
public final class NoOpCallback implements HtmlPlugin.HtmlConfigure {
    @Override
    public void configureHtml(HtmlPlugin plugin) {
    }
}
