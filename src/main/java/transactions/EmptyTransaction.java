/*
 * A SqlTransaction implementation with no members and an empty constructor.
 */
package transactions;

import app.sqlite.SqlTransaction;

public final class EmptyTransaction implements SqlTransaction {
    public EmptyTransaction() {

    }
}
