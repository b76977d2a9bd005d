/*
 * Brings the local user vintages up to date with the server, one page at a time from the last
 * stored sync time. The sync is refused while the job queue holds any job. For each changed
 * vintage, deleted ones are removed locally. Others get their label scan upserted and null server
 * fields filled from the local row. They are then saved, and their previous place is kept when the
 * server sends none. The page timestamp is stored after every page. A final page posts
 * MyWinesUpdatedEvent, and every other exit posts MyWinesNotUpdatedEvent.
 */
package app.jobs;

import android.content.SharedPreferences;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.restmanager.jsonModels.UserChangeLog;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.List;

import app.core.DatabaseHelper;
import net.ellazo.PlaceApi;
import app.events.MyWinesNotUpdatedEvent;
import app.events.MyWinesUpdatedEvent;
import app.util2.UserVintageHelper;
import app.network3.UserSession;
import dagger.hilt.android.EntryPointAccessors;
import analytics.Analytics;

public final class UpdateMyWinesJob extends BaseApiJob {
    public UpdateMyWinesJob() {
        super(createParams());
    }

    private static com.birbit.android.jobqueue.Params createParams() {
        com.birbit.android.jobqueue.Params jobParams = new com.birbit.android.jobqueue.Params(1);
        // Jobs sharing this group id are run one at a time by the job queue, so two syncs never
        // overlap.
        jobParams.setGroupId(UpdateMyWinesJob.class.getSimpleName());
        jobParams.requireNetwork();
        return jobParams;
    }

    @Override public final void onRun() throws Throwable {
        // Don't sync while the job queue still holds jobs
        com.birbit.android.jobqueue.JobManager jobManager = ((PlaceApi) EntryPointAccessors.fromApplication(getApplicationContext(), PlaceApi.class)).getJobManager();
        // count() is a blocking call that may not run on the JobManager's own thread. This check
        // fails the job with that exception instead.
        if (Thread.currentThread() == jobManager.getJobManagerExecutionThread()) {
            throw new com.birbit.android.jobqueue.WrongThreadException("Cannot call count sync method in JobManager's thread");
        }

        if (jobManager.count() > 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new MyWinesNotUpdatedEvent());
            return;
        }

        // Clears the DAO's cached entities, so the queries below read current rows rather than
        // stale in-memory objects.
        DatabaseHelper.getUserVintageDao2().detachAll();

        SharedPreferences wineListPreferences = CoreApplication.instance.getWineListPreferences();
        List<Long> idsToExclude = null;
        // Stored in milliseconds and sent in seconds; for example, 5,000 stored becomes 5. With no
        // stored value, the current time is used. A stored value under 1000 becomes 0, which skips
        // the loop and ends in MyWinesNotUpdatedEvent.
        long lastSyncAt = wineListPreferences.getLong("pref_key_last_modified", System.currentTimeMillis()) / 1000;

        while (lastSyncAt != 0) {
            SoltatorGoRestInterface service = UserSession.getRestInterface();
            // The first page sends no exclude list. Later pages send the previous page's
            // nextPageExcludeIds along with its timestamp.
            retrofit2.Response result = service.getChangedUserVintages(CoreApplication.getUserId(), lastSyncAt, idsToExclude).execute();
            // Both breaks leave the preference at the last completed page's timestamp, so the next
            // run resumes from there.
            if (!result.isSuccessful()) break;
            UserChangeLog userChangeLog = (UserChangeLog) result.body();
            if (userChangeLog == null) break;

            lastSyncAt = userChangeLog.nextPageTimestamp;
            idsToExclude = userChangeLog.nextPageExcludeIds;

            List<UserVintageBackend> userVintageBackendList = userChangeLog.userVintageBackendList;

            if (userVintageBackendList != null) {
                for (UserVintageBackend userVintageBackend : userVintageBackendList) {
                    if (userVintageBackend == null ) continue;

                    // Deleted on the server: the local row is looked up by server id, logged to
                    // Analytics and removed. If there is no local row, nothing happens.
                    if (userVintageBackend.deleted_at != null) {
                        Long id = userVintageBackend.getId();
                        org.greenrobot.greendao.query.QueryBuilder deletedQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        deletedQuery.where(UserVintageDao.Properties.Id.eq(userVintageBackend.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
                        UserVintage foundUserVintage = (UserVintage) deletedQuery.unique();
                        if (foundUserVintage != null) {

                            Analytics.getInstance().log("UpdateMyWinesJob");
                            Analytics.getInstance().recordException(new Throwable("User Vintage was deleted from local DB: " + foundUserVintage.getId()));
                            foundUserVintage.delete();
                        }
                    } else if (userVintageBackend.getId() != null) {
                        // Captured before saving. A null here later means the previous local place
                        // is put back.
                        PlaceBackend pendingPlace = userVintageBackend.scan_location;
                        // Save LabelScan
                        LabelScan labelScan = userVintageBackend.label_scan;
                        if (labelScan != null && labelScan.getId() != null) {
                            // Reuse the local LabelScan entry if there is one, otherwise create it
                            org.greenrobot.greendao.query.QueryBuilder labelScanQuery = DatabaseHelper.getLabelScanDao2().queryBuilder();
                            // The lookup uses the user vintage's label_id, not the id of the
                            // nested label scan.
                            labelScanQuery.where(LabelScanDao.Properties.Id.eq(userVintageBackend.label_id), new org.greenrobot.greendao.query.WhereCondition[0]);
                            labelScanQuery.limit(1);
                            LabelScan uvLabelScan = (LabelScan) labelScanQuery.unique();
                            if (uvLabelScan == null) {
                                // A missing local label scan is inserted first, so it has a local
                                // id and is attached before update() below.
                                uvLabelScan = new LabelScan();
                                uvLabelScan.setId(userVintageBackend.label_id);
                                uvLabelScan.setUser_vintage_id(userVintageBackend.getId());
                                uvLabelScan.setProcessing_id(userVintageBackend.label_scan.getProcessing_id());
                                uvLabelScan.setUser_id(CoreApplication.getUserId());
                                DatabaseHelper.getLabelScanDao2().insertOrReplace(uvLabelScan);
                            }
                            // The status fields always come from the server, whether the row is
                            // new or reused.
                            uvLabelScan.setMatch_status(userVintageBackend.label_scan.getMatch_status());
                            uvLabelScan.setUpload_status(userVintageBackend.label_scan.getUpload_status());
                            uvLabelScan.setMatch_message(userVintageBackend.label_scan.getMatch_message());
                            uvLabelScan.update();
                            // Add the local LabelScan entry id to the UserVintageBackend object.
                            userVintageBackend.setLocal_label_id(uvLabelScan.getLocal_id());
                        }

                        org.greenrobot.greendao.query.QueryBuilder userVintageQuery = DatabaseHelper.getUserVintageDao2().queryBuilder();
                        userVintageQuery.where(UserVintageDao.Properties.Id.eq(userVintageBackend.getId()), new org.greenrobot.greendao.query.WhereCondition[0]);
                        userVintageQuery.limit(1);
                        UserVintage userVintage = (UserVintage) userVintageQuery.unique();
                        Place uvPlace = null;
                        if (userVintage != null) {
                            // Reusing the local id makes the save overwrite this row rather than
                            // add a second one.
                            userVintageBackend.setLocal_id(userVintage.getLocal_id());

                            // Each null server field below takes the local value. For example, a
                            // null personal note from the server keeps the note already stored on
                            // the phone.
                            if (userVintageBackend.label_id == null) {
                                userVintageBackend.setLocal_label_id(userVintage.getLocal_label_id());
                            }
                            if (userVintageBackend.getPersonal_note() == null) {
                                userVintageBackend.setPersonal_note(userVintage.getPersonal_note());
                            }
                            if (userVintageBackend.price == null) {
                                userVintageBackend.setLocal_price(userVintage.getLocal_price());
                            }
                            if (userVintageBackend.review == null) {
                                userVintageBackend.setLocal_review(userVintage.getLocal_review());
                            }

                            if (userVintageBackend.drinking_window == null) {
                                userVintageBackend.setDrinkingWindow(userVintage.getDrinkingWindow());
                            }
                            // Kept so the place can be restored after the save replaces the row.
                            uvPlace = userVintage.getPlace();
                        }
                        UserVintageHelper.saveBackend(userVintageBackend);

                        // Reloads the stored row by the backend's local id, so the place fix-up
                        // below works on the saved entity.
                        UserVintage savedUserVintage = DatabaseHelper.getUserVintageDao2().load(userVintageBackend.getLocal_id());
                        if (pendingPlace == null) {
                            // keep the existing place after save
                            savedUserVintage.setPlace(uvPlace);
                            savedUserVintage.update();
                        }
                    }
                }
            }

            // A zero timestamp marks the last page. The current time in milliseconds is stored,
            // and the success event ends the job.
            if (lastSyncAt == 0) {
                CoreApplication.instance.getWineListPreferences()
                    .edit()
                    .putLong("pref_key_last_modified", System.currentTimeMillis())
                    .apply();
                org.greenrobot.eventbus.EventBus.getDefault().post(new MyWinesUpdatedEvent());
                return;
            } else {
                // Stores this page's timestamp in milliseconds; for example, 1,234 becomes
                // 1,234,000. An interrupted sync then restarts after the pages already merged.
                CoreApplication.instance.getWineListPreferences()
                    .edit()
                    .putLong("pref_key_last_modified", lastSyncAt * 1000)
                    .apply();
            }
        }
        // Reached only through a break, or when the loop never ran.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MyWinesNotUpdatedEvent());
    }
}
