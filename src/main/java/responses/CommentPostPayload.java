package responses;

/**
 * The feed element the server made for a comment posted to a case.
 */
public final class CommentPostPayload extends FeedElementPayload {
}
