// Stands in for a listener type of Open Camera's preview (net.sourceforge.opencamera), which no
// registry serves; the application interface only takes and drops it.
package ex;

public interface s_2 {
}
