package items;

/**
 * A code with its name, as kept in lookup maps.
 */
public final class ItemBundle {

    public final int code;
    public final String name;

    public ItemBundle(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
