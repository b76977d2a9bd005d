/*
 * Runs a list of read steps in order against one opened database on the provider's job runner, and
 * reports the last step's result to the completer.
 */
package app.database;

import java.util.LinkedList;

import net.sqlcipher.database.SQLiteDatabase;

import app.tasks3.Completer;

import jobs.Job;
import jobs.JobRunner;

public final class ReadTask<T> implements Job<T> {
    public final DatabaseFactory database;
    public final LinkedList<DbReadTask> steps;

    public interface DbReadTask<T> {
        public T run(SQLiteDatabase db) throws Throwable;
    }

    public static final class Builder<T> {
        public final LinkedList<DbReadTask> steps = new LinkedList<>();
        public DatabaseFactory factory;

        public Builder() {
        }

        /**
         * Adds a step that runs against the database when the task executes.
         *
         * @param step the step to run
         * @see #build(DatabaseProvider)
         */
        public void addStep(DbReadTask step) {
            steps.add(step);
        }

        /**
         * build submits the task at once and returns the runner's handle. The steps are copied, so
         * steps added afterward are not run.
         */
        public JobRunner.Handle build(DatabaseProvider databaseProvider) {
            factory = databaseProvider.database;
            final ReadTask<T> t = new ReadTask<>(this);
            return databaseProvider.taskRunner.submit(t);
        }
    }

    public ReadTask(Builder<T> builder) {
        database = builder.factory;
        steps = new LinkedList<>(builder.steps);
    }

    @Override
    public void execute(final Completer<T> completer) {
        // getDatabase runs before the try, so an exception from it leaves execute directly instead
        // of reaching the completer.
        final SQLiteDatabase db = database.getDatabase();
        T result = null;

        try {
            for (final DbReadTask<T> s : steps) {
                // Each step overwrites result, so only the last step's return value is reported. A
                // null value means completion without a result. The first failing step stops the
                // rest, and the database is closed either way.
                result = s.run(db);
            }

            if (result != null) {
                completer.setResult(result);
            }
            completer.setCompleted();
        } catch (Throwable throwable) {
            completer.setException(throwable);
        } finally {
            db.close();
        }
    }
}
