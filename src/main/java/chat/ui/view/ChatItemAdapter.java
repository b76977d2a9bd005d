/*
 * Maps chat feed items to RecyclerView view types, then creates and binds their view holders.
 * itemType finds the key registered for an item's exact class. createViewHolder looks up the
 * builder for that key, inflates its layout, injects the image loader and link helpers, and builds
 * the holder. bindViewHolder checks that a holder class is registered for the type and then
 * delegates to ItemBinder. All lookups come from a ChatAdapterBuilder whose maps are filled
 * through addItemClass and addHolderClass before construction.
 */
package chat.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import chat.ui.images.ImageLoader;
import chat.ui.links.ArticleLinkChecker;
import chat.ui.links.ArticleLinkOpener;
import chat.ui.widget.ChatAdapter;
import androidx.collection.SparseArrayCompat;
import helpers.ErrorParser;

public final class ChatItemAdapter implements ChatAdapter {
    public final ImageLoader imageLoader;
    public final ArticleLinkChecker checker;
    public final ArticleLinkOpener opener;
    public SparseArrayCompat<ViewHolderBuilder> builders;
    public SparseArrayCompat<Class<? extends RecyclerView.ViewHolder>> holderClasses;
    public SparseArrayCompat<Class<?>> itemClasses;

    public ChatItemAdapter(ChatAdapterBuilder builder) {
        imageLoader = builder.imageLoader;
        checker = builder.checker;
        opener = builder.opener;

        // The builder array becomes a lookup that createViewHolder queries by view type.
        builders = ErrorParser.buildIndex(builder.builders);
        // Only the reference is stored, so later changes to the builder's maps are visible here.
        holderClasses = builder.holderClasses;
        itemClasses = builder.itemClasses;
    }

    @Override
    public final int itemType(Object item) {
        // A linear scan that compares classes with ==, so a subclass of a registered class does
        // not match. For example, a class registered under key 3 returns 3.
        for (int i = 0; i < itemClasses.size(); i++) {
            if (itemClasses.valueAt(i) == item.getClass()) {
                return itemClasses.keyAt(i);
            }
        }

        // Any item whose class was never registered through addItemClass ends up here.
        throw new IllegalArgumentException("Unknown item type: " + item.getClass().getCanonicalName());
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater) {
        // Checked up front so an unknown type fails with a clear message instead of a
        // NullPointerException further down.
        if (builders.get(viewType, null) == null) {
            throw new IllegalArgumentException("Unknown viewType: " + viewType);
        }

        ViewHolderBuilder builder = builders.get(viewType, null);
        // attachToRoot is false because RecyclerView attaches the row itself.
        View item = inflater.inflate(builder.layoutRes(), parent, false);

        // Builders are shared across calls, so the loader is set again before every build.
        if (builder instanceof ImageAwareBuilder) {
            ((ImageAwareBuilder) builder).setImageLoader(imageLoader);
        }

        // The link builder copies these two helpers onto each holder it builds.
        if (builder instanceof LinkPreviewViewHolder.LinkPreviewBuilder) {
            LinkPreviewViewHolder.LinkPreviewBuilder linkPreviewBuilder = (LinkPreviewViewHolder.LinkPreviewBuilder) builder;
            linkPreviewBuilder.checker = checker;
            linkPreviewBuilder.opener = opener;
        }

        // setView must come before build, because every builder's build calls requireNonNull on
        // its view.
        return builder.setView(item).build();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int viewType, Object item) {
        // holderClasses is only checked for presence. The holder's actual class is never compared,
        // and holders that are not ItemBinder, such as the spacer, are left unbound.
        if (holderClasses.get(viewType, null) == null) {
            throw new IllegalArgumentException("Unknown ViewHolder for viewType: " + viewType);
        } else {
            if (holder instanceof ItemBinder) {
                ((ItemBinder) holder).bind(item);
            }
        }
    }

    public static final class ChatAdapterBuilder {
        public ArticleLinkChecker checker;
        public ArticleLinkOpener opener;
        public ImageLoader imageLoader;
        public ViewHolderBuilder<? extends RecyclerView.ViewHolder>[] builders;
        /**
         * Both maps start empty. Adding the same key twice overwrites the earlier class.
         */
        public SparseArrayCompat<Class<? extends RecyclerView.ViewHolder>> holderClasses = new SparseArrayCompat<>();
        public SparseArrayCompat<Class<?>> itemClasses = new SparseArrayCompat<>();

        public final void addItemClass(Class clazz, int key) {
            itemClasses.put(key, clazz);
        }

        public final void addHolderClass(Class clazz, int key) {
            holderClasses.put(key, clazz);
        }
    }
}
