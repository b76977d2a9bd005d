package flags;

/**
 * A flag worked out once: value stays null until the first check stores the answer.
 */
public final class FlagHolder {
    public Boolean value;
}
