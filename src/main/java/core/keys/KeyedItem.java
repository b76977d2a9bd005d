/*
 * Contract for objects that expose an integer key through getKey.
 */
package core.keys;

public interface KeyedItem {

  int getKey();
}
