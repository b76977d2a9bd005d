/*
 * Final SqlTransaction implementation whose only member is an empty public constructor.
 */
package app.dispatch2;

import app.sqlite.SqlTransaction;

public final class NoOpTransaction implements SqlTransaction {
    public NoOpTransaction() {

    }
}
