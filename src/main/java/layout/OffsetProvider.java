package layout;

/**
 * Gives the offset for an index and a size.
 */
public interface OffsetProvider {
    int offset(int index, int size);
}
