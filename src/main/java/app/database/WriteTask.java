/*
 * Runs a list of write steps in order inside one transaction on the provider's job runner. It
 * signals completion, or the first failure, to the completer.
 */
package app.database;

import java.util.LinkedList;

import net.sqlcipher.database.SQLiteDatabase;

import app.tasks3.Completer;

import jobs.Job;
import jobs.JobRunner;

public final class WriteTask implements Job<Void> {
    public final DatabaseFactory database;
    public final LinkedList<DbWriteTask> steps;

    public interface DbWriteTask {
        void run(SQLiteDatabase db);
    }

    public WriteTask(Builder builder) {
        // The builder's steps are copied, so steps added after build do not affect this task.
        steps = new LinkedList<>(builder.steps);
        database = builder.factory;
    }

    @Override
    public void execute(final Completer<Void> completer) {
        final SQLiteDatabase db = database.getDatabase();

        try {
            // Start transaction
            db.beginTransaction();

            for (final DbWriteTask step : steps) {
                step.run(db);
            }

            // The transaction is marked successful only when every step ran without throwing. An
            // exception skips this line, so endTransaction rolls the transaction back instead of
            // committing it.
            db.setTransactionSuccessful();
            completer.setCompleted();
        } catch (Throwable throwable) {
            completer.setException(throwable);
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public static final class Builder {
        public final LinkedList<DbWriteTask> steps = new LinkedList<>();
        public DatabaseFactory factory;

        public Builder() {
        }

        /**
         * Adds a step that runs inside the transaction when the task executes.
         *
         * @param step the step to run
         * @see #build(DatabaseProvider)
         */
        public void addStep(DbWriteTask step) {
            steps.add(step);
        }

        /**
         * Submits the task immediately and returns the runner's handle for it.
         */
        public JobRunner.Handle build(DatabaseProvider databaseProvider) {
            factory = databaseProvider.database;
            final WriteTask t = new WriteTask(this);
            return databaseProvider.taskRunner.submit(t);
        }
    }
}
