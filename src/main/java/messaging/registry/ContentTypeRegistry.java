/*
 * Maps content type names to message classes, starting with AsyncResult and SwitchServer
 * registered by the constructor.
 */
package messaging.registry;

import logging.Logger;
import logging.LoggerFactory;
import messages.AsyncResultMessage;
import messages.SwitchServerMessage;

import java.util.HashMap;

public final class ContentTypeRegistry {
    public static final Logger LOG = LoggerFactory.getLogger(ContentTypeRegistry.class, null);
    public HashMap contentTypes;

    public ContentTypeRegistry() {
        this.contentTypes = new HashMap();
        this.registerContentType(AsyncResultMessage.class, "AsyncResult");
        this.registerContentType(SwitchServerMessage.class, "SwitchServer");
    }

    public final void registerContentType(Class contentType, String className) {
        // Keys are names, so registering a name again replaces its class, since HashMap.put
        // overwrites.
        this.contentTypes.put(className, contentType);
        // The name fills the first placeholder, the simple class name the second.
        LOG.log(1, "Registered RendaVanMessage content type {} as class {}", new Object[]{className, contentType.getSimpleName()});
    }
}
