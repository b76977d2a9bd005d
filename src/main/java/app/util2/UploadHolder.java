/*
 * Creates a search client tied to the given lifecycle and starts a background thread running a
 * TaskRunnable given this holder and 28. The listener is kept in owner, which ImageUploadTask
 * reads.
 */
package app.util2;

import androidx.lifecycle.LifecycleOwner;

import search.SearchClient;
import app.network3.UserSession;
import app.profile.FindFriendsFragment2;
import app.tasks.TaskRunnable;

public final class UploadHolder {
    public static final int NO_FLAG;
    public final Owner owner;
    public SearchClient socket;

    static {
        NO_FLAG = 0;
    }

    public UploadHolder(FindFriendsFragment2.ScanAdapterListener scanAdapterListener, LifecycleOwner lifecycle) {
        // Assigning a ScanAdapterListener to this Owner field means that listener type implements
        // Owner.
        owner = scanAdapterListener;
        socket = UserSession.getServiceClient().createSearchClient(null, lifecycle);
        new Thread(new TaskRunnable(this, 28)).start();
    }

    public interface Owner {

    }
}
