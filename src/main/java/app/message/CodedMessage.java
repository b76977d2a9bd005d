/*
 * Immutable Ranked message: getOrder returns the numeric code and getTitle the message text, so
 * ordering by rank orders by code.
 */
package app.message;

import chat.session.Ranked;

public final class CodedMessage  implements Ranked {
    public final int code;
    public final String message;

    public CodedMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final int getOrder() {
        return code;
    }

    @Override
    public final String getTitle() {
        return message;
    }
}
