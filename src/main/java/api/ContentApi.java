/*
 * Bundles the content API's dependencies, taken from a Builder whose public fields the caller
 * sets. The constructor copies each of the seven fields once, so later builder changes do not
 * reach a built instance.
 */
package api;

import android.content.ContentResolver;
import android.content.Context;

import clock.Clock;
import tallelia.TalleLiaProvider;
import values.ValueHolder;

/**
 * Reads the chat service's content, from its base URL or from the local store.
 */
public final class ContentApi {

    public final Context context;
    public final ValueHolder<String> valueHolder;
    public final LocalStore localStore;
    public final ContentResolver contentResolver;
    public final TalleLiaProvider talleLiaProvider;
    public final Clock clock;
    public final DefaultConverter defaultConverter;

    /**
     * Nothing is validated or defaulted: a builder field left unset, including defaultConverter,
     * stays null here.
     */
    public ContentApi(Builder builder) {
        this.context = builder.context;
        this.valueHolder = builder.valueHolder;
        this.localStore = builder.localStore;
        this.contentResolver = builder.contentResolver;
        this.talleLiaProvider = builder.talleLiaProvider;
        this.clock = builder.clock;
        this.defaultConverter = builder.defaultConverter;
    }

    /**
     * Its fields start null, so set the ones needed before passing it to the constructor.
     */
    public static final class Builder {
        public Context context;
        public ValueHolder<String> valueHolder;
        public LocalStore localStore;
        public ContentResolver contentResolver;
        public TalleLiaProvider talleLiaProvider;
        public Clock clock;
        public DefaultConverter defaultConverter;
    }
}
