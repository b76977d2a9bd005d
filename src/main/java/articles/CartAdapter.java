package articles;

/**
 * A request for one data category group of the knowledge base, by the group's name; its finders
 * pick that group from the groups the service sends.
 */
public final class CartAdapter {
    public final String categoryName;

    public CartAdapter(String categoryName) {
        this.categoryName = categoryName;
    }

    /** No data category group has the requested name. */
    public static final class NotFoundException extends RuntimeException {
        public NotFoundException(String categoryName) {
            super("No data category group named " + categoryName);
        }
    }
}
