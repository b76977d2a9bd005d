package review;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Appends each flavour group entry it is given, with its keywords, to the target map (mode 0).
 */
public final class GroupCollector implements Consumer<Map.Entry> {
    public final Map target;
    public final int mode;

    public GroupCollector(Map target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void accept(Map.Entry entry) {
        target.put(entry.getKey(), entry.getValue());
    }
}
