package comments;

import app.functional.Function2;
import mappers.CaseFeedMapper;
import responses.CommentPostPayload;

/**
 * Turns the server's answer to a posted comment into the case feed's new entry.
 */
public final class CommentPostMapper implements Function2<Object, Object> {

    @Override
    public Object apply(Object input) {
        return CaseFeedMapper.toEntry((CommentPostPayload) input);
    }
}
