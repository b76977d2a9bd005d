/*
 * Dialog button listener that deletes every UserVintage returned by the query built for the stored
 * wine id, through DeleteWineWorker, then asks the owning MyWinesAdapter to schedule a refresh.
 * The button argument is ignored.
 */
package app.ui;

import android.content.DialogInterface;

import app.util2.UserVintageHelper;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.workers.DeleteWineWorker;
import org.greenrobot.greendao.query.QueryBuilder;

public final class RemoveVintageAction implements DialogInterface.OnClickListener {
    public final long wineId;
    public final MyWinesAdapter owner;

    public RemoveVintageAction(MyWinesAdapter owner, long wineId) {
        this.owner = owner;
        this.wineId = wineId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyWinesAdapter owner = this.owner;
        long wineId = this.wineId;

        QueryBuilder<UserVintage> queryBuilder = UserVintageHelper.buildVintageQuery(wineId);
        // A null query deletes nothing, but the refresh still runs.
        if (queryBuilder != null) {
            for (UserVintage uv : queryBuilder.list()) {
                DeleteWineWorker.deleteUserVintage(uv);
            }
        }

        owner.scheduleRefresh();
    }
}
