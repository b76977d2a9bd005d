package app.lifecycle;

/**
 * The chat's settings; a session made with no settings of its own gets these defaults.
 */
public final class Settings2 {
}
