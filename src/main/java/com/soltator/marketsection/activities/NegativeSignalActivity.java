/*
 * Presents a bottom sheet that lists reasons a user can give for disliking a wine, and sends the
 * chosen reason as a negative signal. onCreate reads the wine, vintage, price and card data from
 * the launching intent. It then builds a SignalOptionsAdapter that stacks a header, the option
 * list and a footer. OptionsSection derives the options from the wine's type, its style, its
 * single grape and a price taken from one of three sources. Tapping an option calls
 * sendSignalAndFinish directly, except for the price option. That option first opens a price range
 * selector and finishes through onActivityResult, using the shared pendingSignal field.
 */
package com.soltator.marketsection.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.workers.SendSignalWorker;

import adapter.AdapterGroup;
import adapter.DataBinder;
import adapter.MultiTypeRecyclerAdapter;

import app.analytics.AnalyticsTracker;
import market.bands.SuperCardAdapter.SuperCardItem;
import app.core.DatabaseHelper;
import app.events.SignalHolder;
import app.util2.PriceAvailabilityHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

public class NegativeSignalActivity extends BaseActivity {
    /**
     * Holds the option chosen while the price range selector is open. The row click listener sets
     * it and onActivityResult reads it, so it must be set before that screen starts.
     */
    public OptionsSection.OptionItem pendingSignal;
    public CheckoutPrice checkoutPrice;
    /**
     * Defaults to 0 when the intent has no vintage id; together with a zero wine id, this makes
     * onCreate close the screen.
     */
    public long vintageId;
    /**
     * Is -1 when the intent has none, and OptionsSection then skips the stored-price source.
     */
    public long priceId;
    /**
     * Identifies the card for the sticky SignalHolder event when no superCard was passed.
     */
    public String uuid;
    public Wine wine;
    public SuperCardItem superCard;
    /**
     * When true, the header uses the match-for-you texts and the catch-all other-reason option is
     * left out.
     */
    public boolean alternateVersion;
    public String bandType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_negative_signal);
        superCard = (SuperCardItem) getIntent().getSerializableExtra("super_card_model");

        vintageId = getIntent().getLongExtra("VINTAGE_ID", 0);
        long wineId = getIntent().getLongExtra("wine_id", 0);
        checkoutPrice = ((CheckoutPrice) getIntent().getSerializableExtra("checkout_price"));
        priceId = getIntent().getLongExtra("price_id", -1);
        uuid = getIntent().getStringExtra("UUID");
        alternateVersion = getIntent().getBooleanExtra("alternate version", false);
        bandType = getIntent().getStringExtra("BAND_TYPE");

        // Both ids default to 0, so a launch carrying neither has nothing to rate and the screen
        // closes at once. The return keeps the adapter from being built.
        if (vintageId == 0 && wineId == 0) {
           supportFinishAfterTransition();
            return;
        }
        // The card's embedded wine takes precedence; otherwise the wine is loaded by id, and a
        // missing row closes the screen. From here on, wine is never null.
        if (superCard != null && superCard.vintage != null && superCard.vintage.wine != null) {
            wine = superCard.vintage.wine;
        } else {
            wine = DatabaseHelper.getWineDao2().load(wineId);
            if (wine == null) {
                supportFinishAfterTransition();
                return;
            }
        }
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Dragging the sheet down until it is hidden closes the activity without sending any
        // signal.
        BottomSheetBehavior.from(recyclerView).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                   supportFinishAfterTransition();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // The adapter is an inner class that reads this activity's fields, so it must be created
        // only after all of them are assigned above.
        recyclerView.setAdapter(new SignalOptionsAdapter(this));
    }

    /**
     * Logs the signal type with the band type for analytics and queues the signal for background
     * sending. When a card or uuid identifies the item, it also posts a sticky SignalHolder so a
     * subscriber can still receive it after this screen closes. The card's uuid wins over the
     * intent's uuid. RESULT_OK tells the caller that a signal was given.
     */
    public final void sendSignalAndFinish(SignalInput signal) {
        Serializable[] data = {"Band type", bandType, "Action", "Signal-given", "Signal", signal.type_name};
        AnalyticsTracker.getInstance().track(AnalyticsTracker.AnalyticsEvent.MARKET_ACTION_BAND, data);
        SendSignalWorker.enqueue(signal);

        if(superCard!=null || uuid != null){
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new SignalHolder(superCard != null ? superCard.uuid : uuid , signal.type_name));
        }
        setResult(Activity.RESULT_OK);
       supportFinishAfterTransition();
    }

    /**
     * Price bounds missing from the selector result fall back to this, so an unset bound is sent
     * as 0.
     */
    private static final int DEFAULT_VALUE = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when a price option is waiting. A cancelled selector, or a result without
        // data, leaves the screen open with pendingSignal still set, so the user can pick again.
        if (pendingSignal != null) {
            if (requestCode == 9002 && resultCode == Activity.RESULT_OK && data != null) {
                Currency selectedCurrency = ((Currency) data.getSerializableExtra("CurrencyCode"));
                float minPrice = data.getFloatExtra("ARG_MIN_PRICE", DEFAULT_VALUE);
                float maxPrice = data.getFloatExtra("ARG_MAX_PRICE", DEFAULT_VALUE);
                HashMap<String, Object> meta = new HashMap<>();
                // A missing currency still writes the currency_code key, so the metadata always
                // carries all three keys.
                meta.put("currency_code", selectedCurrency != null ? selectedCurrency.getCurrencyCode() : "");
                meta.put("lower_limit", minPrice);
                meta.put("upper_limit", maxPrice);
                // The stored option's own SignalInput is changed in place: its metadata is
                // replaced by the chosen range, and then it is sent.
                SignalInput signalInput = pendingSignal.signal;
                signalInput.metadata = meta;
                sendSignalAndFinish(signalInput);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the list of dislike options once, in the constructor, and binds each one as a
     * tappable row with an icon that matches its signal type. Options appear in this order: wine
     * type, regional style, grape, price, other reason. Each one is added only when its data is
     * available.
     */
    public final class OptionsSection extends DataBinder {
        public final Activity activity;

        public OptionsSection(MultiTypeRecyclerAdapter recyclerAdapter, Activity activity, SuperCardItem superCard,
                       Wine wine, long vintageId, CheckoutPrice checkoutPrice, long priceId, boolean alternateVersion) {
            super(recyclerAdapter);
            this.activity = activity;
            options = new ArrayList<>();
            if (wine != null) {
                // A null or UNKNOWN type gives no option. Otherwise the type's number becomes the
                // signal id, and the metadata carries ratio 0.
                if (wine.getType_id() != null && !WineType.UNKNOWN.equals(wine.getType_id())) {
                    HashMap<String, Object> meta = new HashMap<String, Object>();
                    meta.put("ratio", 0);
                    SignalInput signal = new SignalInput(SignalType.Name.UWP_WINE_TYPE, Long.valueOf(wine.getType_id().number()), meta);
                    String typeName;
                    // Picks the localized type name for the sentence; the default branch covers
                    // any other type value.
                    switch (wine.getType_id()) {
                        case RED:
                            typeName = activity.getString(com.soltator.database.R.string.localized_red_wine);
                            break;
                        case WHITE:
                            typeName = activity.getString(com.soltator.database.R.string.localized_white_wine);
                            break;
                        case SPARKLING:
                            typeName = activity.getString(com.soltator.database.R.string.localized_sparkling_wine);
                            break;
                        case ROSE:
                            typeName = activity.getString(com.soltator.database.R.string.localized_rose_wine);
                            break;
                        case DESSERT:
                            typeName = activity.getString(com.soltator.database.R.string.localized_dessert_wine);
                            break;
                        case FORTIFIED:
                            typeName = activity.getString(com.soltator.database.R.string.localized_fortified_wine);
                            break;
                        default:
                            typeName = activity.getString(com.soltator.database.R.string.localized_unknown);
                            break;
                    }
                    // The type name is lowercased to fit inside the sentence, while the style and
                    // grape names below are used as stored.
                    String text = activity.getString(R.string.i_dont_drink_x, typeName.toLowerCase());
                    options.add(new OptionItem(signal, text));
                }

                // The style option needs the style row in the local database for its name, so a
                // style id without a row yields no option.
                if (wine.getStyle_id() != null) {
                    WineStyle wineStyle = DatabaseHelper.getWineStyleDao2().load(wine.getStyle_id());
                    if (wineStyle != null) {
                        SignalInput signal = new SignalInput(SignalType.Name.UWP_REGIONAL_STYLE_NEG, wine.getStyle_id());
                        String text = activity.getString(R.string.i_dont_drink_x, wineStyle.getName());
                        options.add(new OptionItem(signal, text));
                    }
                }

                // Uses the vintage id passed in, which SignalOptionsAdapter takes from the card
                // when there is one.
                Vintage vintage = DatabaseHelper.getVintageDao2().load(vintageId);
                if (vintage != null && vintage.getLocal_wine() != null) {
                    List<Grape> grapes = vintage.getLocal_wine().getGrapeList();
                    // Only a single-grape wine gets a grape option; an empty list, or a blend of
                    // two or more grapes, is skipped.
                    if (grapes != null && grapes.size() == 1) {
                        Long grapeId = grapes.get(0).getId();
                        if (grapeId != null) {
                            Grape grape = DatabaseHelper.getGrapeDao2().load(grapeId);
                            if (grape != null) {
                                SignalInput signal = new SignalInput(SignalType.Name.UWP_GRAPE_TYPE_NEG, grapeId);
                                String text = activity.getString(R.string.i_dont_drink_x, grape.getName());
                                options.add(new OptionItem(signal, text));
                            }
                        }
                    }
                }
            }

            // Price sources are tried in this order: the card's price response (which needs a
            // market currency and at least one vintage), then the intent's checkout price, then a
            // stored price when a price id was passed. Only the first usable source is tried. So a
            // card response whose price type is not allowed adds no price option, even when a
            // checkout price exists.
            if (superCard != null && superCard.priceResponse != null && superCard.priceResponse.market != null && superCard.priceResponse.market.currency != null
                    && superCard.priceResponse.vintages != null && !superCard.priceResponse.vintages.isEmpty()) {
                PriceAvailabilityBackend priceAvailability;
                if (superCard.priceResponse.vintages.containsKey(vintageId)) {
                    priceAvailability = superCard.priceResponse.vintages.get(vintageId);
                } else {
                    // Fall back to the first vintage of the response
                    priceAvailability = superCard.priceResponse.vintages.get(superCard.priceResponse.vintages.keySet().iterator().next());
                }
                if (priceAvailability != null) {
                    // Only price types listed in PriceAvailabilityHelper.allowedTypes become an
                    // option.
                    if (priceAvailability.price != null && PriceAvailabilityHelper.allowedTypes.contains(priceAvailability.price.type)) {
                        String priceStr = android.support.v4.media.a_2.formatAveragePrice(priceAvailability.price.amount, superCard.priceResponse.market.currency);
                        // Price signals carry the user's id rather than a wine id; the actual
                        // range is attached later from the selector result.
                        SignalInput signal = new SignalInput(SignalType.Name.UWP_WINE_PRICE, CoreApplication.getUserId());
                        String priceText = activity.getString(R.string.i_wont_spend_x, priceStr);
                        options.add(new OptionItem(signal, priceText));
                    }
                }
            } else if (checkoutPrice != null) {
                String priceStr = android.support.v4.media.a_2.formatAveragePrice(checkoutPrice.amount, checkoutPrice.currency);
                SignalInput signal = new SignalInput(SignalType.Name.UWP_WINE_PRICE, CoreApplication.getUserId());
                String priceText = activity.getString(R.string.i_wont_spend_x, priceStr);
                options.add(new OptionItem(signal, priceText));
            } else if (priceId != -1) {
                PriceAvailability priceAvailability = DatabaseHelper.getPriceAvailabilityDao().load(vintageId);
                if (priceAvailability != null && priceAvailability.getMarketPrice() != null && priceAvailability.getCurrency() != null) {
                    String priceStr = android.support.v4.media.a_2.formatAveragePrice(priceAvailability.getMarketPrice().getAmount(), priceAvailability.getCurrency());
                    SignalInput signal = new SignalInput(SignalType.Name.UWP_WINE_PRICE, CoreApplication.getUserId());
                    String priceText = activity.getString(R.string.i_wont_spend_x, priceStr);
                    options.add(new OptionItem(signal, priceText));
                }
            }

            // The catch-all option signals against the wine itself; alternateVersion drops it.
            if (!alternateVersion)
            {
                SignalInput signal = new SignalInput(SignalType.Name.UWP_WINE_NEG, wine.getId());
                options.add(new OptionItem(signal, activity.getString(R.string.other_reason)));
            }

        }

        /**
         * Pairs the signal to send with the row text shown for it.
         */
        public final class OptionItem {
            public OptionItem(SignalInput signal, String text) {
                this.signal = signal;
                this.text = text;
            }

            public SignalInput signal;
            public String text;
        }

        public final class OptionViewHolder extends RecyclerView.ViewHolder {
            public TextView optionText;

            public OptionViewHolder(View itemView) {
                super(itemView);
                optionText = itemView.findViewById(R.id.option);
            }
        }

        /**
         * Filled only in the constructor; getCount and bindViewHolder read it by position.
         */
        public final ArrayList<NegativeSignalActivity.OptionsSection.OptionItem> options;

        @Override
        public final int getCount() {
            return options.size();
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.negative_signal_list_item, parent, false));
        }

        @Override
        public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionViewHolder optionViewHolder = ((OptionViewHolder) holder);
            OptionItem option = options.get(position);
            TextView optionText = optionViewHolder.optionText;
            optionText.setText(option.text);

            // A value of 0 means no drawable, which is what any signal type outside these five
            // cases gets.
            int icon = 0;
            switch (option.signal.type_name) {
                case UWP_WINE_TYPE:
                    icon = R.drawable.not_my_type;
                    break;
                case UWP_REGIONAL_STYLE_NEG:
                    icon = R.drawable.not_my_style;
                    break;
                case UWP_GRAPE_TYPE_NEG:
                    icon = R.drawable.not_my_grape;
                    break;
                case UWP_WINE_PRICE:
                    icon = R.drawable.not_my_price;
                    break;
                case UWP_WINE_NEG:
                    icon = R.drawable.not_my_thing;
                    break;
            }
            optionText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

            // Price options defer the send: the option is stored in pendingSignal and the range
            // selector starts with request code 9002, which onActivityResult matches. Every other
            // option sends at once and closes the screen.
            optionViewHolder.itemView.setOnClickListener(v -> {
                if (option.signal.type_name.equals(SignalType.Name.UWP_WINE_PRICE) && activity != null) {
                    pendingSignal = option;
                    startActivityForResult(new Intent(activity, SignalPriceRangeSelectorActivity.class), 9002);
                } else {
                    sendSignalAndFinish(option.signal);
                }
            });
        }
    }

    /**
     * A single header row whose texts are set once, when the holder is created, so bindViewHolder
     * has nothing to do. When matchForYou is false, the layout's own texts stay.
     */
    public static final class HeaderSection extends DataBinder {

        public final boolean matchForYou;

        public HeaderSection(MultiTypeRecyclerAdapter recyclerAdapter, boolean matchForYou) {
            super(recyclerAdapter);
            this.matchForYou = matchForYou;
        }


        public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
            public final TextView header;
            public final TextView subHeader;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                header = itemView.findViewById(R.id.header);
                subHeader = itemView.findViewById(R.id.sub_header);
            }
        }

        @Override
        public final int getCount() {
            return 1;
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.negative_signal_list_header_item, parent, false));
            if (matchForYou) {
                headerViewHolder.header.setText(R.string.match_for_you_negative_header);
                headerViewHolder.subHeader.setText(R.string.match_for_you_negative_sub_header);
            }
            return headerViewHolder;
        }

        @Override
        public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }
    }

    /**
     * One static row from the footer layout, with no data to bind.
     */
    public static final class FooterSection extends DataBinder {
        public static final class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }
        }

        public FooterSection(MultiTypeRecyclerAdapter recyclerAdapter) {
            super(recyclerAdapter);
        }

        @Override
        public final int getCount() {
            return 1;
        }

        @Override
        public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.negative_signal_footer_item, parent, false));
        }

        @Override
        public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }
    }

    /**
     * Stacks the header, option and footer rows in that order; alternateVersion also serves as the
     * header's matchForYou flag.
     */
    public final class SignalOptionsAdapter extends AdapterGroup {
        public SignalOptionsAdapter(Activity activity) {
            addBinder(new HeaderSection(this, alternateVersion));
            // The card's vintage id overrides the intent's vintage id for the option lookups.
            long selectedVintageId = superCard != null && superCard.vintage != null ? superCard.vintage.getId() : vintageId;
            addBinder(new NegativeSignalActivity.OptionsSection(this, activity, superCard, wine, selectedVintageId, checkoutPrice, priceId, alternateVersion));
            addBinder(new FooterSection(this));
        }
    }
}
