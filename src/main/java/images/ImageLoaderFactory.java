package images;

/**
 * Makes the chat screen's image loaders (agent avatars and their initials).
 */
public final class ImageLoaderFactory {
}
