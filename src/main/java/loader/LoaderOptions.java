package loader;

/**
 * Settings for loading YAML documents; the defaults are used as they are.
 */
public class LoaderOptions {

    public LoaderOptions() {
    }
}
