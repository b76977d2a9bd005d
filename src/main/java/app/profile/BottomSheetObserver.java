/*
 * Reacts to LiveData updates for the quantity picker bottom sheet. The constructor's mode chooses
 * which value type onChanged expects and how it responds. Mode 0 takes a load status and closes
 * the sheet on failure. Mode 1 takes an error response body and closes the sheet on two known
 * error codes. Any other mode takes a Boolean that may start a Google Pay readiness check. The
 * instance holds only the mode and the fragment, and every branch acts on that same fragment.
 */
package app.profile;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.soltator.CoreApplication;
import com.soltator.fragments.QuantityPickerBottomSheetFragment;
import com.soltator.fragments.GooglePayClickCallback;
import com.soltator.jsonModels.ErrorResponse;

import app.checkout2.GooglePayHelper;
import app.network3.UserSession;
import featured.LoadStatus;
import app.errors.ErrorParser;
import okhttp3.ResponseBody;

public final class BottomSheetObserver implements Observer {
    /**
     * Selects the branch in onChanged. The observer must be registered on LiveData of the matching
     * type, or the cast there throws ClassCastException.
     */
    public final int mode;
    public final QuantityPickerBottomSheetFragment fragment;

    public BottomSheetObserver(QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment, int i2) {
        this.mode = i2;
        this.fragment = quantityPickerBottomSheetFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment = this.fragment;
                LoadStatus loadStatus = (LoadStatus) obj;
                // getClass() only forces a NullPointerException when the fragment is null. Any
                // status other than FAILED is ignored.
                quantityPickerBottomSheetFragment.getClass();
                if (LoadStatus.FAILED.equals(loadStatus)) {
                    quantityPickerBottomSheetFragment.dismiss();
                    return;
                }
                return;
            case 1:
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment2 = this.fragment;
                ResponseBody requestResult = (ResponseBody) obj;
                quantityPickerBottomSheetFragment2.getClass();
                // Only not_enough_inventory and no_shipping_state show the server's message and
                // close the sheet. A null parse result, a missing error or any other code leaves
                // the sheet open.
                ErrorResponse parseError = ErrorParser.parseError(requestResult);
                if (parseError != null && parseError.getError() != null && ("not_enough_inventory".equals(parseError.getError().getCode()) || "no_shipping_state".equals(parseError.getError().getCode()))) {
                    CoreApplication.showSnackbar(quantityPickerBottomSheetFragment2.getActivity(), parseError.getError().getMessage());
                    quantityPickerBottomSheetFragment2.dismiss();
                    return;
                }
                return;
            default:
                QuantityPickerBottomSheetFragment quantityPickerBottomSheetFragment3 = this.fragment;
                Boolean bool = (Boolean) obj;
                quantityPickerBottomSheetFragment3.getClass();
                // A null value does nothing. Otherwise the readiness check runs only when Google
                // Pay is offered for the session's country, and the Boolean is handed to
                // GooglePayClickCallback together with the fragment.
                if (bool != null) {
                    GooglePayHelper googlePayHelperInstance = GooglePayHelper.instance;
                    if (GooglePayHelper.isPaymentMethodAvailable(UserSession.getCountry4())) {
                        GooglePayHelper googlePayHelper = GooglePayHelper.getInstance();
                        FragmentActivity activity = quantityPickerBottomSheetFragment3.getActivity();
                        GooglePayClickCallback googlePayClickCallback = new GooglePayClickCallback(quantityPickerBottomSheetFragment3, bool);
                        googlePayHelper.getClass();
                        GooglePayHelper.checkReadyToPay(activity, googlePayClickCallback);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
