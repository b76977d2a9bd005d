/*
 * Sends a user vintage's personal note to the server, adding the wine first when the vintage has
 * no server id. The constructor copies the note and local id and posts an event at once, before
 * any network work. onRun reloads the row by local id and will not proceed while its label scan is
 * still in a pending match state. A failed request or a pending scan ends the run with a
 * Throwable.
 */
package app.jobs;

import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.requestbodies.AddWineBody;
import com.soltator.requestbodies.PersonalNoteUserVintageBody;
import com.soltator.requestbodies.Price;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;

import java.util.Collections;

import app.core.DatabaseHelper;
import app.events.UserVintagesUpdatedEvent;
import app.events.VintageIdHolder;
import app.network3.UserSession;
import app.util2.UserVintageHelper;

public final class PersonalNoteSyncJob extends QueueJob {
    public final String personalNote;
    public final long localId;

    public PersonalNoteSyncJob(UserVintage userVintage) {
        // Vintages without a server id get the group name "queue1"; synced ones get this class's
        // simple name. Both use priority 5.
        super(userVintage.getId() != null ? PersonalNoteSyncJob.class.getSimpleName() : "queue1", 5);
        this.personalNote = userVintage.getPersonal_note();
        Long id = userVintage.getId();
        this.localId = userVintage.getLocal_id();
        if (id != null) {
            // A synced vintage announces the change with UserVintagesUpdatedEvent; an unsynced one
            // posts only its local id.
            BaseApiJob.postEvent(new UserVintagesUpdatedEvent(Collections.singletonList(userVintage)));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(userVintage.getLocal_id()));
        }
    }

    @Override
    public final void onRun() throws Throwable {
        UserVintage load = DatabaseHelper.getUserVintageDao2().load(this.localId);
        // A deleted row ends the run with no error and no request.
        if (load != null) {
            LabelScan labelScan = load.getLabelScan();
            // Only Analyzing, Offline, Created and RetryFailedUpload block; with no scan or any
            // other status the note is sent.
            if (labelScan == null || (!MatchStatus.Analyzing.equals(labelScan.getMatch_status()) && !MatchStatus.Offline.equals(labelScan.getMatch_status()) && !MatchStatus.Created.equals(labelScan.getMatch_status()) && !MatchStatus.RetryFailedUpload.equals(labelScan.getMatch_status()))) {
                PersonalNoteUserVintageBody personalNoteUserVintageBody = new PersonalNoteUserVintageBody(this.personalNote);
                if (load.getId() == null) {
                    Price price = null;
                    if (load.getLocal_price() != null) {
                        price = new Price(load.getLocal_price());
                    }
                    // Reached only with getId null; the check above accepts a null scan, in
                    // which case no scan id is sent.
                    Long id = labelScan != null ? labelScan.getId() : null;
                    // AddWineBody takes the note read from the reloaded row, not the one captured
                    // in the constructor.
                    retrofit2.Response addWineResponse = BaseApiJob.api().addWine(UserSession.getUserId(), load.getVintage_id(), new AddWineBody(load.getPlace(), id, price, load.getPersonal_note())).execute();
                    if (addWineResponse.isSuccessful()) {
                        UserVintageBackend backend = (UserVintageBackend) addWineResponse.body();
                        // The local id, local review and drinking window are carried over from the
                        // row before the server copy is saved.
                        backend.setLocal_id(this.localId);
                        backend.setLocal_review(load.getLocal_review());
                        backend.setDrinkingWindow(load.getDrinkingWindow());
                        UserVintageHelper.saveBackend(backend);
                        load.refresh();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new VintageIdHolder(load.getLocal_id()));
                        return;
                    }
                    // A failed add leaves the vintage without a server id, so a later run takes
                    // this same path again.
                    throw new Throwable("Adding wine failed");
                }
                // The update event is posted only after the server accepts the note.
                if (!BaseApiJob.api().personalNoteUserVintage(load.getId(), personalNoteUserVintageBody).execute().isSuccessful()) {
                    throw new Throwable("Personal note update failed");
                }
                BaseApiJob.postEvent(new UserVintagesUpdatedEvent(Collections.singletonList(load)));
                return;
            }
            // Reached only when the scan's status is one of the four pending ones.
            throw new Throwable("Photo matching is still pending...");
        }
    }
}
