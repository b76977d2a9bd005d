/*
 * Builds an address form inside a LinearLayout from a server-sent AddressFormat, then reads,
 * checks and submits it. The format's display groups set which fields are shown and in what order,
 * and each field's Field entry sets its hint, input type, mask, list choices and enable rules.
 * Each view is stored in fieldLayouts under its Field, and each Field's key in fieldKeys; later
 * reads (collectFormValues, validateFields, buildDisplayAddress) all go through these two maps.
 * The static helpers check prefilled addresses, record analytics events and start the address and
 * confirm screens for result. initializeForm must run before the instance methods that read the
 * form, or they find no views.
 */
package app.checkout2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.analytics.AnalyticsTracker;
import app.callbacks.DismissCallback;
import checkout.BillingAddressFormActivity;
import checkout3.CheckoutData;
import listeners.SelectorClickListener;
import app.checkout.OptionsDefaults;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.AddDeliveryInstructionsDialogFragment;
import com.soltator.checkout.R;
import com.soltator.checkout.activities.BillingAddressActivity;
import com.soltator.checkout.activities.ConfirmAddressActivity;
import com.soltator.checkout.activities.DeliveryAddressActivity;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressMappingField;
import com.soltator.jsonModels.address.Billing;
import com.soltator.jsonModels.address.Customer;
import com.soltator.jsonModels.address.Field;
import com.soltator.jsonModels.address.Group;
import com.soltator.jsonModels.address.Shipping;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.network3.UserSession;

/**
 * Holds the state of one form, shipping or billing, for one country; the static members need no
 * instance.
 */
public final class AddressFormBuilder {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Country sent with the prefill and validation requests, and written into an empty country
     * field by initializeForm.
     */
    public final String countryCode;
    public final AddressFormat addressFormat;
    public final FragmentActivity activity;
    /**
     * Target for single-field groups; rows for multi-field groups are also added here, and nothing
     * is added when it is null.
     */
    public final LinearLayout container;
    /**
     * When set, its maps are read before the format's own prefill, so they take precedence for
     * every field key.
     */
    public final CheckoutData prefillData;
    /**
     * Chooses shipping or billing groups, prefill source and the address type sent for validation.
     */
    public final boolean isShipping;
    /**
     * Public and unset by the constructor; onTextChanged does nothing while it stays null.
     */
    public AddressFormListener listener;
    /**
     * Maps each field to its key in the address format.
     */
    public final HashMap<Field, String> fieldKeys = new HashMap<>();
    /**
     * Insertion order matches the order views were added, so loops over this map walk the form top
     * to bottom.
     */
    public final LinkedHashMap<Field, TextInputLayout> fieldLayouts = new LinkedHashMap<>();
    /**
     * Each pair is a field's list of enabling conditions and the field itself; updateEnabledRules
     * re-checks all of them.
     */
    public final ArrayList<androidx.core.util.Pair<List<Field.FieldValue>, Field>> enableRules = new ArrayList<>();
    /**
     * Last value given to setFieldValue for each field, kept even when the field has no view.
     */
    public final HashMap<Field, String> fieldValues = new HashMap<>();

    /**
     * Only stores its arguments; no views exist until initializeForm is called.
     */
    public AddressFormBuilder(BaseActivity activity, String countryCode, AddressFormat addressFormat, LinearLayout container, boolean isShipping, CheckoutData prefillData) {
        this.activity = activity;
        this.countryCode = countryCode;
        this.addressFormat = addressFormat;
        this.container = container;
        this.isShipping = isShipping;
        this.prefillData = prefillData;
    }

    /**
     * Shows the error with the standard warning icon.
     */
    public static void showError(Context context, TextInputLayoutWithEditText layout, String error) {
        showErrorWithIcon(context, layout, error, R.drawable.ic_warning_24);
    }

    /**
     * Does nothing when the layout or its edit text is null or the message is empty.
     */
    public static void showErrorWithIcon(Context context, TextInputLayoutWithEditText layout, String error, Integer icon) {
        if (layout != null && layout.getEditText() != null && !TextUtils.isEmpty(error)) {
            // The span covers the whole message, from 0 to its length, so all of it uses the
            // medium font.
            SpannableStringBuilder spannableErrorMessage = new SpannableStringBuilder(error);
            spannableErrorMessage.setSpan(new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.graphik_medium)), 0, error.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            try {
                // The icon needs explicit bounds, here its intrinsic size, or setError with a
                // drawable would show nothing.
                Drawable drawable = VectorDrawableCompat.create(context.getResources(), icon, null);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                layout.getEditText().setError(spannableErrorMessage, drawable);
            } catch (Exception e) {
                // Any failure while loading the icon still shows the message, only without an
                // icon.
                layout.getEditText().setError(spannableErrorMessage);
            }
            layout.setRubyColor();
        }
    }

    /**
     * Shows the delivery instructions dialog, with the message passed as its argument.
     */
    public static void showDeliveryInstructionsDialog(AppCompatActivity activity, String message) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // The same tag is used in show below, so any dialog already open is found and removed
        // first, keeping only one on screen.
        Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("AddDeliveryInstructionsDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        // Being on the back stack, a back press dismisses the dialog before it leaves the screen.
        ft.addToBackStack(null);
        AddDeliveryInstructionsDialogFragment dialogFragment = new AddDeliveryInstructionsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("delivery_instructions_text", message);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(ft,"AddDeliveryInstructionsDialogFragment");
    }

    /**
     * Sends the back button event; the type is "Club" when there is no cart backend and null
     * otherwise.
     */
    public static void trackBackButton(String screen, String parentScreen, CartBackend cartBackend) {
        String type = null;
        if (cartBackend == null) {
            type = "Club";
        }
        int defaultValue = OptionsDefaults.defaultCount;
        // Spent times are now minus a stored start time; when a key was never stored the default 0
        // makes the value the full current epoch time in milliseconds.
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_BACK, new Serializable[]{
            "Parent", screen,
            "Next screen", parentScreen,
            "Screen - Spent time", System.currentTimeMillis() - CoreApplication.instance.getWineListPreferences().getLong("activity_start_time", 0),
            "Flow - Spent time", System.currentTimeMillis() - CoreApplication.instance.getWineListPreferences().getLong("checkout_flow_start_time", 0),
            "Type", type
        });
    }

    /**
     * Records an address error shown on a checkout screen, with the screen, its shipping country
     * and the message shown.
     */
    public static void trackAddressError(String screen, String countryCode, String error) {
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.SOLTATOR_CHECKOUT_SHIPPING_VALIDATION_SHOW, new Serializable[]{
            "Parent", screen,
            "Country", countryCode,
            "Error", error
        });
    }

    /**
     * Same rule for type as trackBackButton: "Club" only when cartBackend is null.
     */
    public static void trackNextButton(String screen, String parentScreen, CartBackend cartBackend) {
        String type = null;
        if (cartBackend == null) {
            type = "Club";
        }
        trackNextButtonEvent(screen, parentScreen, type);
    }

    /**
     * Records the next button event with both spent times, read from the same preference keys as
     * the back button event.
     */
    public static void trackNextButtonEvent(String screen, String parentScreen, String type) {
        int defaultValue = OptionsDefaults.defaultCount;
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.CHECKOUT_FLOW_BUTTON_NEXT, new Serializable[]{
            "Parent", screen,
            "Next screen", parentScreen,
            "Screen - Spent time", System.currentTimeMillis() - CoreApplication.instance.getWineListPreferences().getLong("activity_start_time", 0),
            "Flow - Spent time", System.currentTimeMillis() - CoreApplication.instance.getWineListPreferences().getLong("checkout_flow_start_time", 0),
            "Type", type
        });
    }

    /**
     * Sends the raw validation errors as JSON and the formatted address to the confirm screen,
     * started from the builder's activity.
     */
    public static void startConfirmAddressActivity(
            AddressFormBuilder builder,
            List validateAddressErrors,
            @Nullable Long shoppingCartId,
            boolean isShipping,
            String launchedFrom) {

        Intent intentConfirmAddress = new Intent(builder.activity, ConfirmAddressActivity.class);

        String json = new Gson().toJson(validateAddressErrors);
        intentConfirmAddress.putExtra("ARG_VALIDATE_FIELD_ERROR_LIST", json);
        // The builder must have been initialized, since the display text is read from its field
        // views.
        intentConfirmAddress.putExtra("ARG_DISPLAY_ADDRESS", builder.buildDisplayAddress());
        if (shoppingCartId != null) {
            intentConfirmAddress.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
        }
        intentConfirmAddress.putExtra("ARG_IS_SHIPPING", isShipping);
        intentConfirmAddress.putExtra("ARG_LAUNCHED_FROM", launchedFrom);
        // The result comes back to the builder's activity with request code 1002.
        builder.activity.startActivityForResult(intentConfirmAddress, 1002);
    }

    /**
     * True only when the shipping and billing prefills both pass their required-field checks.
     */
    public static boolean isPrefillComplete(AddressFormat addressFormat) {
        return isShippingPrefillValid(addressFormat) && isBillingPrefillValid(addressFormat);
    }

    /**
     * Flattens the keys of all groups whose type is "fields", in group order; other group types
     * are skipped, and null groups give an empty list.
     */
    public static ArrayList<String> getFieldKeys(ArrayList<Group> groups) {
        ArrayList<String> fieldKeys = new ArrayList<>();
        if (groups != null) {
            for (Group group : groups) {
                if ("fields".equals(group.type)) {
                    if (group.fields != null && !group.fields.isEmpty()) {
                        for (int i = 0; i < group.fields.size(); i++) {
                            fieldKeys.add(group.fields.get(i));
                        }
                    }
                }
            }
        }
        return fieldKeys;
    }

    /**
     * Returns the key of the first field whose app_stripe prefill list starts with the given
     * mapping value, or null when none does.
     */
    public static String findFieldKeyForMapping(AddressFormat addressFormat, AddressMappingField mappingField) {
        if (addressFormat.fields != null) {
            // Map iteration order sets which key wins if several fields share the same first
            // mapping entry.
            for (Map.Entry<String, Field> entry : addressFormat.fields.entrySet()) {
                if (entry.getValue().external_prefills != null && entry.getValue().external_prefills.app_stripe != null) {
                    List stripeMapping = entry.getValue().external_prefills.app_stripe;
                    if (mappingField.equals(stripeMapping.get(0))) {
                        return entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the value to show for one field of a saved address: the list label for list fields,
     * the raw stored value otherwise.
     */
    public static String resolveFieldValue(AddressFormat addressFormat, String fieldKey, HashMap<String, String> address) {
        String value = "";
        // An unknown key or an empty address gives "", not null.
        if (addressFormat.fields != null && addressFormat.fields.containsKey(fieldKey) && !address.isEmpty()) {
            Field field = addressFormat.fields.get(fieldKey);
            String fieldValue = address.get(fieldKey);
            if (Field.Type.LIST.equals(field.type) && field.list != null && field.list.entries != null) {
                // For example entries [{"us": "United States"}] and a stored "us" give "United
                // States"; a stored value with no match leaves "".
                for (Map listMap : field.list.entries) {
                    for (Object key : listMap.keySet()) {
                        String k = (String)key;
                        if (k.equals(fieldValue)) {
                            value = (String)listMap.get(k);
                            break;
                        }
                    }
                }
            } else {
                // This can be null when the address has no entry for the key.
                value = fieldValue;
            }
        }
        return value;
    }

    /**
     * Ranks how much of the checkout is prefilled, from "Full" down to "None".
     */
    public static String getPrefillStatus(AddressFormat addressFormat) {
        // "Full" needs valid shipping and billing prefills plus saved card details.
        if (isPrefillComplete(addressFormat) && hasCardPrefill(addressFormat)) {
            return "Full";
        }

        // Unlike "Full", this checks only the server's validated flag on the shipping prefill, not
        // its required fields.
        if (addressFormat != null && addressFormat.prefill != null && addressFormat.prefill.getShipping() != null && addressFormat.prefill.getShipping().validated) {
            return "Partial-Shipping";
        }

        return "None";
    }

    /**
     * Compares the form's values with a saved address, treating an empty street as no change.
     */
    public static boolean hasChangedAddress(AddressFormat addressFormat, Map<String, String> addressFormData, HashMap<String, String> savedAddress) {
        EnumSet<AddressMappingField> all = EnumSet.allOf(AddressMappingField.class);
        for (AddressMappingField addressMappingField : all) {
            String mappedFieldKey = AddressFormBuilder.findFieldKeyForMapping(addressFormat, addressMappingField);

            // When the format maps a field to STREET and that field is empty, the address counts
            // as unchanged whatever the other fields hold.
            if (AddressMappingField.STREET.equals(addressMappingField)
                    && mappedFieldKey != null && TextUtils.isEmpty(addressFormData.get(mappedFieldKey))) {
                return false;
            }
        }
        // Otherwise any difference in keys or values, including "" against a missing key, counts
        // as a change.
        return !addressFormData.equals(savedAddress);
    }

    /**
     * Returns false on the first required field that is active and empty; any null or empty input
     * returns true, so an empty check passes.
     */
    public static boolean validateRequiredFields(AddressFormat addressFormat, ArrayList<String> fieldKeys, HashMap<String, String> address) {
        if (fieldKeys != null && !fieldKeys.isEmpty() && addressFormat != null && address != null && !address.isEmpty()) {
            for (String key : fieldKeys) {
                // Keys not in the format are ignored. This line also needs addressFormat.fields to
                // be non-null; the prefill checks test this first.
                Field field = addressFormat.fields.containsKey(key) ? addressFormat.fields.get(key) : null;
                if (field != null && field.required) {
                    boolean required = true;
                    if (field.enable_by_fields_and_values != null && !field.enable_by_fields_and_values.isEmpty()) {
                        // The field is only required when every enabling field holds one of its listed values.
                        for (Field.FieldValue fieldValue : field.enable_by_fields_and_values) {
                            String fieldValueKey = fieldValue.field;
                            Field fieldValueItem = (addressFormat.fields != null && addressFormat.fields.containsKey(fieldValueKey)) ? addressFormat.fields.get(fieldValueKey) : null;
                            // For example state with enable_by [{field: "country", values:
                            // ["us"]}] is required for country "us" but not for "ca", nor when
                            // country is absent from the address or unknown to the format.
                            if (fieldValueItem == null || !address.containsKey(fieldValue.field) || fieldValue.values == null || fieldValue.values.isEmpty() || !(new ArrayList<>(fieldValue.values)).contains(address.get(fieldValue.field))) {
                                required = false;
                                break;
                            }
                        }
                    }
                    // A value of "" or a missing key both count as empty.
                    if (required && TextUtils.isEmpty(address.get(key))) {
                        Log.w("b", "Required data is missing for key: " + key);
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    /**
     * False when there is no billing prefill address; otherwise its values are checked against the
     * billing display fields.
     */
    public static boolean isBillingPrefillValid(AddressFormat addressFormat) {
        if (addressFormat != null && addressFormat.fields != null && addressFormat.prefill != null && addressFormat.prefill.getBilling() != null && addressFormat.prefill.getBilling().address != null && !addressFormat.prefill.getBilling().address.isEmpty()) {
            ArrayList<String> fieldKeys = null;
            Billing billing = addressFormat.display_fields != null ? addressFormat.display_fields.billing : null;
            // Without billing groups fieldKeys stays null, and validateRequiredFields then returns
            // true.
            if (billing != null && billing.groups != null) {
                fieldKeys = getFieldKeys(billing.groups);
            }

            return validateRequiredFields(addressFormat, fieldKeys, addressFormat.prefill.getBilling().address);
        }
        return false;
    }

    /**
     * Saved card details count only with a brand, last four digits and an expiry month and year
     * above zero.
     */
    public static boolean hasCardPrefill(AddressFormat addressFormat) {
        if (addressFormat != null && addressFormat.prefill != null && addressFormat.prefill.getBilling() != null) {
            Customer customer = addressFormat.prefill.getBilling().customer;
            return customer != null
                    && !TextUtils.isEmpty(customer.brand)
                    && customer.expMonth > 0
                    && customer.expYear > 0
                    && !TextUtils.isEmpty(customer.last4);
        }
        return false;
    }

    /**
     * Same checks as the billing version, using the shipping prefill and the shipping display
     * groups.
     */
    public static boolean isShippingPrefillValid(AddressFormat addressFormat) {
        if (addressFormat != null && addressFormat.fields != null && addressFormat.prefill != null && addressFormat.prefill.getShipping() != null && addressFormat.prefill.getShipping().address != null && !addressFormat.prefill.getShipping().address.isEmpty()) {
            ArrayList<String> fieldKeys = null;
            Shipping shipping = addressFormat.display_fields != null ? addressFormat.display_fields.shipping : null;
            if (shipping != null && shipping.groups != null) {
                fieldKeys = getFieldKeys(shipping.groups);
            }

            return validateRequiredFields(addressFormat, fieldKeys, addressFormat.prefill.getShipping().address);
        }
        return false;
    }

    /**
     * Builds checkout data from a subscription, copying its shipping address map entry by entry
     * along with the card details.
     */
    public static CheckoutData toAddressData(WineClubSubscriptionInfo wineClubSubscriptionInfo) {
        CheckoutData addressData = new CheckoutData();
        addressData.fieldErrors = new HashMap<>();
        // Needs shippingAddress and payment to be non-null, or this throws.
        for (Map.Entry<String, String> entry : wineClubSubscriptionInfo.shippingAddress.entrySet()) {
            addressData.fieldErrors.put(entry.getKey(), entry.getValue());
        }
        addressData.customer = new Customer();
        addressData.customer.brand = wineClubSubscriptionInfo.payment.brand;
        addressData.customer.expMonth = wineClubSubscriptionInfo.payment.expMonth;
        addressData.customer.expYear = wineClubSubscriptionInfo.payment.expYear;
        addressData.customer.last4 = wineClubSubscriptionInfo.payment.last4;
        return addressData;
    }

    /**
     * Opens the billing screen for a subscription, with no cart id and the country taken from the
     * address's "country" entry.
     */
    public static void launchBillingAddressForSubscription(AppCompatActivity activity, WineClubSubscriptionInfo wineClubSubscriptionInfo, boolean launchForPaymentIssue) {
        AddressFormBuilder.launchBillingAddressActivity(
                activity,
                wineClubSubscriptionInfo.shippingAddress.get("country"),
                wineClubSubscriptionInfo.selectedOption.currencyCode.getCurrencyCode(),
                null,
                AddressFormBuilder.toAddressData(wineClubSubscriptionInfo),
                "Subscription management",
                launchForPaymentIssue);
    }

    /**
     * Starts the billing address screen for result with request code 1004.
     */
    public static void launchBillingAddressActivity(AppCompatActivity activity, String countryCode, String currencyCode, @Nullable Long shoppingCartId,
                                                     CheckoutData checkoutData, String launchedFrom, boolean launchForPaymentIssue) {
        Intent intent = new Intent(activity, BillingAddressActivity.class);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("CurrencyCode", currencyCode);
        // The cart id extra is left out when it is null, so the started screen can tell that no
        // cart was given.
        if (shoppingCartId != null) {
            intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
        }
        intent.putExtra("ARG_ADDRESS_INTENT_DATA", checkoutData);
        intent.putExtra("ARG_LAUNCHED_FROM", launchedFrom);
        intent.putExtra("payment_issue", launchForPaymentIssue);
        activity.startActivityForResult(intent, 1004);
    }

    /**
     * Opens the delivery screen for a subscription without prefill, so the location prefill flag
     * is never sent.
     */
    public static void launchDeliveryAddressForSubscription(AppCompatActivity activity, Long shippingAddressId, WineClubSubscriptionInfo wineClubSubscriptionInfo) {
        AddressFormBuilder.launchDeliveryAddressActivity(
                activity,
                wineClubSubscriptionInfo.shippingAddress.get("country"),
                wineClubSubscriptionInfo.selectedOption.currencyCode.getCurrencyCode(),
                null,
                shippingAddressId,
                AddressFormBuilder.toAddressData(wineClubSubscriptionInfo),
                null,
                "Wine Club Subscription Management", false
        );
    }

    /**
     * Starts the delivery address screen for result with request code 1003.
     */
    public static void launchDeliveryAddressActivity(AppCompatActivity activity, String countryCode, String currencyCode, @Nullable Long shoppingCartId,
                                                     Long wineClubId, CheckoutData checkoutData,
                                                     Map<String, String> prefillData, String launchedFrom, boolean locationPrefill) {
        Intent intent = new Intent(activity, DeliveryAddressActivity.class);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("CurrencyCode", currencyCode);
        if (shoppingCartId != null) {
            intent.putExtra("ARG_SHOPPING_CART_ID", shoppingCartId);
        }
        if (wineClubId != null) {
            intent.putExtra("wine_club_id", wineClubId);
        }
        intent.putExtra("ARG_ADDRESS_INTENT_DATA", checkoutData);
        // The location prefill flag is sent only together with the prefill JSON, never on its own.
        if (prefillData != null) {
            intent.putExtra("ARG_ADDRESS_PREFILL", new Gson().toJson(prefillData));
            intent.putExtra("ARG_ADDRESS_LOCATION_PREFILL", locationPrefill);
        }
        intent.putExtra("ARG_LAUNCHED_FROM", launchedFrom);
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * Stores the start time that the back and next events later subtract from.
     */
    public static void saveActivityStartTime() {
        CoreApplication.instance.getWineListPreferences().edit().putLong("activity_start_time", System.currentTimeMillis()).apply();
    }

    /**
     * Writes a value into a field's view; for list fields the value is a list key, and the view
     * shows that key's label.
     */
    public void setFieldValue(Field field, String value) {
        // Stored even when the field is null or has no view.
        fieldValues.put(field, value);

        if (field != null && fieldLayouts.containsKey(field)) {
            TextInputLayout layout = fieldLayouts.get(field);
            if (layout != null && layout.getEditText() != null) {
                if (Field.Type.LIST.equals(field.type) && field.list != null && field.list.entries != null) {
                    for (Map listMap : field.list.entries) {
                        // The key is lowercased before lookup, so "US" finds the entry keyed "us",
                        // and the view gets its label; when no entry matches, the view keeps its
                        // text.
                        if (listMap.containsKey(value.toLowerCase())) {
                            layout.getEditText().setText((String)listMap.get(value.toLowerCase()));
                            break;
                        }
                    }
                } else {
                    layout.getEditText().setText(value);
                }
            }
        }
    }

    /**
     * Empty keys are ignored; an unknown key reaches setFieldValue as a null field and only
     * updates fieldValues.
     */
    public void setFieldValueByKey(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            setFieldValue(getField(key), value);
        }
    }

    /**
     * Creates one field view, wires its listeners and rules, and adds it to the given container.
     */
    public void addFieldView(String key, int width, String prefillValue, @NonNull LinearLayout container, Float ratio) {
        // The key must exist in the format, since the field's title is read right away.
        final Field field = getField(key);
        final TextInputLayoutWithEditText layout = new TextInputLayoutWithEditText(activity);
        layout.getEditText().setContentDescription(field.title);
        layout.setSmokeColor();

        // Both maps must be filled before the prefill below, because setFieldValue only writes to
        // fields already in fieldLayouts.
        fieldKeys.put(field, key);
        fieldLayouts.put(field, layout);

        // The length filter drops typed or pasted characters past max_length.
        if (field.max_length != null) {
            InputFilter[] filters = {new InputFilter.LengthFilter(field.max_length)};
            layout.getEditText().setFilters(filters);
        }

        if (Field.Type.PHONE.equals(field.type)) {
            layout.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (Field.Type.NUMERICAL.equals(field.type)) {
            layout.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        }

        layout.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, but only once a listener has been set.
                if (AddressFormBuilder.this.listener != null) {
                    layout.getEditText().getText().toString();
                    BillingAddressFormActivity formScreen = (BillingAddressFormActivity) ((DismissCallback) AddressFormBuilder.this.listener).target;
                    if (formScreen.binding.editStateView.getVisibility() == View.VISIBLE) {
                        formScreen.binding.editedView.setVisibility(View.VISIBLE);
                        formScreen.binding.uneditedView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit can change which dependent fields are enabled, and clears this field's
                // error and colour.
                updateEnabledRules();
                layout.getEditText().setError(null);
                layout.setSmokeColor();
            }
        });

        // Both branches set the title as hint; optional fields are also marked as optional.
        if (!field.required) {
            layout.setHint(field.title);
            layout.setOptional();
        } else {
            layout.setHint(field.title);
        }

        // Each X in the mask becomes a typed slot, [0] for phone and numerical fields and [_]
        // otherwise, so "XXX-XX" becomes "[0][0][0]-[0][0]" for a numerical field.
        if (!TextUtils.isEmpty(field.mask)) {
            String regField = "[_]";
            if (Field.Type.PHONE.equals(field.type) || Field.Type.NUMERICAL.equals(field.type)) {
                regField = "[0]";
            }
            String maskedFormat = field.mask.replaceAll("X", regField);
            List<String> maskList = new ArrayList<>();
            maskList.add(maskedFormat);
            com.redmadrobot.inputmask.MaskedTextChangedListener.Companion.installOn(layout.getEditText(), maskedFormat, maskList, new android.support.v4.media.AddressFieldMaskListener());
        }

        // List fields accept no typing; a tap on the layout opens the selector, which gets this
        // builder, the field and its key.
        if (Field.Type.LIST.equals(field.type) && field.list != null && field.list.entries != null) {
            layout.getEditText().setKeyListener(null);
            layout.setOnClickListener(new SelectorClickListener(3, this, field, key));
        }

        layout.getEditText().setOnFocusChangeListener(new FieldFocusListener(this, layout, field, key));
        ViewGroup.LayoutParams params;
        // In rows width is 0 and the ratio acts as the layout weight, so fields split the row by
        // their ratios; single fields use full width with no weight.
        if (ratio != null) {
            params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, ratio);
        } else {
            params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // 4 dp on every side, converted to pixels for this screen's density.
        int margin = Util.dpToPx(activity, 4.0f);
        ((LinearLayout.LayoutParams) params).setMargins(margin, margin, margin, margin);
        layout.setLayoutParams(params);

        if (!TextUtils.isEmpty(prefillValue)) {
            setFieldValueByKey(key, prefillValue);
        }

        // Fields with enable conditions start disabled; updateEnabledRules decides later whether
        // they become active.
        if (field.enable_by_fields_and_values != null && !field.enable_by_fields_and_values.isEmpty()) {
            layout.setEnabled(false);
            enableRules.add(new androidx.core.util.Pair<>(field.enable_by_fields_and_values, field));
        }

        container.addView(layout);
    }

    /**
     * Shows an error on the field for this key; keys with no view are ignored.
     */
    public void showFieldError(String key, String errorMessage) {
        Field field = getField(key);
        if (fieldLayouts.containsKey(field)) {
            AddressFormBuilder.showError(activity, (TextInputLayoutWithEditText) fieldLayouts.get(field), errorMessage);
        }
    }

    /**
     * Adds the view for every key in each "fields" group, one field per line or several in one
     * horizontal row.
     */
    public void addFieldGroups(ArrayList<Group> fieldGroups) {
        if (fieldGroups != null) {
            for (Group group : fieldGroups) {
                if ("fields".equals(group.type) && group.fields != null && !group.fields.isEmpty()) {
                    if (group.fields.size() == 1) {
                        String key = group.fields.get(0);
                        if (container != null) {
                            // Prefill comes from the shipping or billing source to match the form
                            // type.
                            addFieldView(key, ViewGroup.LayoutParams.MATCH_PARENT, isShipping ? getShippingPrefillValue(key) : getBillingPrefillValue(key), container, null);
                        }
                    } else {
                        LinearLayout layout = new LinearLayout(activity);
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                        int i = 0;
                        while (i < group.fields.size()) {
                            float ratio = 1.0f;
                            try {
                                // A missing, short or null ratio list leaves the weight at 1.0, so
                                // fields without ratios split the row evenly.
                                ratio = group.size_ratios.get(i).floatValue();
                            } catch (Exception ignore) { }
                            String key = group.fields.get(i);
                            // Fields in a row are created even when container is null, but the row
                            // itself is then not added.
                            addFieldView(key, 0, isShipping ? getShippingPrefillValue(key) : getBillingPrefillValue(key), layout, ratio);
                            i++;
                        }
                        if (container != null) {
                            container.addView(layout);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the form, then fills the country, starts server prefill and applies enable rules, in
     * that order so each step sees the views and values of the steps before it.
     */
    public void initializeForm() {
        if (addressFormat == null) {
            return;

        }

        // Only the groups matching isShipping are built; a form without display_fields gets no
        // views.
        if (addressFormat.display_fields != null) {
            if (isShipping) {
                if (addressFormat.display_fields.shipping != null && addressFormat.display_fields.shipping.groups != null) {
                    addFieldGroups(addressFormat.display_fields.shipping.groups);
                }
            } else if (addressFormat.display_fields.billing != null) {
                if (addressFormat.display_fields.billing.groups != null) {
                    addFieldGroups(addressFormat.display_fields.billing.groups);
                }
            }
        }

        if (addressFormat.fields != null && addressFormat.fields.containsKey("country")) {
            Field field = addressFormat.fields.get("country");
            if (fieldLayouts.containsKey(field)) {
                TextInputLayout layout = fieldLayouts.get(field);
                String value = layout.getEditText().getText().toString();
                // The country is written only when no prefill already set it.
                if (TextUtils.isEmpty(value)) {
                    setFieldValueByKey("country", countryCode);
                }
                // With one choice only, the country field is locked and its selector click is
                // removed.
                if (field.list != null && field.list.entries != null && field.list.entries.size() == 1) {
                    layout.setEnabled(false);
                    layout.setOnClickListener(null);
                }
            }
        }

        // Fields that drive other fields are sent to the server with their current text; the
        // answer fills only fields that are still empty.
        for (Field field : fieldLayouts.keySet()) {
            TextInputLayout layout = fieldLayouts.get(field);
            if (layout != null && layout.getEditText() != null && fieldKeys.containsKey(field)) {
                if (field.prefill_fields != null && !field.prefill_fields.isEmpty()) {
                    prefillFields(fieldKeys.get(field), layout.getEditText().getText().toString(), false);
                }
            }
        }

        // Applied last, once every prefilled value is in place.
        updateEnabledRules();
    }

    /**
     * Sends the collected values to be checked as a shipping or billing address; the callback gets
     * this builder and the cart id.
     */
    public void validateAddress2(Long shoppingCartId) {
        UserSession.getRestInterface().validateAddress(countryCode, this.isShipping ? "shipping" : "billing", collectFormValues())
                .enqueue(new ShippingValidationCallback(this, shoppingCartId));
    }

    /**
     * For each rule the target field is first enabled, then disabled as soon as one condition
     * field holds a value outside its allowed list.
     */
    public void updateEnabledRules() {
        for (androidx.core.util.Pair<List<Field.FieldValue>, Field> enableRule : enableRules) {
            if (fieldLayouts.containsKey(enableRule.second)) {
                TextInputLayout layout = fieldLayouts.get(enableRule.second);
                if (layout != null) {
                    layout.setEnabled(true);
                }
            }

            if (enableRule.first != null && !enableRule.first.isEmpty()) {
                for (Field.FieldValue val : enableRule.first) {
                    Field field = getField(val.field);
                    // Conditions on fields unknown to the format, fields with no view, or without
                    // allowed values never disable the target.
                    if (field != null && fieldLayouts.containsKey(field) && val.values != null && !val.values.isEmpty()) {
                        List<String> values = new ArrayList<>();

                        // For list fields the allowed keys become their labels, since the view
                        // shows labels: allowed ["us"] with entry {"us": "United States"} gives
                        // "united states".
                        if (field.list != null && field.list.entries != null) {
                            for (String value : val.values) {
                                for (Map listMap : field.list.entries) {
                                    if (listMap.containsKey(value)) {
                                        values.add(((String)listMap.get(value)).toLowerCase());
                                    }
                                }
                            }
                        } else {
                            for (String value : val.values) {
                                values.add(value.toLowerCase());
                            }
                        }

                        // The comparison ignores case on both sides, so "United States" typed in
                        // any case matches.
                        if (!values.contains(fieldLayouts.get(field).getEditText().getText().toString().toLowerCase())) {
                            if (fieldLayouts.containsKey(enableRule.second)) {
                                TextInputLayout layout = fieldLayouts.get(enableRule.second);
                                if (layout != null) {
                                    layout.setEnabled(false);
                                }
                            }
                            // One failed condition is enough, so the remaining ones are skipped.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no format or the key is unknown.
     */
    public Field getField(String fieldKey) {
        return (addressFormat != null && addressFormat.fields != null && addressFormat.fields.containsKey(fieldKey))
                ? addressFormat.fields.get(fieldKey)
                : null;
    }

    /**
     * The view shown for the field with this key, or null when the form has no view for it.
     */
    public TextInputLayout findFieldView(String fieldKey) {
        return fieldLayouts.get(getField(fieldKey));
    }

    /**
     * Reads every field view into a map from field key to value, with list labels turned back into
     * their keys.
     */
    public HashMap<String, String> collectFormValues() {
        HashMap<String, String> billingAddress = new HashMap<>();
        for (Field field : fieldLayouts.keySet()) {
            TextInputLayout layout = fieldLayouts.get(field);
            String fieldValue = "";
            if (layout != null && layout.getEditText() != null) {
                String text = layout.getEditText().getText().toString();
                if (Field.Type.LIST.equals(field.type) && field.list != null && field.list.entries != null) {

                    // For example text "United States" with entry {"us": "United States"} gives
                    // "us"; text matching no label gives "".
                    for (Map listMap : field.list.entries) {
                        for (Object o : listMap.keySet()) {
                            String k = (String)o;
                            if (((String)listMap.get(k)).equals(text)) {
                                fieldValue = k;
                                break;
                            }
                        }
                    }
                } else {
                    fieldValue = text;
                }
            }
            // Every field with a view is included, so an empty field is sent as "".
            billingAddress.put(fieldKeys.get(field), fieldValue);
        }
        return billingAddress;
    }

    /**
     * Looks up the value to prefill one billing field, or null when there is none.
     */
    public String getBillingPrefillValue(String fieldKey) {
        // Once this map exists, the format's own billing prefill is never consulted, even for keys
        // missing from it.
        if (prefillData != null && prefillData.shippingFields != null) {
            return prefillData.shippingFields.containsKey(fieldKey) ? prefillData.shippingFields.get(fieldKey) : null;
        }

        // The server's billing prefill address is used only when no checkout data map is present.
        if (addressFormat != null && addressFormat.prefill != null && addressFormat.prefill.getBilling() != null && addressFormat.prefill.getBilling().address != null) {
            return addressFormat.prefill.getBilling().address.containsKey(fieldKey) ? addressFormat.prefill.getBilling().address.get(fieldKey) : null;
        }

        return null;
    }

    /**
     * Looks up the value to prefill one shipping field, with checkout data first and the format's
     * shipping prefill second.
     */
    public String getShippingPrefillValue(String fieldKey) {
        if (prefillData != null && prefillData.fieldErrors != null) {
            return prefillData.fieldErrors.containsKey(fieldKey) ? prefillData.fieldErrors.get(fieldKey) : null;
        }

        if (addressFormat != null && addressFormat.prefill != null && addressFormat.prefill.getShipping() != null && addressFormat.prefill.getShipping().address != null) {
            return addressFormat.prefill.getShipping().address.containsKey(fieldKey) ? addressFormat.prefill.getShipping().address.get(fieldKey) : null;
        }

        return null;
    }

    /**
     * Asks the server for values of other fields derived from one field's value, then writes them
     * into the form.
     */
    public void prefillFields(String fieldKey, String value, boolean withOverwrite) {
        HashMap<String, String> data = new HashMap<>();
        data.put(fieldKey, value);

        UserSession.getRestInterface().getFieldsForPrefill(countryCode, data).enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                // Failed responses, empty bodies and network failures change nothing.
                if (response.isSuccessful()) {
                    Map<String, String> responseBody = response.body();
                    if (responseBody != null && !responseBody.isEmpty()) {
                        for (String key : responseBody.keySet()) {
                            // With overwrite every returned field is set; without it only fields
                            // whose views are still empty get a value.
                            if (withOverwrite) {
                                setFieldValueByKey(key, responseBody.get(key));
                            } else {
                                Field field = getField(key);
                                if (fieldLayouts.containsKey(field)) {
                                    TextInputLayout inputLayout = fieldLayouts.get(field);
                                    if (inputLayout != null && inputLayout.getEditText() != null && TextUtils.isEmpty(inputLayout.getEditText().getText().toString())) {
                                        setFieldValueByKey(key, responseBody.get(key));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {

            }
        });
    }

    /**
     * Shows errors on invalid required fields and returns true when at least one error was found.
     */
    public boolean validateFields() {
        // All fields are checked, so every error shows at once instead of stopping at the first.
        boolean hasErrors = false;

        for (Field field : fieldLayouts.keySet()) {
            TextInputLayoutWithEditText layout = (TextInputLayoutWithEditText) fieldLayouts.get(field);
            layout.getEditText().setError(null);
            String text = null;
            if (layout.getEditText() != null && layout.getEditText().getText() != null) {
                text = layout.getEditText().getText().toString();
            }

            // Disabled fields and optional fields never get an error.
            if (layout.getEditText().isEnabled() && field.required) {
                if (TextUtils.isEmpty(text)) {
                    AddressFormBuilder.showError(activity, layout, activity.getString(R.string.required));
                    hasErrors = true;
                } else if (!TextUtils.isEmpty(field.mask) && field.mask.length() != text.length()) {
                    AddressFormBuilder.showError(activity, layout, activity.getString(R.string.error_required_format, field.mask));
                    hasErrors = true;
                }
            }
        }

        return hasErrors;
    }

    /**
     * Returns one field's current value as it would be submitted: the list key for list fields,
     * the text otherwise.
     */
    public String getFieldEnumKey(String fieldKey) {
        Field field = getField(fieldKey);

        if (fieldLayouts.containsKey(field)) {
            TextInputLayout layout = fieldLayouts.get(field);
            if (layout != null && layout.getEditText() != null) {
                String value = layout.getEditText().getText().toString();
                // A list label matching no entry, like a field with no view, gives null rather
                // than "".
                if (Field.Type.LIST.equals(field.type) && field.list != null && field.list.entries != null) {

                    for (Map listMap : field.list.entries) {
                        for (Object o : listMap.keySet()) {
                            String k = (String) o;
                            if (((String) listMap.get(k)).equals(value)) {
                                return k;
                            }
                        }
                    }
                } else {
                    return value;
                }
            }
        }

        return null;
    }

    /**
     * Builds a multi-line text of the address as entered, following the display groups of the form
     * type.
     */
    public String buildDisplayAddress() {
        List<Group> groups = null;
        if (isShipping) {
            // Needs display_fields to be non-null; it is read without a check.
            Shipping shipping = addressFormat.display_fields.shipping;
            if (shipping != null) {
                groups = shipping.groups;
            }
        } else {
            Billing billing = addressFormat.display_fields.billing;
            if (billing != null) {
                groups = billing.groups;
            }
        }
        StringBuilder addressBuilder = new StringBuilder("");
        if (groups != null) {
            for (Group group : groups) {
                String groupDisplayString = "";
                if ("fields".equals(group.type) && group.fields != null && !group.fields.isEmpty()) {
                    // A single-field group shows its text as is, even when empty.
                    if (group.fields.size() == 1) {
                        String key = group.fields.get(0);
                        for (Field field : fieldLayouts.keySet()) {
                            if (fieldKeys.containsKey(field) && fieldKeys.get(field).equals(key)) {
                                groupDisplayString = fieldLayouts.get(field).getEditText().getText().toString();
                                break;
                            }
                        }
                    } else {
                        // In a multi-field group only non-empty values are kept and joined with ",
                        // "; a group with ["city", "zip"] and only the city filled shows just the
                        // city.
                        ArrayList<String> groupArray = new ArrayList<>();
                        for (int i = 0; i < group.fields.size(); i++) {
                            String key = group.fields.get(i);
                            for (Field field : fieldLayouts.keySet()) {
                                if (fieldKeys.containsKey(field) && fieldKeys.get(field).equals(key)) {
                                    TextInputLayout layout = fieldLayouts.get(field);
                                    if (!TextUtils.isEmpty(layout.getEditText().getText().toString())) {
                                        groupArray.add(layout.getEditText().getText().toString());
                                    }
                                    break;
                                }
                            }
                        }
                        groupDisplayString = TextUtils.join(", ", groupArray);
                    }
                }

                // Groups with nothing to show add no line, so no blank lines appear.
                if (!TextUtils.isEmpty(groupDisplayString)) {
                    addressBuilder.append(groupDisplayString);
                    addressBuilder.append("\n");
                }
            }
        }

        // The trim drops the newline after the last group.
        return addressBuilder.toString().trim();
    }

    /**
     * Has no methods; its use here is to be set on the public listener field.
     */
    public interface AddressFormListener {
    }
}
