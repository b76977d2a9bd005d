package logging;

import android.util.Log;

/**
 * A tagged logger. Levels run from 1 (trace) to 5 (error); a message's "{}" placeholders are filled
 * in order from its arguments.
 */
public class Logger {

    public final String tag;
    public final String name;

    public Logger(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public void log(int level, String message) {
        Log.println(priority(level), tag, name != null ? "[" + name + "] " + message : message);
    }

    public void log(int level, String message, Object[] args) {
        log(level, format(message, args));
    }

    public void logFormat(int level, String message, Object[] args) {
        log(level, format(message, args));
    }

    public void logFormatted(int level, String message, Object[] args) {
        log(level, format(message, args));
    }

    /**
     * Logs an error under the "Logger" tag, for callers without a logger of their own.
     */
    public static void error(String message) {
        Log.e("Logger", message);
    }

    /**
     * Level 1 is verbose, 2 debug, 3 info, 4 warn and 5 error.
     */
    public static int priority(int level) {
        return Math.max(Log.VERBOSE, Math.min(Log.ERROR, level + 1));
    }

    public static String format(String message, Object[] args) {
        if (message == null || args == null) {
            return message;
        }
        StringBuilder out = new StringBuilder();
        int from = 0;
        int arg = 0;
        int at;
        while (arg < args.length && (at = message.indexOf("{}", from)) >= 0) {
            out.append(message, from, at).append(args[arg++]);
            from = at + 2;
        }
        return out.append(message.substring(from)).toString();
    }

    /**
     * Builds a logger for a class; with no tag the class's simple name is the tag.
     */
    public static final class Builder {
        public Class<?> source;
        public String tag;

        public Builder source(Class<?> source) {
            this.source = source;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Logger build() {
            String name = source != null ? source.getSimpleName() : null;
            return new Logger(tag != null ? tag : (name != null ? name : "Logger"), tag != null ? name : null);
        }
    }
}
