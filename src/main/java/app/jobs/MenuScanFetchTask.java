/*
 * Fetches the full result of a menu scan by id and posts it as a MenuScanFullEvent; a pending or
 * failed lookup is signalled by throwing.
 */
package app.jobs;

import com.soltator.restmanager.jsonModels.MenuScanFull;

import app.events.MenuScanFullEvent;

public final class MenuScanFetchTask extends BaseApiJob {
    /**
     * Scan id from the upload response, set by the constructor.
     */
    public int menuScanId;

    public MenuScanFetchTask(int i) {
        super(createParams(10));
        this.menuScanId = i;
    }

    @Override
    public final void onRun() throws Throwable {
        retrofit2.Response response = api().getMenuScan(this.menuScanId).execute();
        if (response.isSuccessful()) {
            int i = response.code();
            MenuScanFull menuScanFull = (MenuScanFull) response.body();
            // 204 counts as successful, so it is checked separately: it means matching is still
            // pending, and the throw makes this run fail instead of posting an empty body.
            if (i == 204) {
                throw new Throwable("Photo matching is still pending...");
            }
            postEvent(new MenuScanFullEvent(menuScanFull));
        } else {
            throw new Throwable("Menu scan request failed with status " + response.code());
        }
    }

    @Override
    public final void onAdded() {
    }

    @Override
    public final void onCancel(int i, Throwable th) {
    }

    // Job parameters with the given priority, grouped under this class name.
    private static com.birbit.android.jobqueue.Params createParams(int priority) {
        com.birbit.android.jobqueue.Params params = new com.birbit.android.jobqueue.Params(priority);
        params.requireNetwork();
        params.setPersistent(true);
        params.setGroupId(MenuScanFetchTask.class.getSimpleName());
        return params;
    }
}
