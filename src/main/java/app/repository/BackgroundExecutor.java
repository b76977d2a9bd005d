/*
 * Base repository that loads one greenDAO entity by key on a static cached thread pool that all
 * repositories share. The result is exposed as LiveData.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import com.soltator.databasemanager.vivinomodels.LabelScanDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor<T, L> {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public org.greenrobot.greendao.AbstractDao<T, L> dao;

    public BackgroundExecutor(LabelScanDao dao) {
        this.dao = (org.greenrobot.greendao.AbstractDao<T, L>) dao;
    }

    public final class LoadLiveData extends LiveData<T> {
        public LoadLiveData(Long key) {
            // Loads the entity off the main thread and publishes it to observers.
            executor.execute(() -> postValue(dao.load((L) key)));
        }
    }
}
