/*
 * Builds a lookup from each view holder builder's key to the builder, so the chat feed can find
 * its builder by key.
 */
package helpers;

import androidx.collection.SparseArrayCompat;

import chat.ui.view.ViewHolderBuilder;

/**
 * Indexes the chat feed's view holder builders by their keys.
 */
public final class ErrorParser {

    private ErrorParser() {
    }

    public static SparseArrayCompat<ViewHolderBuilder> buildIndex(ViewHolderBuilder<?>[] builders) {
        SparseArrayCompat<ViewHolderBuilder> index = new SparseArrayCompat<>();
        for (ViewHolderBuilder<?> builder : builders) {
            // When two builders share a key, put keeps the later one.
            index.put(builder.getKey(), builder);
        }
        return index;
    }
}
