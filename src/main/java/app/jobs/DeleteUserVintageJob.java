/*
 * Deletes a user vintage on the server by its id, doing nothing when the id is null; the local
 * database is not changed.
 */
package app.jobs;

/**
 * Delete user vintage job - API only.
 */
public final class DeleteUserVintageJob extends QueueJob {
    public final Long userVintageId;

    public DeleteUserVintageJob(Long userVintageId) {
        super("queue1", 11);

        this.userVintageId = userVintageId;
    }

    @Override
    public final void onRun() throws Throwable {
        if(userVintageId != null) {
            BaseApiJob.api().deleteUserVintage(userVintageId).execute();
        }
    }
}
