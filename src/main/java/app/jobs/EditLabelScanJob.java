/*
 * Sends an edit for one label scan to the server and then brings the local database in line with
 * the result. The constructor captures the scan's ids and, when matching is requested, marks the
 * stored scan InProgress at once. onRun reloads the scan by processing id, or by numeric id when
 * that is empty, and calls editLabel with the same key. It stores the returned scan while keeping
 * the locally chosen vintage id, and it can create or update the user's collection entry.
 * Listeners hear about the collection entry through VintageIdHolder and about the scan through
 * LabelScanSelection.
 */
package app.jobs;

import android.text.TextUtils;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.ChangeVintageUserVintageBody;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.core.DatabaseHelper;
import app.events.LabelScanSelection;
import app.events.VintageIdHolder;

public final class EditLabelScanJob extends QueueJob {
    public Long scanId;
    public final Boolean addToCollection;
    public Long userVintageLocalId;
    public final Boolean startMatching;
    public String processingId;
    public final Long vintageId;

    /**
     * This runs on the thread that creates the job, so the InProgress status is written before the
     * job is queued. startMatching and addToCollection must be non-null because they are unboxed
     * here and in onRun.
     */
    public EditLabelScanJob(final LabelScan scan, final UserVintage userVintage, Boolean addToCollection, final Boolean startMatching) {
        super("queue1", 10);
        scanId = scan.getId();
        processingId = scan.getProcessing_id();
        this.addToCollection = addToCollection;
        this.startMatching = startMatching;
        // vintageId is final and set to null here, so editLabel always receives a null vintage id
        // from this job.
        vintageId = null;
        if (startMatching) {
            scan.setMatch_status(MatchStatus.InProgress);
            scan.update();
        }
        if (userVintage != null) {
            userVintageLocalId = userVintage.getLocal_id();
        }
    }

    /**
     * Takes the entry's own label scan, which must be non-null because the main constructor reads
     * its id.
     */
    public EditLabelScanJob(final UserVintage userVintage, Boolean addToCollection, final Boolean startMatching) {
        this(userVintage.getLabelScan(), userVintage, addToCollection, startMatching);
    }

    @Override
    public final void onRun() throws Throwable {
        LabelScan scan = null;
        // A processing id wins over the numeric id, the same order the API call below uses. With
        // neither id, the job ends without a request.
        if (!TextUtils.isEmpty(processingId)) {
            org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getLabelScanDao2().queryBuilder();
            org.greenrobot.greendao.query.WhereCondition cond = LabelScanDao.Properties.Processing_id.eq(processingId);
            org.greenrobot.greendao.query.WhereCondition[] conds = {};
            qb.where(cond, conds);
            qb.limit(1);
            scan = (LabelScan) qb.unique();
        } else if (scanId != null) {
            org.greenrobot.greendao.query.QueryBuilder qb = DatabaseHelper.getLabelScanDao2().queryBuilder();
            org.greenrobot.greendao.query.WhereCondition cond = LabelScanDao.Properties.Id.eq(scanId);
            org.greenrobot.greendao.query.WhereCondition[] conds = {};
            qb.where(cond, conds);
            qb.limit(1);
            scan = (LabelScan) qb.unique();
        } else {
            return;
        }
        // If the scan was deleted locally after the job was queued, the job ends quietly.
        if (scan == null) {
            return;
        }

        UserVintage localUserVintage = null;
        if (userVintageLocalId != null) {
            localUserVintage = (UserVintage) DatabaseHelper.getUserVintageDao2().load(userVintageLocalId);
        }
        retrofit2.Response apiResponse = null;
        if (!TextUtils.isEmpty(processingId)) {
            apiResponse = api().editLabel(processingId, vintageId, addToCollection, startMatching).execute();
        } else if (scanId != null) {
            apiResponse = api().editLabel(String.valueOf(scanId), vintageId, addToCollection, startMatching).execute();
        } else {
            return;
        }

        if (apiResponse.isSuccessful()) {
            LabelScanBackend labelScanBackend = (LabelScanBackend) apiResponse.body();
            if (labelScanBackend != null) {
                // The local vintage id is read before the backend copy is stored and written back
                // after the refresh. This keeps the locally chosen vintage in place of whatever
                // the server returned.
                Long localVintageId = scan.getVintage_id();
                // Links the backend object to the existing local row before it is stored.
                labelScanBackend.setLocal_id(scan.getLocal_id());
                com.google.android.play.core.appupdate.ScanAndWineryStore.storeLabelScan(labelScanBackend);
                scan.refresh();
                scan.setVintage_id(localVintageId);
                scan.update();
            }

            if (addToCollection) {

                // When no collection entry is stored yet, a new one is inserted for the current
                // user, tied to the scan's local id and vintage.
                if (localUserVintage == null) {
                    localUserVintage = new UserVintage();
                    localUserVintage.setUser_id(CoreApplication.getUserId());
                    localUserVintage.setCreated_at(new Date());
                    localUserVintage.setLocal_label_id(scan.getLocal_id());
                    localUserVintage.setVintage_id(scan.getVintage_id());
                    DatabaseHelper.getUserVintageDao2().insert(localUserVintage);
                }

                // The server id comes from the refreshed scan's user vintage id, so the local
                // entry follows what the edit call returned.
                localUserVintage.setId(scan.getUser_vintage_id());
                localUserVintage.setLocal_label_id(scan.getLocal_id());
                localUserVintage.update();

                // Pushes the entry's vintage to the server. The response is not read, so only an
                // exception from execute would stop the job here.
                if (localUserVintage.getVintage_id() != null) {
                    ChangeVintageUserVintageBody changeVintageUserVintageBody = new ChangeVintageUserVintageBody(localUserVintage.getVintage_id());
                    SoltatorGoRestInterface api = api();
                    api.changeVintageUserVintage(localUserVintage.getId(), changeVintageUserVintageBody).execute();
                }

                org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(localUserVintage.getLocal_id()));

            }

            // Posted only after a successful edit, and it carries the scan object that was loaded
            // locally.
            ArrayList<LabelScan> selectedItems = new ArrayList<LabelScan>();
            selectedItems.add(scan);
            org.greenrobot.eventbus.EventBus.getDefault().post(new LabelScanSelection(selectedItems));
        }
    }
}
