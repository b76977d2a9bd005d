package chat.ui.view;

import chat.ui.images.ImageLoader;

/**
 * A view holder builder whose holders show agent avatars.
 */
public interface ImageAwareBuilder extends ViewHolderBuilder {
    ImageAwareBuilder setImageLoader(ImageLoader imageLoader);
}
