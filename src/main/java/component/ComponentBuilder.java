package component;

import presenter.Model;

/**
 * Builds the view part bound to a presenter; the key matches the presenter's factory key.
 */
public interface ComponentBuilder {

    ComponentBuilder setModel(Model model);

    int getKey();

    Component build();
}
