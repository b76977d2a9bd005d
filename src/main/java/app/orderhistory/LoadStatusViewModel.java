/*
 * A view model that exposes one observable load status, which callers both write and observe
 * directly.
 */
package app.orderhistory;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import featured.LoadStatus;

public final class LoadStatusViewModel extends ViewModel {
    public final MutableLiveData<LoadStatus> statusLiveData = new MutableLiveData<>();
}
