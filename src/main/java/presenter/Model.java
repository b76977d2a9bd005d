package presenter;

/**
 * A presenter of a minimized chat view of type V; attach starts it and detach releases it.
 */
public interface Model<V> {

    void attach();

    void detach();
}
