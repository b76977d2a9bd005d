package address;

import android.location.Address;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that asks the server whether the merchant ships to the found address's
 * country; the answer is posted to the view model's countrySupportResult.
 */
public final class CountryCheckBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final long merchantId;
    public final String countryCode;
    public final AddressFinderViewModel viewModel;
    public final Address address;

    public CountryCheckBlock(long merchantId, String countryCode, AddressFinderViewModel viewModel, Address address) {
        this.merchantId = merchantId;
        this.countryCode = countryCode;
        this.viewModel = viewModel;
        this.address = address;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ValidateShippingLocationSuspendLambdaKt.validateShippingLocation(viewModel, merchantId, countryCode, address, continuation);
    }
}
