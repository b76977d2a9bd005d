package timeline;

/**
 * Generic wrapper class to hold an Id string.
 */
public final class IdHolder{
    /**
     * Holds the id exactly as given; null is accepted without a check.
     */
    public final String id;
    public IdHolder(String id){
        this.id = id;
    }
}
