package address;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that fetches the address the user picked in the address finder, by its id
 * in the shipping country; the answer is posted to the view model's prefillResult.
 */
public final class GetAddressSuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String shippingCountry;
    public final String addressId;
    public final AddressFinderViewModel viewModel;

    public GetAddressSuspendLambda(String shippingCountry, String addressId, AddressFinderViewModel viewModel, Continuation<?> completion) {
        this.shippingCountry = shippingCountry;
        this.addressId = addressId;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return GetAddressSuspendLambdaKt.getAddress(viewModel, shippingCountry, addressId, continuation);
    }
}
