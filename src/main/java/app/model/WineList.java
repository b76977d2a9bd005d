/*
 * Wine list state: the titled wines plus empty and loading flags.
 */
package app.model;

import java.util.List;

public interface WineList {
    List<Titled> getWines();

    boolean isEmpty();

    boolean isLoading();
}
