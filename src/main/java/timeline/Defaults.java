/*
 * Cannot be instantiated: its only constructor throws a NullPointerException.
 */
package timeline;

public final class Defaults {
    public Defaults(){
        throw null;
    }
}
