/*
 * Opens the address finder screen when a finger lifts off the view this listener is attached to.
 * The intent carries the session country code, the address format's autocomplete_finder value and
 * a return_address flag. It is launched through the fragment's intentLauncher, so the result goes
 * to that launcher's callback.
 */
package locationpicker;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.jsonModels.address.AddressFormat;

import app.network3.UserSession;

public final class AddressFinderTouchListener implements View.OnTouchListener {

    public final LocationPickerFragmentBase fragment;

    public final AddressFormat addressFormat;

    public AddressFinderTouchListener(LocationPickerFragmentBase fragment, AddressFormat addressFormat) {
        this.fragment = fragment;
        this.addressFormat = addressFormat;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        LocationPickerFragmentBase frag = fragment;
        AddressFormat addressFormat = this.addressFormat;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            // ACTION_POINTER_UP also launches, so lifting a second finger opens the screen as
            // well; a press on its own does nothing.
            case MotionEvent.ACTION_POINTER_UP:
                Intent intent = new Intent(frag.getActivity(), AddressFinderActivity.class);
                intent.putExtra("countryCode", UserSession.getCountry4());
                intent.putExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE", addressFormat.autocomplete_finder);
                intent.putExtra("return_address", true);
                frag.intentLauncher.launch(intent);
                // Passing zero for both animations turns off the activity transition.
                frag.getActivity().overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
        // Every event is reported as consumed, whatever its action, so the view's own touch
        // handling never runs.
        return true;
    }
}
