/*
 * Deletes a whole user vintage structure on the server. The row is looked up locally, and the
 * row's server id is what is sent.
 */
package app.jobs;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import app.core.DatabaseHelper;

/**
 * Job deleting a whole user vintage structure via API.
 */
public final class DeleteUserVintageStructureJob extends QueueJob {

    public final Long userVintageId;

    public DeleteUserVintageStructureJob(final Long userVintageId) {
        super(DeleteUserVintageStructureJob.class.getSimpleName(), 2);

        this.userVintageId = userVintageId;
    }

    @Override
    public final void onRun() throws Throwable {
        if (userVintageId != null) {
            // load is the same DAO call UserVintageSyncJob2 makes with a local id, so the id given
            // here is used as that key, not as the server id.
            final UserVintage userVintage = DatabaseHelper.getUserVintageDao2().load(userVintageId);

            if (userVintage == null) {
                return;
            }

            if (userVintage.getId() == null) {
                // Throwing rather than returning leaves the job unfinished for this run instead of
                // ending it as done.
                throw new Throwable("Wait for server user vintage id...");
            }

            BaseApiJob.api().deleteUserVintageStructure(userVintage.getId()).execute();
        }
    }
}
