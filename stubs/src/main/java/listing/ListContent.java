package listing;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the knowledge UI of the service SDK (not served): the model of a category list scene: its title, its
 * categories and the articles found under them (none without a knowledge server).
 */
public class ListContent {
    public String getTitle() {
        return null;
    }

    /** A title from the app's strings, read where the scene is shown; 0 for none. */
    public int getTitleRes() {
        return 0;
    }

    public List<String> getCategories() {
        return Collections.emptyList();
    }
}
