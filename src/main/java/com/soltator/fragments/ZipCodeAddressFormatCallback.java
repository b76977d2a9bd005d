/*
 * Retrofit callback for the zip sheet's address-format request. On success it stores the format on
 * the fragment. When that format has a zip field with a mask, it caps the length, chooses the
 * keyboard, installs an input mask and wires the OK button with the field. On failure it shows a
 * no-connection error. Unsuccessful responses, and formats without a masked zip field, leave the
 * sheet as inflated.
 */
package com.soltator.fragments;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.listeners.ActionClickListener;
import app.util2.MessageDialogs;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Field;
import com.soltator.views.R;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ZipCodeAddressFormatCallback implements Callback<AddressFormat> {
    public final InputZipCodeBottomSheetDialogFragment fragment;
    /**
     * Root of the inflated sheet, used to find the OK button.
     */
    public final View view;

    public ZipCodeAddressFormatCallback(InputZipCodeBottomSheetDialogFragment inputZipCodeBottomSheetDialogFragment, View view) {
        this.fragment = inputZipCodeBottomSheetDialogFragment;
        this.view = view;
    }

    @Override
    public final void onFailure(Call<AddressFormat> call, Throwable th) {
        // Without the format the OK button stays unwired, so the user is told; only while the
        // activity is alive.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing()) {
            MessageDialogs.showErrorDialog(this.fragment.getActivity(), this.fragment.getString(R.string.no_internet_connection));
        }
    }

    @Override
    public final void onResponse(Call<AddressFormat> call, Response<AddressFormat> response) {
        // Non-successful responses are ignored silently and leave the fragment's format unchanged.
        if (response.isSuccessful()) {
            AddressFormat addressFormat = response.body();
            // Stored even when the body is null.
            this.fragment.addressFormat = addressFormat;
            if (addressFormat != null) {
                HashMap<String, Field> fields = addressFormat.fields;
                if (fields != null && fields.containsKey("zip")) {
                    // The key may exist but map to null, which the next check handles.
                    Field field = this.fragment.addressFormat.fields.get("zip");
                    // An empty or missing mask skips the length filter, the mask and the OK
                    // listener.
                    if (field != null && !TextUtils.isEmpty(field.mask)) {
                        if (field.max_length != null) {
                            // Caps the text at max_length characters, so with 5 a sixth character
                            // is rejected.
                            this.fragment.zipInputLayout.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(field.max_length)});
                        }
                        // Numeric fields use digit slots in the mask, the rest accept any character
                        String slot;
                        if (!Field.Type.PHONE.equals(field.type) && !Field.Type.NUMERICAL.equals(field.type)) {
                            slot = "[_]";
                        } else {
                            this.fragment.zipInputLayout.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
                            slot = "[0]";
                        }
                        // The pattern X is a literal character, so a numeric mask XXXXX becomes
                        // [0][0][0][0][0], and a non-numeric mask XXX XXX becomes [_][_][_]
                        // [_][_][_].
                        String mask = field.mask.replaceAll("X", slot);
                        ArrayList<String> masks = new ArrayList<>();
                        // The same mask is also the only entry in the list of alternative formats
                        // passed to installOn.
                        masks.add(mask);
                        EditText editText = this.fragment.zipInputLayout.getEditText();
                        android.support.v4.media.ZipCodeMaskListener valueListener = new android.support.v4.media.ZipCodeMaskListener();
                        com.redmadrobot.inputmask.MaskedTextChangedListener.Companion.installOn(editText, mask, masks, valueListener);
                        this.view.findViewById(R.id.ok).setOnClickListener(new ActionClickListener(19, this, field));
                    }
                }
            }
        }
    }
}
