/*
 * Bottom sheet that asks for a zip code. onCreate reads the country, source, pill flag, optional
 * cart id and model from the arguments and logs the show event. setupDialog inflates the layout
 * and requests the country's address format; the callback for that request sets up the input and
 * the OK button. submitZipCode shows the progress overlay and runs a cart update with the zip on a
 * background thread. Dismissing the sheet finishes the host activity, so the sheet is effectively
 * that activity's whole screen.
 */
package com.soltator.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsTracker;
import app.contracts.ViewHost;
import app.network3.UserSession;
import app.util2.CartManager;
import app.util2.UpdateCartsTask;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InputZipCodeBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public QuantityPickerBottomSheetFragment.QuantityPickerArgs model;
    public String countryCode;
    public String source;
    public TextInputLayout zipInputLayout;
    public View progressBarContainer;
    public AddressFormat addressFormat;
    public ViewHost viewHost;
    public boolean fromPill = false;
    /**
     * Boxed so that a missing argument leaves it null instead of 0.
     */
    public Long shoppingCartId;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, paired with a transparent-background theme.
        setStyle(1, R.style.InputZipBottomSheetDialogTransparentBackground);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("arg_model")) {
                this.model = (QuantityPickerBottomSheetFragment.QuantityPickerArgs) getArguments().getSerializable("arg_model");
            }
            this.countryCode = arguments.getString("countryCode", null);
            this.source = arguments.getString("source", null);
            this.fromPill = arguments.getBoolean("ARG_FROM_PILL", false);
            if (arguments.containsKey("ARG_SHOPPING_CART_ID")) {
                this.shoppingCartId = Long.valueOf(arguments.getLong("ARG_SHOPPING_CART_ID"));
            }
        }
        // Logged even without arguments, in which case the source value sent is null.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.ZIP_CODE_REQUEST_SHOW, "Source", this.source);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Finishes the host on every dismissal; the null check covers a dismissal after the
        // fragment has left its activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
        super.onDismiss(dialogInterface);
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public final void setupDialog(Dialog dialog, int i) {
        super.setupDialog(dialog, i);
        View inflate = View.inflate(getContext(), R.layout.input_zip_code_bottom_sheet_dialog_fragment, null);
        dialog.setContentView(inflate);
        this.progressBarContainer = inflate.findViewById(R.id.progress_bar_container);
        this.zipInputLayout = (TextInputLayout) inflate.findViewById(R.id.zip_til);
        this.zipInputLayout.setHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(this.zipInputLayout.getContext(), R.color.ruby_bold)));
        UserSession.getInstance();
        // The country code is null if the argument was absent. The callback gets the inflated root
        // so it can find the OK button later.
        UserSession.getRestInterface().getAddressFormat(this.countryCode).enqueue(new ZipCodeAddressFormatCallback(this, inflate));
    }

    @Override
    public final void onAttach(Context context) {
        try {
            // Hosts that do not implement ViewHost make the cast fail; the rethrow happens before
            // super.onAttach, so the fragment never attaches.
            this.viewHost = (ViewHost) context;
        } catch (ClassCastException unused) {
            throw new ClassCastException("activity must implement IGPayHelper");
        }
        super.onAttach(context);
    }

    public static void submitZipCode(InputZipCodeBottomSheetDialogFragment inputZipCodeBottomSheetDialogFragment, String zipCode) {
        // Does nothing when the fragment is detached or the activity is finishing: no overlay is
        // shown and no update is run.
        if (inputZipCodeBottomSheetDialogFragment.getActivity() != null && !inputZipCodeBottomSheetDialogFragment.getActivity().isFinishing()) {
            inputZipCodeBottomSheetDialogFragment.progressBarContainer.setVisibility(View.VISIBLE);
            FragmentActivity activity = inputZipCodeBottomSheetDialogFragment.getActivity();
            String countryCode = inputZipCodeBottomSheetDialogFragment.countryCode;
            CartResultCallback callback = new CartResultCallback(inputZipCodeBottomSheetDialogFragment, zipCode);
            ArrayList<CartBackend> carts = CartManager.carts;
            // Each submission gets its own single-thread executor. Calling shutdown right after
            // execute lets the queued task finish and then ends the thread, so no executor is
            // kept.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new UpdateCartsTask(activity, callback, countryCode, "zip", zipCode));
            executor.shutdown();
        }
    }
}
