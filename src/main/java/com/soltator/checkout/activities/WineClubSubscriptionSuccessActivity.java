/*
 * Shows the wine club subscription success screen. It inflates the layout and checks every
 * required view by hand. If a view is missing, it throws a NullPointerException that names that
 * view's resource. Once all views are found, it reads the club id, address and offer data from the
 * intent, and sets the welcome text from stored preferences. It then wires the profile and
 * taste-preference buttons, binds the first-box summary, and builds the delivery and payment
 * address section. Last, it records WINE_CLUB_SUBSCRIBED in the preferences. The content view must
 * be set before the later findViewById calls, which search the activity's own content.
 */
package com.soltator.checkout.activities;

import android.content.SharedPreferences;
import app.util2.AppConfig;
import com.soltator.CoreApplication;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.l_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.soltator.activities.BaseActivity;
import com.soltator.checkout.R;
import com.soltator.jsonModels.WineClubOptions;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.jsonModels.MixedCaseWithCosts;
import com.soltator.views.FancyPriceView;

import checkout.WineClubPreferencesClickListener;
import checkout.WineClubProfileClickListener;

import app.checkout2.CheckoutAddressSection;
import app.checkout2.WineClubSummaryBinder;
import app.network3.UserSession;
import checkout3.CheckoutData;
import app.util4.FeatureFlags;

import ui.binding.CardSheetBinding;
import databinding.ContentDeliveryPaymentBinding;

public class WineClubSubscriptionSuccessActivity extends BaseActivity {

    public static final int defaultCode = 0;

    public MixedCaseWithCosts mixedCase;
    /**
     * Read once when the activity is constructed, so CoreApplication.instance must already exist
     * by then. It supplies the welcome name and receives the subscription flag.
     */
    public final SharedPreferences Preferences = CoreApplication.instance.getWineListPreferences();
    /**
     * The shared instance is handed to the address section.
     */
    public final AppConfig activityDelegate = AppConfig.getInstance();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent. The root is later cast to CoordinatorLayout, so the layout's
        // root element must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_wine_club_subscription_success, null, false);

        // Bind the inflated layout by hand; every view checked here must be present
        int missingId;
        // Any null lookup breaks out of this block to the outer throw. missingId still holds the
        // last id assigned. For example, if manage_desc is absent, missingId equals
        // R.id.manage_desc, and the message gives its full resource name.
        requiredViews:
        {
            missingId = R.id.activated_card_view;
            if ((MaterialCardView) ViewBindings.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.blur_card_view;
            if ((CardView) ViewBindings.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.confetti_container;
            FrameLayout confettiContainer = (FrameLayout) ViewBindings.findChildViewById(root, missingId);
            if (confettiContainer == null) break requiredViews;
            missingId = R.id.container;
            if ((ConstraintLayout) ViewBindings.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.content_delivery_payment_container;
            View deliveryPaymentContainer = ViewBindings.findChildViewById(root, missingId);
            if (deliveryPaymentContainer == null) break requiredViews;
            // The returned binding is not kept. The container is looked up again by id when the
            // address section is built.
            ContentDeliveryPaymentBinding.bind(deliveryPaymentContainer);
            missingId = R.id.delivery_card_view;
            if ((MaterialCardView) ViewBindings.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.manage_card_view;
            MaterialCardView manageCardView = (MaterialCardView) ViewBindings.findChildViewById(root, missingId);
            if (manageCardView == null) break requiredViews;
            missingId = R.id.manage_desc;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.manage_title;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.matching;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.nested_scroll_view;
            if ((NestedScrollView) ViewBindings.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.sub_activated;
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.thank_you_container;
            if ((MaterialCardView) ViewBindings.findChildViewById(root, missingId) == null) break requiredViews;
            missingId = R.id.update_taste_profile;
            Button updateTasteProfileButton = (Button) ViewBindings.findChildViewById(root, missingId);
            if (updateTasteProfileButton == null) break requiredViews;
            missingId = R.id.welcome;
            TextView welcomeTextView = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (welcomeTextView == null) break requiredViews;
            missingId = R.id.your_first_box;
            View firstBox = ViewBindings.findChildViewById(root, missingId);
            if (firstBox == null) break requiredViews;

            // Views of the included first box layout
            int boxMissingId;
            // These lookups search inside the included first-box view, not the whole root. A miss
            // here goes to the inner throw, which uses boxMissingId.
            firstBoxViews:
            {
                boxMissingId = R.id.mixed_case_content;
                if ((RecyclerView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.shipping;
                if ((TextView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.shipping_price;
                if ((FancyPriceView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.subject_to_availability;
                if ((TextView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.tax;
                if ((TextView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.tax_price;
                if ((FancyPriceView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.total;
                if ((TextView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.total_price;
                if ((FancyPriceView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.welcome_offer;
                if ((TextView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.welcome_offer_amount;
                if ((FancyPriceView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.welcome_offer_background;
                if (ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.welcome_offer_group;
                if ((Group) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;
                boxMissingId = R.id.your_first_box_title;
                if ((TextView) ViewBindings.findChildViewById(firstBox, boxMissingId) == null) break firstBoxViews;

                // This cast only succeeds because the layout's root is a CoordinatorLayout. Any
                // other root type throws a ClassCastException.
                CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                final CardSheetBinding binding = new CardSheetBinding(rootLayout, confettiContainer, manageCardView,
                        updateTasteProfileButton, welcomeTextView);

                // Must come before findViewById below. Until the content is set, those calls
                // return null.
                this.setContentView(rootLayout);

                Intent intent = this.getIntent();
                // Falls back to 0 when the extra is absent. Both click listeners then get 0.
                long wineClubId = intent.getLongExtra("wine_club_id", 0L);
                // getSerializableExtra returns null for an absent extra, so both of these values
                // can be null. They are passed on unchanged.
                AddressFormat addressFormat = (AddressFormat) getIntent().getSerializableExtra("ARG_ADDRESS_FORMAT_AUTOCOMPLETE");
                CheckoutData addressIntentData = (CheckoutData) getIntent().getSerializableExtra("ARG_ADDRESS_INTENT_DATA");
                String clubCurrencyCode = intent.getStringExtra("CurrencyCode");

                // Without this extra mixedCase stays null, and the first-box summary is not bound.
                if (intent.hasExtra("mixed_case")) {
                    mixedCase = (MixedCaseWithCosts) intent.getSerializableExtra("mixed_case");
                }
                // option stays null when no option was selected.
                WineClubOptions option = intent.hasExtra("ARG_SELECTED_OPTION") ?
                        (WineClubOptions) intent.getSerializableExtra("ARG_SELECTED_OPTION") : null;

                // View.post queues this work on the UI thread. It runs after onCreate returns,
                // once the container is attached.
                confettiContainer.post(new l_2(13, this, binding));

                // The welcome is personal only when the profile was modified. A missing first name
                // becomes an empty string in the formatted text.
                if (Preferences.getBoolean("profile_modified", false)) {
                    String firstName = Preferences.getString("pref_key_first_name", "");
                    welcomeTextView.setText(getString(R.string.wine_club_sub_welcome, firstName));
                } else {
                    welcomeTextView.setText(R.string.wine_club_sub_welcome_unregistered);
                }

                manageCardView.setOnClickListener(new WineClubProfileClickListener(this, wineClubId));
                updateTasteProfileButton.setOnClickListener(new WineClubPreferencesClickListener(this, wineClubId));

                if (mixedCase != null) {
                    // findViewById returns the same view that was checked above as firstBox.
                    WineClubSummaryBinder.bindOfferSummary(mixedCase, findViewById(R.id.your_first_box), option);
                }

                // The currency code, address format and address data come from the intent and may
                // be null.
                CheckoutAddressSection checkoutAddressSection = new CheckoutAddressSection(
                        this,
                        UserSession.getCountry4(),
                        clubCurrencyCode,
                        null,
                        wineClubId,
                        addressFormat,
                        findViewById(R.id.content_delivery_payment_container),
                        addressIntentData,
                        null,
                        true,
                        activityDelegate);

                checkoutAddressSection.updateViews(false);
                // Set only after every view is found and the screen is built. It is written again
                // each time onCreate completes, including when the activity is recreated.
                FeatureFlags.putBooleanPref(Preferences, "WINE_CLUB_SUBSCRIBED", true);
                // Returning here skips both throws below.
                return;
            }
            // Reached only when a first-box view is missing. The name comes from firstBox's
            // resources.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(firstBox.getResources().getResourceName(boxMissingId)));
        }
        // Reached only when a top-level view is missing.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }
}
