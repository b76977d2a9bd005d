package chat.minimized;

import component.Component;

/**
 * Interface for all the minimized chat view types.
 */
public interface MinimizedView extends Component {

}
