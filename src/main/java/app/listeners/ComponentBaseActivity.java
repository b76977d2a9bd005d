package app.listeners;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.soltator.activities.DeepLinkActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of activities that build their dependency component lazily and inject themselves once
 * through injectOnce, when a context becomes available (see DecimalReviewBaseActivity).
 */
public abstract class ComponentBaseActivity extends DeepLinkActivity implements GeneratedComponentManager {
    public final Object componentLock = new Object();

    public volatile ActivityComponentManager componentManager;

    /** The screen's views; animatedView is the one shown with an animation once ready. */
    public Binding binding = new Binding();

    public abstract void injectOnce();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public static final class Binding {
        public View root;
        public View animatedView;
    }
}
