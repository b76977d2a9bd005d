package logging;

/**
 * Creates the loggers of the app's classes; the tag defaults to the class's simple name.
 */
public final class LoggerFactory {

    private LoggerFactory() {
    }

    public static Logger getLogger(Class<?> source, String tag) {
        return new Logger.Builder().source(source).tag(tag).build();
    }

    public static Logger create(Class<?> source, String tag) {
        return getLogger(source, tag);
    }
}
