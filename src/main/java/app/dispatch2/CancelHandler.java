/*
 * Empty final class that implements SqlDatabase and declares no members of its own.
 */
package app.dispatch2;

import app.sqlite.SqlDatabase;

public final class CancelHandler implements SqlDatabase {
}
