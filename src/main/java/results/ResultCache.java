package results;

/**
 * What the knowledge client keeps the article details it has shown in; the details request only
 * holds it.
 */
public final class ResultCache {
}
