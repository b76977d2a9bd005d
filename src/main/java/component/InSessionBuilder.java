package component;

import chat.ui.images.ImageLoader;

/**
 * Builds the in-session minimized view, which also needs the loader of the agent's avatar.
 */
public interface InSessionBuilder extends ComponentBuilder {

    InSessionBuilder setImageLoader(ImageLoader imageLoader);
}
