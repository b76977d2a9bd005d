package com.soltator.viewModels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.Subtotal;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.countries.SubtotalTask;
import app.network3.UserSession;
import app.util2.SettingsStore;
import featured.LoadStatus;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * State of the bottle quantity picker: the merchant's prices for the vintage, the subtotal for the
 * chosen bottle count, the cart it is added to and whether Google Pay can prefill the address.
 * The callbacks in app.countries post into these values.
 */
public class QuantityPickerViewModel extends ViewModel {

    public final SettingsStore config;
    public final long vintageId;
    public final String countryCode;
    public final String stateCode;
    // country and state sent with the subtotal asked for when the bottle count changes
    public String subtotalOption;
    public String subtotalSecondOption;

    public final MutableLiveData<CartBackend> cart = new MutableLiveData<>();
    public final MutableLiveData<LoadStatus> cartStatus = new MutableLiveData<>();
    public final MutableLiveData<ResponseBody> cartError = new MutableLiveData<>();

    public final MutableLiveData<MerchantCheckoutPricesAndAvailability> merchantPrices = new MutableLiveData<>();
    public final MutableLiveData<LoadStatus> merchantPricesStatus = new MutableLiveData<>();

    public final MutableLiveData<Subtotal> subtotal = new MutableLiveData<>();
    public final MutableLiveData<LoadStatus> subtotalStatus = new MutableLiveData<>();
    public final MutableLiveData<ResponseBody> subtotalError = new MutableLiveData<>();

    // the subtotal fetched after the bottle count changed
    public final MutableLiveData<Subtotal> thresholdSubtotal = new MutableLiveData<>();
    public final MutableLiveData<LoadStatus> thresholdStatus = new MutableLiveData<>();
    public final MutableLiveData<Response> thresholdErrorResponse = new MutableLiveData<>();

    public final MutableLiveData<Boolean> googlePayPrefillAvailable = new MutableLiveData<>();

    public volatile Call<Subtotal> subtotalCall;
    public volatile boolean callCancelled;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public QuantityPickerViewModel(SavedStateHandle savedState, SettingsStore settingsStore) {
        this.config = settingsStore;
        Long id = savedState != null ? (Long) savedState.get("vintage_id") : null;
        this.vintageId = id != null ? id : 0L;
        this.countryCode = UserSession.getCountryCode();
        this.stateCode = UserSession.getStateCode();
        this.subtotalOption = countryCode;
        this.subtotalSecondOption = stateCode;
    }

    /**
     * Asks for the subtotal of bottleCount bottles at the given price, dropping a request still
     * running for an earlier count.
     */
    public final void fetchSubtotal(long priceId, int bottleCount, Integer preferredBottleCount) {
        Call<Subtotal> pending = subtotalCall;
        if (pending != null) {
            // the cancelled request's task sees the flag and posts no failure
            callCancelled = true;
            pending.cancel();
        }
        thresholdStatus.postValue(LoadStatus.RUNNING);
        // tasks run one at a time, so the flag clears only after the cancelled task has ended
        executor.execute(() -> callCancelled = false);
        executor.execute(new SubtotalTask(this, priceId, bottleCount, preferredBottleCount));
    }

    @Override
    protected void onCleared() {
        Call<Subtotal> pending = subtotalCall;
        if (pending != null) {
            callCancelled = true;
            pending.cancel();
        }
        executor.shutdownNow();
    }
}
