package app.jobs;

import com.soltator.restmanager.jsonModels.MenuScanFull;

import app.events.MenuScanFullEvent;

/**
 * Polls the server for the result of a menu scan.
 */
public final class MenuScanFetchTask extends BaseApiJob {
    public int menuScanId;

    public MenuScanFetchTask(int i) {
        super(createParams(10));
        this.menuScanId = i;
    }

    @Override
    public final void execute() throws Throwable {
        w20.y_2 response = api().getMenuScan(this.menuScanId).b();
        if (response.a()) {
            int i = response.a.d;
            MenuScanFull menuScanFull = (MenuScanFull) response.b;
            // 204 means matching has not finished; throwing makes the job fail, so the job
            // framework's retry handling decides whether it is polled again.
            if (i == 204) {
                throw new Throwable("Photo matching is still pending...");
            }
            postEvent(new MenuScanFullEvent(menuScanFull));
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onError(Throwable th, int i) {
    }

    // Job parameters with the given priority, grouped under this class name.
    private static q5.p_2 createParams(int priority) {
        q5.p_2 params = new q5.p_2(priority);
        params.a();
        params.c = true;
        params.b = MenuScanFetchTask.class.getSimpleName();
        return params;
    }
}
