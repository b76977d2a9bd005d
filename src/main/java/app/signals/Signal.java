package app.signals;

/**
 * An event carrying an optional text and a numeric signal code; SimilarVintagesJob posts code 17
 * when it fails.
 */
public final class Signal {

    public final String text;
    public final int code;

    public Signal(String text, int code) {
        this.text = text;
        this.code = code;
    }
}
