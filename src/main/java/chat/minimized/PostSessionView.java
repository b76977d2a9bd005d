/*
 * Minimized chat view shown once the session ends: the builder takes a NoOpChatWidget model, build
 * rejects a missing one, and attach inflates the post-session layout into the given root, where it
 * stays since detach does nothing.
 */
package chat.minimized;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.chat.NoOpChatWidget;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;
import component.Component;
import component.ComponentBuilder;
import presenter.Model;
import util.Checks;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Minimized view when chat session ends.
 */
public final class PostSessionView implements MinimizedView {

    public final NoOpChatWidget model;
    public View view;

    public PostSessionView(Builder builder) {
        model = builder.model;
    }

    @Override
    public void attach(LayoutInflater inflater, ViewGroup root) {
        // Since attachToRoot is true, inflate returns root rather than the layout's own top view,
        // and the lookups below search within root.
        view = inflater.inflate(R.layout.chat_minimized_post_session, root, true);
        final ImageView avatarImage = view.findViewById(R.id.chat_minimized_post_session_image);
        final SalesforceTextView counterText = view.findViewById(R.id.chat_minimized_post_session_text);
    }

    @Override
    public void detach() {
    }

    public static final class Builder implements ComponentBuilder {

        public NoOpChatWidget model;

        @Override
        public ComponentBuilder setModel(Model model) {
            // A model of any other type fails here with ClassCastException, before build is ever
            // reached.
            this.model = (NoOpChatWidget) model;
            return this;
        }

        @Override
        public int getKey() {
            return 5;
        }

        @Override
        public Component build() {
            // loads Checks before the null check below
            Pattern pattern = Checks.PATTERN;
            // A null model fails here with NullPointerException.
            Objects.requireNonNull(model);
            return new PostSessionView(this);
        }
    }
}
