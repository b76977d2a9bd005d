/*
 * Minimized view for a chat waiting in queue, which shows the queue position. attach inflates the
 * queued layout, hooks itself into the ChatBadgePresenter model as its view, shows the model's
 * current index and adds the model to the session host's badgePresenters; detach removes it and
 * clears the back-reference. setPosition writes to the counter text, so it needs attach to have
 * run first.
 */
package chat.minimized;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.ChatBadgePresenter;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;
import component.Component;
import component.ComponentBuilder;
import presenter.Model;
import util.Checks;

import java.text.NumberFormat;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Minimized view when user is waiting in queue.
 */
public final class QueuedView implements MinimizedView {

    public final ChatBadgePresenter model;
    public SalesforceTextView counterText;
    public View view;

    public QueuedView(Builder builder) {
        model = builder.model;
    }

    @Override
    public void attach(LayoutInflater inflater, ViewGroup root) {
        view = inflater.inflate(R.layout.chat_minimized_queued, root, true);
        // counterText must be found before setPosition is called two lines below, which writes to
        // it.
        counterText = view.findViewById(R.id.chat_minimized_queued_counter_text);
        final SalesforceTextView msg = view.findViewById(R.id.chat_minimized_queued_text);
        model.view = this;
        model.view.setPosition(model.index);
        model.session.chatHost.badgePresenters.add(model);
    }

    @Override
    public void detach() {
        model.session.chatHost.badgePresenters.remove(model);
        model.view = null;
    }

    public void setPosition(int position) {
        // Positions are zero-based: 0 shows as "#1", and 1233 becomes "#1,234" in a locale that
        // groups thousands with commas.
        final String text = "#" + NumberFormat.getInstance().format(position + 1);
        counterText.setText(text);
    }

    public static final class Builder implements ComponentBuilder {

        public ChatBadgePresenter model;

        @Override
        public ComponentBuilder setModel(Model model) {
            this.model = (ChatBadgePresenter) model;
            return this;
        }

        @Override
        public int getKey() {
            return 3;
        }

        @Override
        public Component build() {
            // loads Checks before the null check below
            Pattern pattern = Checks.PATTERN;
            Objects.requireNonNull(model);
            return new QueuedView(this);
        }
    }
}
