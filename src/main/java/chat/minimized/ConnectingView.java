/*
 * Minimized chat view for the connecting state: the builder takes a NoOpChatPresenter model, build
 * rejects a missing one, and attach inflates the connecting layout into the given root. detach
 * does nothing, so the inflated views stay attached.
 */
package chat.minimized;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.chat.NoOpChatPresenter;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;
import component.Component;
import component.ComponentBuilder;
import presenter.Model;
import util.Checks;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Minimized view shown while the chat is connecting.
 */
public final class ConnectingView implements MinimizedView {

    public final NoOpChatPresenter model;
    public View view;

    public ConnectingView(Builder builder) {
        model = builder.model;
    }

    @Override
    public void attach(LayoutInflater inflater, ViewGroup root) {
        // With attachToRoot true, LayoutInflater adds the layout to root and returns root itself,
        // so view refers to the parent group.
        view = inflater.inflate(R.layout.chat_minimized_connecting, root, true);
        final ImageView avatarImage = view.findViewById(R.id.chat_minimized_connecting_image);
        final SalesforceTextView counterText = view.findViewById(R.id.chat_minimized_connecting_text);
    }

    @Override
    public void detach() {
    }

    public static final class Builder implements ComponentBuilder {

        public NoOpChatPresenter model;

        @Override
        public ComponentBuilder setModel(Model model) {
            this.model = (NoOpChatPresenter) model;
            return this;
        }

        @Override
        public int getKey() {
            // Key 2 sets this builder apart from the queued (3) and post-session (5) builders.
            return 2;
        }

        @Override
        public Component build() {
            // loads Checks before the null check below
            Pattern pattern = Checks.PATTERN;
            // Throws NullPointerException if setModel was never called or received null.
            Objects.requireNonNull(model);
            return new ConnectingView(this);
        }
    }
}
