package app.yaml;

import loader.LoaderOptions;

/**
 * A constructor whose tables are filled by its subclass.
 */
public abstract class YamlConstructor extends BaseYamlConstructor {

    public YamlConstructor(final LoaderOptions settings) {
        super(settings);
    }
}
