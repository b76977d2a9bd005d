package uisettings;

/**
 * Stand-in for the chat UI of the service SDK (not served; no remote chat): the chat UI's settings.
 */
public final class UiSettings {
    public boolean minimizable = true;
}
