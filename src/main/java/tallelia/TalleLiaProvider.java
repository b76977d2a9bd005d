package tallelia;

import java.util.UUID;

/**
 * Gives the chat's content requests the id that tells this install apart from others; the id is
 * made once per provider and kept.
 */
public final class TalleLiaProvider {

    public final String installId = UUID.randomUUID().toString();
}
