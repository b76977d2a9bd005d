package chat.minimized;

import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import agent.AgentInfo;
import app.chat.MinimizedChatPresenter;
import com.salesforce.android.chat.ui.R;
import com.salesforce.android.service.common.ui.views.SalesforceTextView;
import component.Component;
import component.ComponentBuilder;
import component.InSessionBuilder;
import chat.ui.images.ImageLoader;
import presenter.Model;
import util.Checks;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Minimized view when chat session is active.
 */
public final class InSessionView implements MinimizedView {

    public final MinimizedChatPresenter model;
    public final ImageLoader imageLoader;

    public View view;
    public ImageView avatarImage;
    public ImageView indicatorImage;
    public SalesforceTextView nameText;
    public SalesforceTextView counterText;

    public ValueAnimator pulseAnimator;
    public Integer unreadCount = 0;

    public static final Integer MAX_BADGE_COUNT = 9;

    public InSessionView(Builder builder) {
        model = builder.model;
        imageLoader = builder.imageLoader;
    }

    @Override
    public void attach(LayoutInflater inflater, ViewGroup root) {
        view = inflater.inflate(R.layout.chat_minimized_in_session, root, true);
        avatarImage = view.findViewById(R.id.chat_minimized_agent_avatar);
        indicatorImage = view.findViewById(R.id.chat_minimized_agent_message_indicator);
        nameText = view.findViewById(R.id.chat_minimized_agent_name);
        counterText = view.findViewById(R.id.chat_minimized_message_counter);
        indicatorImage.setVisibility(View.INVISIBLE);

        // Fades the indicator from full to half alpha and back every 750 ms until cancelled.
        pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.5f);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setDuration(750);
        pulseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                indicatorImage.setAlpha((float) animation.getAnimatedValue());
            }
        });

        // Registering before setPulsing lets the presenter reach this view; detach clears it so a
        // detached view stops getting calls.
        model.view = this;
        bindAgent(model.config);
        // Replays the presenter's current pulsing state so a view attached mid-session matches it
        // at once.
        model.view.setPulsing(model.minimized);
    }

    @Override
    public void detach() {
        model.view = null;
    }

    /** Starts or stops pulsing the message indicator. */
    public void setPulsing(Boolean pulsing) {
        // Before attach there is no animator or indicator view, so calls are ignored rather than
        // failing.
        if (pulseAnimator == null) {
            // we haven't been attached
            return;
        }

        if (pulsing) {
            pulseAnimator.start();
        } else {
            pulseAnimator.cancel();
            // Cancel leaves alpha wherever the animation stopped, so it is reset to fully opaque.
            indicatorImage.setAlpha(1.0f);
        }
        updateIndicatorVisibility();
    }

    public void updateIndicatorVisibility() {
        boolean pulsing = pulseAnimator != null && pulseAnimator.isRunning();

        // The indicator stays visible while pulsing or while any unread message is counted; it
        // hides only when both are off.
        if (!pulsing && unreadCount <= 0) {
            indicatorImage.setVisibility(View.INVISIBLE);
        } else {
            indicatorImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null agent leaves the name, avatar and content description as they were.
     */
    public void bindAgent(AgentInfo agent) {
        if (agent != null) {
            nameText.setText(agent.name);
            avatarImage.setImageDrawable(imageLoader.load(agent.avatarUrl));
            view.setContentDescription(agent.name);
        }
    }

    public static final class Builder implements InSessionBuilder {

        public MinimizedChatPresenter model;
        public ImageLoader imageLoader;

        @Override
        public ComponentBuilder setModel(Model model) {
            this.model = (MinimizedChatPresenter) model;
            return this;
        }

        @Override
        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        @Override
        public int getKey() {
            return 4;
        }

        @Override
        public Component build() {
            // loads Checks before the null checks below
            Pattern pattern = Checks.PATTERN;
            // Both the presenter and the image loader must be set; attach and bindAgent use them
            // without checks.
            Objects.requireNonNull(model);
            Objects.requireNonNull(imageLoader);
            return new InSessionView(this);
        }
    }
}
